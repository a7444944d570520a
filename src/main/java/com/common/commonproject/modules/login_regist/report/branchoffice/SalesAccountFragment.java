/*
 * Fragment that shows the sales ledger list under a fixed title. It is built on the shared
 * refresh-list base with pull-to-refresh and load-more both turned off. refreashInit rewraps the
 * base RecyclerView in a vertical layout below a header, and setAdapter binds rows from the base
 * class's local data and opens the detail screen on any tap. httpGetListData feeds nine blank rows
 * to the base class through httpSuccess without making any request.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.login_regist.report.branchoffice.salesaccountdetail.SalesAccountDetailActivity;
import com.common.commonproject.utils.DkViewUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 销售台账
 */
public class SalesAccountFragment extends BaseRefreashFragment {
    public static final String KEY_ITEM_NAME = "key_item_name";
    private SalesAccountListAdapter mAdapter;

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
        hideToolbar();
        // Assumes the base layout puts the RecyclerView directly inside a SwipeRefreshLayout; any
        // other parent makes this cast throw.
        SwipeRefreshLayout mSwipeLayout = (SwipeRefreshLayout) getRecyclerView().getParent();

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RecyclerView recyclerView = getRecyclerView();
        // The RecyclerView must leave its old parent before it can be added to linearLayout, since
        // Android throws if a view that still has a parent is added again.
        mSwipeLayout.removeView(recyclerView);
        mSwipeLayout.addView(linearLayout);

        TextView textView = new TextView(getActivity());
        textView.setText("展示时间范围");
        textView.setTextSize(18);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.parseColor("#FF333333"));


        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));
        linearLayout.addView(textView, textViewParams);
        textView.setBackgroundResource(R.color.white);
        textView.setGravity(Gravity.CENTER);

        // MATCH_PARENT height in the vertical layout lets the list take the space left under the
        // 50dp header, inset 15dp on each side.
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerViewParams.leftMargin = DensityUtils.dpToPx(15);
        recyclerViewParams.rightMargin = DensityUtils.dpToPx(15);

        linearLayout.addView(recyclerView, recyclerViewParams);

        linearLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new SalesAccountListAdapter(R.layout.item_sales_account, getLocalData());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every row opens the same detail screen; the tapped position is not passed along.
            startActivity(new Intent(getActivity(), SalesAccountDetailActivity.class));
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // Nine empty strings give nine rows, which are handed to the base class's httpSuccess.
        ArrayList list = new ArrayList();
        for (int i = 0; i < 9; i++) {
            list.add("");
        }
        httpSuccess(list, false);
    }

    @Override
    public View getEmptyView() {
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true,
                R.mipmap.enquiry_null);
    }

    public static SalesAccountFragment newInstance() {

        // The Bundle is empty, so the fragment gets no arguments.
        Bundle args = new Bundle();

        SalesAccountFragment fragment = new SalesAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
