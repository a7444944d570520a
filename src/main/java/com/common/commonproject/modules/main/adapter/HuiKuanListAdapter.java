/*
 * Binds salesman payment-return records to rows as labelled time, project and amount lines, and
 * registers the whole row for child clicks.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.StatSalesmanDetailBean;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

/**
 * 回款
 */
public class HuiKuanListAdapter extends BaseQuickAdapter<StatSalesmanDetailBean, BaseViewHolder> {
    public HuiKuanListAdapter(@Nullable List<StatSalesmanDetailBean> data) {
        super(R.layout.layout_item_hui_kuan_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatSalesmanDetailBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.time, "时间：" + item.recordDate);
        helper.setText(R.id.project, "项目：" + item.projectName);
        // The returned amount goes through DkWYUtils.getTwoNumStr2 and is placed after the amount
        // label and a yuan sign.
        helper.setText(R.id.amount, "金额：￥" + DkWYUtils.getTwoNumStr2(item.hasReturnPrice));
    }
}
