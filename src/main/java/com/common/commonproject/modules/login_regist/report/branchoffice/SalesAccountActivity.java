/*
 * Screen that shows the sales ledger: it sets its layout, applies the white status bar style and
 * places one SalesAccountFragment into the fl_content container, using no presenter.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

/**
 * 销售台账
 */
public class SalesAccountActivity extends BaseActivity {



    @Override
    protected int setLayout() {
        return R.layout.activity_sales_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // replace, not add, so fl_content ends up holding only this fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, SalesAccountFragment.newInstance())
                .commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
