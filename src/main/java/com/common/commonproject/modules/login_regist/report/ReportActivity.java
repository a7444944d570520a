/*
 * Hosts MainReportFragment in fl_content. The white bar style is applied before the base class's
 * onCreate, and the activity supplies no presenter.
 */
package com.common.commonproject.modules.login_regist.report;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

/**
 * <pre>
 * desc   : 报表
 * </pre>
 */
public class ReportActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, MainReportFragment.newInstance()).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setBarWhite runs ahead of super.onCreate, so all of the base class's onCreate work
        // happens after it.
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}
