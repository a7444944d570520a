/*
 * Shows the boss's report menu, a set of tiles that each open a statistics or feedback screen.
 * setLayout supplies the layout and init does no work, so the screen shows static tiles only.
 * Every click goes to onViewClicked, which switches on the view id. Most cases start an activity,
 * and two show a "暂无数据" toast instead of navigating.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.product.productfeedback.ProductFeedBackActivity;
import com.common.commonproject.modules.product.productfeedback.StatContractActivity;
import com.common.commonproject.modules.projectsdatastistics.ProjectsDataStatisticsActity;
import com.common.commonproject.modules.report.DeliverAmountActivity;
import com.common.commonproject.modules.report.UserCountActivity;
import com.common.commonproject.modules.salesvisit.productfeedback.SalesVisitActivity;
import com.common.commonproject.utils.DkToastUtils;

public class MainReportBossFragment extends BaseFragment {


    @BindView(R.id.ll_receive)
    LinearLayout mLlReceive;
    @BindView(R.id.ll_send)
    LinearLayout mLlSend;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_yingshou)
    LinearLayout mLlYingshou;
    @BindView(R.id.ll_yinan)
    LinearLayout mLlYinan;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_report_boss;
    }

    /**
     * No data is loaded here. Each report screen does its own loading after it is opened.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * This returns the base class's view unchanged and does no binding of its own, unlike the
     * sibling fragments that call ButterKnife.bind here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ll_user_feedback, R.id.llProjectDataStatistics, R.id.llCallStatistics, R.id.ll_receive, R.id.ll_send, R.id.ll_feedback, R.id.ll_yingshou, R.id.ll_yinan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Some targets are opened through their startThis helpers with mContext, and others
            // through an explicit Intent built from getActivity().
            case R.id.ll_user_feedback:
                UserCountActivity.startThis(mContext);
                break;
            case R.id.ll_receive:
                startActivity(new Intent(getActivity(), StatContractActivity.class));
                break;
            case R.id.ll_send:
                DeliverAmountActivity.startThis(mContext);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), ProductFeedBackActivity.class));
                break;
            case R.id.llProjectDataStatistics:
                startActivity(new Intent(getActivity(), ProjectsDataStatisticsActity.class));
                break;
            // 销售拜访统计
            case R.id.llCallStatistics:
                startActivity(new Intent(getActivity(), SalesVisitActivity.class));
                break;
            // These two tiles only show the toast and never leave this screen.
            case R.id.ll_yingshou:
                DkToastUtils.showToast("暂无数据");
                break;
            case R.id.ll_yinan:
                DkToastUtils.showToast("暂无数据");
                break;
        }
    }
}
