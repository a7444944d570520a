/*
 * Binds freight-specimen application records to rows, turning each field into text and formatting
 * the freight price through DkWYUtils.getTwoNumStr.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.FreightSpecimenListBean;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

public class FreightSpecimenListAdapter extends BaseQuickAdapter<FreightSpecimenListBean.ListBean, BaseViewHolder> {


    public FreightSpecimenListAdapter(@Nullable List<FreightSpecimenListBean.ListBean> data) {
        super(R.layout.layout_item_freight_specimen_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightSpecimenListBean.ListBean item) {
        // Registering rootView as a child-click view routes taps anywhere on the row to the host's
        // item-child-click listener, together with the row position.
        helper.addOnClickListener(R.id.rootView);
        // Each value is joined onto an empty string to make it text, so a null value shows as the
        // word null.
        helper.setText(R.id.tv_date, "" + item.createTime);
        helper.setText(R.id.tv_id, "" + item.applySn);
        helper.setText(R.id.tv_name, "" + item.customerName);
        helper.setText(R.id.tv_time, "" + item.useVehicleTime);
        helper.setText(R.id.tv_line, "" + item.useVehicleRoute);
        helper.setText(R.id.tv_apply, "" + item.appleName);
        helper.setText(R.id.tv_price, "" + DkWYUtils.getTwoNumStr(item.freightPrice));
    }
}
