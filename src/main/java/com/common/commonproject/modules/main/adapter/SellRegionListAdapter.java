/*
 * Shows each seller region's title in one label. Taps on the row root go to the base adapter's
 * child-click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.SellerRegionBean;

import java.util.List;

public class SellRegionListAdapter extends BaseQuickAdapter<SellerRegionBean, BaseViewHolder> {

    public SellRegionListAdapter(@Nullable List<SellerRegionBean> data) {
        super(R.layout.layout_item_sell_region_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerRegionBean item) {
        helper.addOnClickListener(R.id.rootView);
        // Concatenating with "" turns the title into a String before it is set.
        helper.setText(R.id.label, "" + item.title);
    }
}
