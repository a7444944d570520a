/*
 * Binds sales-visit ranking rows with the organisation title and the count. A rank badge is chosen
 * from the display position: a numbered image for the first three rows, and the rank as text for
 * the rest.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.SalesVisitDataBossResposne;

public class SalesStatisticsAdapter extends BaseQuickAdapter<SalesVisitDataBossResposne.ItemListBean, BaseViewHolder> {

    public SalesStatisticsAdapter() {
        super(R.layout.item_material_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesVisitDataBossResposne.ItemListBean item) {
        // The title is passed as is, while the count is concatenated with "" so that it becomes
        // text.
        helper.setText(R.id.tv_name, item.organizationTitle).
                setText(R.id.tv_times,  item.count + "");

        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition < 3) {
            // Only a fallback, because the switch sets an icon for each of positions 0 to 2.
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
            // Both views are set on every bind because a recycled holder may have had the text
            // badge visible.
            helper.setImageResource(R.id.iv_pic, iconId).setVisible(R.id.iv_pic, true).setVisible(R.id.tv_pic, false);

        } else {
            // The rank text is the position plus one, so position 3 shows "4", the first row
            // without an image.
            helper.setText(R.id.tv_pic, String.format("%s", layoutPosition + 1)).setVisible(R.id.iv_pic, false).setVisible(R.id.tv_pic, true);
        }
    }
}
