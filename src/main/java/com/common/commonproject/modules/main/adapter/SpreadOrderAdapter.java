/*
 * Shows each project order entry as three text columns: no, description and number. Each value is
 * turned into text by concatenating with "", and no click handling is registered.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.BindingProjectDetailBean;

import java.util.List;

public class SpreadOrderAdapter extends BaseQuickAdapter<BindingProjectDetailBean.ProjectOrderListBean, BaseViewHolder> {

    public SpreadOrderAdapter(@Nullable List<BindingProjectDetailBean.ProjectOrderListBean> data) {
        super(R.layout.item_spread_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingProjectDetailBean.ProjectOrderListBean item) {
        // Values appear as stored, with no numeric formatting.
        helper.setText(R.id.tv_no, "" + item.no);
        helper.setText(R.id.tv_name, "" + item.description);
        helper.setText(R.id.tv_num, "" + item.number);
    }
}
