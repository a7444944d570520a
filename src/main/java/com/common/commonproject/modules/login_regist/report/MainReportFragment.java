/*
 * Report home page built on BaseRefreashFragment. Refresh and load-more are turned off, and the
 * rows come from getLocalData when the adapter is built, not from the network. httpGetListData
 * reports failure at once, so nothing is fetched. Tapping any row opens SalesAccountActivity. The
 * empty state hides the toolbar and shows a text and image.
 */
package com.common.commonproject.modules.login_regist.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.login_regist.report.branchoffice.SalesAccountActivity;
import com.common.commonproject.utils.DkViewUtils;

/**
 * <pre>
 * desc   : 报表首页
 * </pre>
 */
public class MainReportFragment extends BaseRefreashFragment {

    private ReportAdapter mAdapter;

    @Override
    public boolean setCanRefreash() {
        return false;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    @Override
    public void refreashInit() {
        // The left toolbar button finishes the whole host activity, not just this fragment.
        llToolbar.findViewById(R.id.fl_toobar_left).setOnClickListener(v -> getActivity().finish());
        TextView tvToolbarCenter = llToolbar.findViewById(R.id.tv_toolbar_center);
        tvToolbarCenter.setText("报表");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new ReportAdapter(R.layout.item_report, getLocalData());
        // The position is ignored: every row opens the same activity with no extras.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getActivity(), SalesAccountActivity.class));
        });
        return mAdapter;
    }


    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // Returns null, so no item decoration is supplied.
        return null;
    }

    @Override
    public void httpGetListData() {
        // No request is made. The base class's failure path runs at once, and the list shows only
        // the local data given to the adapter.
        httpFailure();
    }

    @Override
    public View getEmptyView() {
        // Building the empty view also hides the toolbar, as a side effect.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无报表", true, R.mipmap.my_order_empty);
    }

    public static MainReportFragment newInstance() {

        Bundle args = new Bundle();

        MainReportFragment fragment = new MainReportFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
