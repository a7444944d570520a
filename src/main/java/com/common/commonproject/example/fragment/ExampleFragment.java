/*
 * Template fragment that stubs both BaseFragment hooks, layout id and init, and implements the
 * empty presenter interface of its package.
 */
package com.common.commonproject.example.fragment;

import android.os.Bundle;

import com.common.commonproject.base.BaseFragment;

/**
 * 描述: 占位主 持有Contract V p 层引用
 */

public class ExampleFragment extends BaseFragment implements ExampleContract.IPrenster {

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
