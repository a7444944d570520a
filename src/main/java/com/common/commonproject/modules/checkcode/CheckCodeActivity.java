/*
 * Stub BaseActivity subclass that returns layout id 0, does nothing in init and supplies no
 * presenter.
 */
package com.common.commonproject.modules.checkcode;

import android.os.Bundle;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

public class CheckCodeActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    public BasePresenter setPresenter() {
        return null;

    }
}
