/*
 * Hosts the customer-management screen by placing one ClientManagerOuterFragment into the
 * fl_content container; the activity has no presenter of its own.
 */
package com.common.commonproject.modules.client_manager;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.client_manager.frg.ClientManagerOuterFragment;

public class ClientManagerActivity extends BaseActivity {
    ClientManagerOuterFragment mClientManagerFragment;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_client_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mClientManagerFragment = new ClientManagerOuterFragment();
        // replace drops any fragment already in fl_content, and the tag lets later code find this
        // instance with findFragmentByTag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mClientManagerFragment, "mClientManagerFragment").commit();



    }


    @Override
    public BasePresenter setPresenter() {
        return null;

    }

}
