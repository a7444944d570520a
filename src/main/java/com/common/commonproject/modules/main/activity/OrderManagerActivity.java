/*
 * Shows the order list by placing a MainOrderFragment, built with argument 0, into the fl_content
 * container. It has no presenter and no other logic.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.MainOrderFragment;

public class OrderManagerActivity extends BaseActivity {

    MainOrderFragment mMainOrderFragment;
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_client_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMainOrderFragment = new MainOrderFragment(0);
        // replace under the tag "mMainOrderFragment" swaps out whatever fl_content currently
        // holds.
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.fl_content,mMainOrderFragment,"mMainOrderFragment").commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
