/*
 * Binds order summary rows, or returned-goods rows when the adapter is built with flag 5. convert
 * first writes the shared fields: order number, creation time, goods count, total and project
 * name. In returned-goods mode it then swaps in the refund number and hides the status. Otherwise
 * it shows or hides the invoice button from hasInvoice and maps the status code to a label. It
 * then fills up to three goods lines and shows a "more" marker when there are over three. Taps on
 * invoice_detail reach the base adapter's child-click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.OrderManagerResponse;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

public class OrderManagerAdapter extends BaseQuickAdapter<OrderManagerResponse.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every row. Only the value 5 is tested; any other value
     * gives the order layout.
     */
    private int flag;
    public OrderManagerAdapter(int flag, @Nullable List<OrderManagerResponse.ListBean> data) {
        super(R.layout.item_order_manager2, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManagerResponse.ListBean item) {
        // The goods count is the size of getOrderList, so every item needs a non-null order list.
        // The total is prefixed with ¥ and formatted by getTwoNumStr2.
        helper
                .setText(R.id.num, "订单编号：" + item.getProdSn())
                .setText(R.id.time, DkTimeUtils.stringToDate(item.getCreateTime()))
                .setText(R.id.total_amount, "共" + item.getOrderList().size() + "种商品 合计：")
                .setText(R.id.money, "¥" + DkWYUtils.getTwoNumStr2(item.getTotalPrice()))
                .setText(R.id.project_name, "项目名称: " + item.getProjectName());
        // flag 5 lists returned goods
        if (flag == 5) {
            // This replaces the order number written just above. INVISIBLE keeps the space of the
            // status view, so the row layout does not shift.
            helper.setText(R.id.num, "退货单号：" + item.getRefundSn());
            helper.getView(R.id.status).setVisibility(View.INVISIBLE);
            helper.setText(R.id.invoice_detail, "查看详情");
        } else {
            // Both branches set visibility, so a recycled view does not keep the invoice button
            // state of an earlier order.
            if (item.isHasInvoice()) {
                helper.getView(R.id.invoice_detail).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.invoice_detail).setVisibility(View.GONE);
            }

            // Maps status codes -1 and 1 through 8 to labels. Code 0 and any other value clear the
            // status text.
            switch (item.getStatus()) {
                case -1:
                    helper.setText(R.id.status, "未确认");
                    break;
                case 1:
                    helper.setText(R.id.status, "订单确认");
                    break;
                case 2:
                    helper.setText(R.id.status, "物料准备");
                    break;
                case 3:
                    helper.setText(R.id.status, "排期生产");
                    break;
                case 4:
                    helper.setText(R.id.status, "领料生产");
                    break;
                case 5:
                    helper.setText(R.id.status, "质检入库");
                    break;
                case 6:
                    helper.setText(R.id.status, "生产入库");
                    break;
                case 7:
                    helper.setText(R.id.status, "仓库发货");
                    break;
                case 8:
                    helper.setText(R.id.status, "已完成");
                    break;
                default:
                    helper.setText(R.id.status, "");
                    break;
            }
        }
        // Show at most three goods rows
        switch (item.getOrderList().size()) {
            // With no goods, the first row is cleared and the other rows are hidden.
            case 0:
                helper.setText(R.id.goods_1, "")
                        .setText(R.id.num_1, "");
                helper.getView(R.id.rl_2).setVisibility(View.GONE);
                helper.getView(R.id.rl_3).setVisibility(View.GONE);
                helper.getView(R.id.more).setVisibility(View.GONE);
                break;
            case 1:
                // Each goods line shows the description and "¥price*quantity", with price and
                // quantity each formatted by getTwoNumStr3.
                helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                        .setText(R.id.num_1, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getQuantity()));
                helper.getView(R.id.rl_2).setVisibility(View.GONE);
                helper.getView(R.id.rl_3).setVisibility(View.GONE);
                helper.getView(R.id.more).setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                        .setText(R.id.num_1, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getQuantity()))
                        .setText(R.id.goods_2, item.getOrderList().get(1).getDescription())
                        .setText(R.id.num_2, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getQuantity()));
                // Every case sets the visibility of rl_2, rl_3 and more. This resets recycled
                // rows; a view that once showed three goods would otherwise keep showing them for
                // a one-item order.
                helper.getView(R.id.rl_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_3).setVisibility(View.GONE);
                helper.getView(R.id.more).setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                        .setText(R.id.num_1, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getQuantity()))
                        .setText(R.id.goods_2, item.getOrderList().get(1).getDescription())
                        .setText(R.id.num_2, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getQuantity()))
                        .setText(R.id.goods_3, item.getOrderList().get(2).getDescription())
                        .setText(R.id.num_3, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(2).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(2).getQuantity()));
                helper.getView(R.id.rl_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_3).setVisibility(View.VISIBLE);
                helper.getView(R.id.more).setVisibility(View.GONE);
                break;
            default:
                // Sizes of four or more reach this branch. Only the first three goods are listed
                // and "more" is shown: five goods give three lines plus the marker, while the
                // count text above still says 5.
                helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                        .setText(R.id.num_1, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(0).getQuantity()))
                        .setText(R.id.goods_2, item.getOrderList().get(1).getDescription())
                        .setText(R.id.num_2, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(1).getQuantity()))
                        .setText(R.id.goods_3, item.getOrderList().get(2).getDescription())
                        .setText(R.id.num_3, "¥" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(2).getPrice()) + "*" + DkWYUtils.getTwoNumStr3(item.getOrderList().get(2).getQuantity()));
                helper.getView(R.id.rl_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_3).setVisibility(View.VISIBLE);
                helper.getView(R.id.more).setVisibility(View.VISIBLE);
                break;
        }
        // Registered for every row, so the invoice or details button reports taps through the base
        // adapter's child-click listener in both modes.
        helper.addOnClickListener(R.id.invoice_detail);
    }

}
