/*
 * Shows a ranked list of delivery entries, each with its description and quantity, and marks the
 * rank by position.
 */
package com.common.commonproject.modules.report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.DeliverAmountBean;

public class DeliverAmountAdapter extends BaseQuickAdapter<DeliverAmountBean, BaseViewHolder> {
    public DeliverAmountAdapter() {
        super(R.layout.item_deliver_amount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverAmountBean item) {
        // Quantity is turned into text by appending an empty string, so setText gets a string.
        helper
                .setText(R.id.tv_name,item.description)
                .setText(R.id.tv_times,item.quantity + "");
        // Positions 0 to 2 show a medal image and hide the rank text. Position 0 falls to the
        // default case and gets num_one, 1 gets num_two and 2 gets num_three.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition < 3){
            int id;
            switch (layoutPosition){
                case 1:
                    id =  R.mipmap.num_two;
                    break;
                case 2:
                    id =  R.mipmap.num_three;
                    break;
                default:
                    id = R.mipmap.num_one;
            }
            helper.setImageResource(R.id.iv_pic,id)
                    .setVisible(R.id.iv_pic,true)
                    .setVisible(R.id.tv_pic,false);
        }else {
            // ranks are 1-based, positions are 0-based
            helper.setText(R.id.tv_pic,String.format("%s",layoutPosition + 1))
                    .setVisible(R.id.iv_pic,false)
                    .setVisible(R.id.tv_pic,true);
        }
    }
}
