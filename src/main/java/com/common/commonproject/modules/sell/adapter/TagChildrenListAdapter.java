/*
 * Renders one selectable tag chip per SellerRegionBean and styles it from its selected flag. The
 * selection itself is changed by the owning adapter through child clicks on rootView.
 */
package com.common.commonproject.modules.sell.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.SellerRegionBean;

import java.util.List;

public class TagChildrenListAdapter extends BaseQuickAdapter<SellerRegionBean, BaseViewHolder> {
    public TagChildrenListAdapter(@Nullable List<SellerRegionBean> data) {
        super(R.layout.layout_item_tag_children_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerRegionBean item) {
        helper.addOnClickListener(R.id.rootView);

        helper.setText(R.id.label, "" + item.title);

        // Both branches set the background and the text color, so a recycled chip always shows the
        // current item's state and never a previous one.
        if(item.selected){
            helper.setBackgroundRes(R.id.rootView, R.drawable.rectangle_corner_search_selected);
            helper.setTextColor(R.id.label,mContext.getResources().getColor(R.color.main_clolor));
        }else{
            helper.setBackgroundRes(R.id.rootView, R.drawable.rectangle_corner_search);
            helper.setTextColor(R.id.label,mContext.getResources().getColor(R.color.tv_grey));
        }
    }
}
