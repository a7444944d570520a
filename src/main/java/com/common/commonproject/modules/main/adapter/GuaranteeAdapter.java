/*
 * Binds guarantee-letter records to rows; the status switch also decides whether the row shows a
 * status label or a delete button. Each bind first resets visibility to the non-draft layout, and
 * status 3 then swaps it. The creditor amount goes through DkWYUtils.getTwoNumStr2, and a zero
 * amount shows a placeholder instead.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.GuaranteeResponse;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

public class GuaranteeAdapter extends BaseQuickAdapter<GuaranteeResponse.ListBean, BaseViewHolder> {


    public GuaranteeAdapter(@Nullable List<GuaranteeResponse.ListBean> data) {
        super(R.layout.item_guarantee, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GuaranteeResponse.ListBean item) {

        // recycled rows may still show the draft state
        helper.getView(R.id.status).setVisibility(View.VISIBLE);
        helper.getView(R.id.delete).setVisibility(View.GONE);

        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.status, "已提交");
                break;

            case 2:
                helper.setText(R.id.status, "已下单");
                break;
            // Drafts hide the status label and show a delete button. The button is registered as a
            // child-click view so the host can handle the delete for that position. The label text
            // is still set even though it is hidden.
            case 3:
                helper.setText(R.id.status, "草稿箱");
                helper.getView(R.id.status).setVisibility(View.GONE);
                helper.getView(R.id.delete).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.delete);
                break;

            case 4:
                helper.setText(R.id.status, "已作废");
                break;


            default:
                break;
        }

        helper.setText(R.id.num, ("担保书编号: ") + item.getNumber()).
                setText(R.id.time, item.getCreateTime()).
                setText(R.id.project_name, item.getTitle()).
                setText(R.id.debtor, item.getDebtorName()).
                setText(R.id.name, item.getProductTitle());

        TextView money = helper.getView(R.id.total_amount);
        // A creditor price of exactly zero shows "--" instead of a formatted amount; for example,
        // 0 shows --, while 1500 is passed to getTwoNumStr2.
        if (item.getCreditorPrice() != 0) {
            money.setText(DkWYUtils.getTwoNumStr2(item.getCreditorPrice()));
        } else
            money.setText("--");

    }


}
