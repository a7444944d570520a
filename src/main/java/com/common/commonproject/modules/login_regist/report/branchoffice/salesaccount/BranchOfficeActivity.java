/*
 * Branch office report menu screen: it sets its layout and white status bar, then puts one
 * BranchOfficeFragment into the fl_content container, using no presenter.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccount;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

/**
 * 分公司
 */
public class BranchOfficeActivity extends BaseActivity {



    @Override
    protected int setLayout() {
        return R.layout.activity_branch_office;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // replace leaves fl_content holding only the new fragment, even if one is already there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, BranchOfficeFragment.newInstance())
                .commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
