/*
 * Sales ledger detail screen that shows a vertical list of transport rows inside a horizontal
 * scroll view bound from the layout. After the white status bar is set, initView gives the list a
 * linear layout manager and a TransportInfoAdapter. It then fills the list with forty default
 * TransportInfoBean objects.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccountdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.TransportInfoBean;

import java.util.ArrayList;

/**
 * 功能：销售台账详情
 */
public class SalesAccountDetailActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mScrollView)
    HorizontalScrollView mScrollView;

    @Override
    protected int setLayout() {
        return R.layout.activity_sales_account_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        initView();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        TransportInfoAdapter transportInfoAdapter = new TransportInfoAdapter();
        mRecycler.setAdapter(transportInfoAdapter);
        ArrayList<TransportInfoBean> infoBeans = new ArrayList<>();
        // Forty new beans give forty rows; each is created with its default values.
        for (int i = 0; i < 40; i++) {
            TransportInfoBean transportInfoBean = new TransportInfoBean();
            infoBeans.add(transportInfoBean);
        }
        transportInfoAdapter.setNewData(infoBeans);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because the generated binding looks up the views under
        // the window's decor view.
        ButterKnife.bind(this);
    }
}
