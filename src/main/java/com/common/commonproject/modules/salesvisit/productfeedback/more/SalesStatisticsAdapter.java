/*
 * Binds sales visit ranking rows. organizationTitle and the visit count go into the
 * item_material_feedback layout, and the rank is shown as a medal image or a number taken from the
 * row's layout position.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.SalesVisitDataBossResposne;

//销售拜访排行
public class SalesStatisticsAdapter extends BaseQuickAdapter<SalesVisitDataBossResposne.ItemListBean, BaseViewHolder> {
    public SalesStatisticsAdapter() {
        // Reuses the material feedback item layout, so the view ids are the same as in
        // MaterialContactAdapter.
        super(R.layout.item_material_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesVisitDataBossResposne.ItemListBean item) {
        // Appending "" turns the int count into a String for setText.
        helper.setText(R.id.tv_name, item.organizationTitle)
                .setText(R.id.tv_times, item.count + "");
        //排行
        int position = helper.getLayoutPosition();
        // Positions 0 to 2 get medal images; later rows show the rank (position + 1) as text.
        if (position < 3) {
            // Position 0 has no case and keeps num_one; positions 1 and 2 switch to num_two and
            // num_three.
            int ivTag = R.mipmap.num_one;
            switch (position) {
                case 1:
                    ivTag = R.mipmap.num_two;
                    break;
                case 2:
                    ivTag = R.mipmap.num_three;
                    break;
            }

            helper.setImageResource(R.id.iv_pic, ivTag)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            helper.setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
