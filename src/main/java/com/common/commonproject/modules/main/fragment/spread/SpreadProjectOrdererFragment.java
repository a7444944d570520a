/*
 * Shows a fixed list of project orders supplied by the caller, with no network request and with
 * refresh and load-more both turned off. httpGetListData passes mOrderList straight to httpSuccess
 * as a single final page. The list is saved as a Serializable under "order_list", so it survives
 * recreation through the no-argument constructor. The adapter shows a header row above the items.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.BindingProjectDetailBean;
import com.common.commonproject.modules.main.adapter.SpreadOrderAdapter;
import com.common.commonproject.utils.DkViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SpreadProjectOrdererFragment extends BaseRefreashFragment<BindingProjectDetailBean.ProjectOrderListBean> {

    /**
     * The list may be null. httpGetListData then shows an empty list in its place.
     */
    List<BindingProjectDetailBean.ProjectOrderListBean> mOrderList;

    public SpreadProjectOrdererFragment() {
    }

    public SpreadProjectOrdererFragment(int flag, List<BindingProjectDetailBean.ProjectOrderListBean> orderList) {
        this.FLAG = flag;
        this.mOrderList = orderList;
    }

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

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The list is restored with an unchecked cast, ahead of super.onCreate.
            mOrderList = (List<BindingProjectDetailBean.ProjectOrderListBean>) savedInstanceState.getSerializable("order_list");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the list's implementation to be Serializable. An ArrayList meets this,
        // but a list that is not Serializable would fail here with a ClassCastException.
        outState.putSerializable("order_list", (Serializable) mOrderList);
    }

    private int FLAG;

    @Override
    public BaseQuickAdapter setAdapter() {
        SpreadOrderAdapter adapter = new SpreadOrderAdapter(getLocalData());
        // The header is inflated with no parent, so layout parameters on its root element are not
        // applied. It is added above the order rows.
        View view = getLayoutInflater().inflate(R.layout.spread_order_header, null);
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        return adapter;
    }


    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    /**
     * Delivers the list passed to the constructor, or an empty one for null, as the only page, with
     * canLoadMore set to false.
     */
    @Override
    public void httpGetListData() {
        httpSuccess(mOrderList == null ? new ArrayList<>() : mOrderList, false);
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        // When there are no orders, the toolbar is hidden and a "no data" text and image are
        // shown.
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.my_order_empty);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
