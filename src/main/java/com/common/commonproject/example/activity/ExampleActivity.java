/*
 * Template activity with the minimal BaseActivity overrides: a layout id, an init hook and a
 * presenter factory, all stubs. It implements the fragment package's view interface, which
 * declares no methods.
 */
package com.common.commonproject.example.activity;

import android.os.Bundle;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

public class ExampleActivity extends BaseActivity
        implements com.common.commonproject.example.fragment.ExampleContract.IView {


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
