/*
 * Binds contract ranking rows. Each row shows the item's title and its price formatted by
 * DkWYUtils.getTwoNumStr2, plus a rank badge chosen from the row's display position. The first
 * three rows show a numbered image, and later rows hide the image and show the rank as text.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.utils.DkWYUtils;

public class MaterialContactAdapter extends BaseQuickAdapter<StatContractBean.ItemListBean, BaseViewHolder> {

    public MaterialContactAdapter() {
        // Every row inflates item_material_feedback, the same layout that SalesStatisticsAdapter
        // uses.
        super(R.layout.item_material_feedback);

    }

    @Override
    protected void convert(BaseViewHolder helper, StatContractBean.ItemListBean item) {
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        helper.setText(R.id.tv_name, item.directorTitle + "").
                setText(R.id.tv_times, DkWYUtils.getTwoNumStr2(item.price) + "");

        int layoutPosition = helper.getLayoutPosition();
        // The rank comes from the layout position, not from the data, so the badges follow display
        // order.
        if (layoutPosition < 3) {
            // This initial value is only a fallback, because the switch covers positions 0, 1 and
            // 2.
            int iconId = R.mipmap.num_one;
            switch (layoutPosition) {
                case 0:
                    iconId = R.mipmap.num_one;
                    break;
                case 1:
                    iconId = R.mipmap.num_two;
                    break;
                case 2:
                    iconId = R.mipmap.num_three;
                    break;
            }
            // Both views are toggled on every bind because a recycled holder may still carry the
            // visibility set for a text-ranked row.
            helper.setImageResource(R.id.iv_pic, iconId).setVisible(R.id.iv_pic, true).setVisible(R.id.tv_pic, false);

        } else {
            // Shows the rank, one more than the position, so position 5 shows "6".
            helper.setText(R.id.tv_pic, String.format("%s", layoutPosition + 1)).setVisible(R.id.iv_pic, false).setVisible(R.id.tv_pic, true);
        }
    }
}
