/*
 * Binds invoice product rows into list items, where a row may be a header whose fields hold the
 * column titles instead of values. convert writes number, description, quantity, unit and price
 * into five text views. Quantity and price are formatted with DkWYUtils.getTwoNumStr unless they
 * are empty or hold their column title. It then makes all five views bold with the divider shown
 * for the header row, and normal with the divider hidden for the other rows. Taps on the row root
 * go out through the base adapter's child-click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.InvoiceDetailBean;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

public class InvoiceProductListAdapter extends BaseQuickAdapter<InvoiceDetailBean.ProductListBean, BaseViewHolder> {

    public InvoiceProductListAdapter(@Nullable List<InvoiceDetailBean.ProductListBean> data) {
        super(R.layout.layout_item_invoice_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailBean.ProductListBean item) {
        // Registering rootView makes the base adapter pass taps on the whole row to its
        // child-click listener, so the host learns which row was chosen.
        helper.addOnClickListener(R.id.rootView);

        helper.setText(R.id.tv_no, "" + item.number);
        helper.setText(R.id.tv_des, "" + item.description);
        // Only a real quantity is parsed and formatted. Empty text or the header's column title is
        // shown unchanged, because Double.parseDouble would throw NumberFormatException on either.
        if (TextUtils.isEmpty(item.quantity) || "销售数量".equals(item.quantity)) {
            helper.setText(R.id.tv_num, "" + item.quantity);
        } else {
            helper.setText(R.id.tv_num, "" + DkWYUtils.getTwoNumStr(Double.parseDouble(item.quantity)));
        }
        helper.setText(R.id.tv_unit_price, "" + item.unit);
        // Price follows the same rule as quantity, with its own column title marking the header
        // row.
        if (TextUtils.isEmpty(item.price) || "小计".equals(item.price)) {
            helper.setText(R.id.tv_total_price, "" + item.price);
        } else {
            helper.setText(R.id.tv_total_price, "" + DkWYUtils.getTwoNumStr(Double.parseDouble(item.price)));
        }

        // The header row is shown bold with a divider line
        if ("物料编号".equals(item.number)) {
            helper.setVisible(R.id.line, true);
            ((TextView) helper.getView(R.id.tv_no)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_des)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_num)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_unit_price)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_total_price)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Each branch sets the divider and all five typefaces, because item views are
            // recycled. A view last bound as the header would otherwise stay bold with its divider
            // showing.
            helper.setVisible(R.id.line, false);
            ((TextView) helper.getView(R.id.tv_no)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_des)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_num)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_unit_price)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_total_price)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
