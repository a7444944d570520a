/*
 * Binds invoice records to rows, showing a formatted date, the customer, the total and a status
 * icon, and registers the row for child clicks.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.InvoiceListBean;
import com.common.commonproject.utils.DkWYUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceListBean.ListBean, BaseViewHolder> {
    public InvoiceListAdapter(@Nullable List<InvoiceListBean.ListBean> data) {
        super(R.layout.layout_item_invoice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.ListBean item) {
        helper.addOnClickListener(R.id.rootView);

        // createTime is converted with Long.valueOf and formatted as epoch milliseconds into
        // year.month.day, using the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        helper.setText(R.id.tv_date, sf.format(Long.valueOf(item.createTime)));
        helper.setText(R.id.tv_name, "" + item.customerName);
        // An empty or null total shows 0.00; any other text goes through Double.parseDouble, which
        // throws NumberFormatException if the text is not a number.
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.totalPrice) ? "0.00" : DkWYUtils.getTwoNumStr2(Double.parseDouble(item.totalPrice)));

        // Statuses 1, 2 and 3 pick the unbilled, billed and mailed icons; any other value leaves
        // the icon unchanged.
        if (item.status == 1) {
            ImageView iv = helper.getView(R.id.iv_status);
            iv.setImageResource(R.mipmap.ic_invoice_unbilled);

        } else if (item.status == 2) {
            ImageView iv = helper.getView(R.id.iv_status);
            iv.setImageResource(R.mipmap.ic_invoice_billed);
        } else if (item.status == 3) {
            ImageView iv = helper.getView(R.id.iv_status);
            iv.setImageResource(R.mipmap.ic_invoice_mailed);
        }
    }
}
