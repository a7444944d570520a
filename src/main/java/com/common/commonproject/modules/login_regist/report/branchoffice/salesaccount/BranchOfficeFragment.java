/*
 * Fragment listing the branch office reports as four fixed titles under a 报表 header, on the shared
 * refresh-list base with refresh and load-more turned off. refreashInit moves the base
 * RecyclerView beneath that header, and httpGetListData feeds the titles to the base class. The
 * click listener set in setAdapter opens the filter screen for the first three titles, passing the
 * tapped title as an extra.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccount;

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
import com.common.commonproject.modules.login_regist.report.filtercondition.FilterConditionActivity;
import com.common.commonproject.utils.DkViewUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 分公司
 */
public class BranchOfficeFragment extends BaseRefreashFragment {
    /**
     * Extra key under which the tapped report title is sent to FilterConditionActivity.
     */
    public static final String KEY_ITEM_NAME = "key_item_name";
    private BranchOfficeListAdapter mAdapter;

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
        // Requires the RecyclerView's direct parent to be a SwipeRefreshLayout, or this cast
        // throws.
        SwipeRefreshLayout mSwipeLayout = (SwipeRefreshLayout) getRecyclerView().getParent();

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RecyclerView recyclerView = getRecyclerView();
        // Detaching first is needed because a view that still has a parent cannot be added to
        // another one.
        mSwipeLayout.removeView(recyclerView);
        mSwipeLayout.addView(linearLayout);

        TextView textView = new TextView(getActivity());
        textView.setText("报表");
        textView.setTextSize(18);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.parseColor("#FF333333"));


        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));
        linearLayout.addView(textView, textViewParams);
        textView.setBackgroundResource(R.color.white);
        textView.setGravity(Gravity.CENTER);

        // Full height inside the vertical layout means the list fills what is left below the 50dp
        // title, with 15dp side margins.
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerViewParams.leftMargin = DensityUtils.dpToPx(15);
        recyclerViewParams.rightMargin = DensityUtils.dpToPx(15);

        linearLayout.addView(recyclerView, recyclerViewParams);

        linearLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new BranchOfficeListAdapter(R.layout.item_branch_office, getLocalData());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only positions 0 to 2 react: tapping row 1 sends 销售报表, while row 3, 销售龙虎榜, does
            // nothing.
            if (position < 3) {
                Intent intent = new Intent(getActivity(), FilterConditionActivity.class);
                intent.putExtra(BranchOfficeFragment.KEY_ITEM_NAME, mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // The order here sets the row positions that the click check relies on; adding or
        // reordering titles changes which ones open the filter screen.
        ArrayList list = new ArrayList();
        list.add("销售台账");
        list.add("销售报表");
        list.add("应收账款");
        list.add("销售龙虎榜");
        httpSuccess(list, false);
    }

    @Override
    public View getEmptyView() {
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true,
                R.mipmap.enquiry_null);
    }

    public static BranchOfficeFragment newInstance() {

        // No arguments are put in the Bundle.
        Bundle args = new Bundle();

        BranchOfficeFragment fragment = new BranchOfficeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
