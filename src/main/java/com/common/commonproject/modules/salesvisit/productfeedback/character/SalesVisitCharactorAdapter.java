/*
 * Renders one ranked row per item: the user name, the visit count as text, and a rank badge taken
 * from the row's layout position.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.SalesVisitDataBossResposne;

public class SalesVisitCharactorAdapter extends BaseQuickAdapter<SalesVisitDataBossResposne.ItemListBean, BaseViewHolder> {
    public SalesVisitCharactorAdapter() {
        super(R.layout.item_material_feedback_charactor);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesVisitDataBossResposne.ItemListBean item) {
        helper.setText(R.id.tv_name, item.organizationUser)
                .setText(R.id.tv_times, item.count + "");

        int viewAdapterPosition = helper.getLayoutPosition();
        // Positions 0 to 2 get an image badge: position 0 falls to the default and keeps num_one,
        // 1 maps to num_two, and 2 maps to num_three.
        if (viewAdapterPosition < 3){
            int resId = R.mipmap.num_one;
            switch (viewAdapterPosition){
                case 1:
                    resId = R.mipmap.num_two;
                    break;
                case 2:
                    resId = R.mipmap.num_three;
                    break;
                default:
                    break;
            }

            // Both views' visibility is set on every bind because holders are recycled, so a
            // holder reused from an image row must hide the image when it shows text, and the
            // reverse.
            helper.setImageResource(R.id.iv_pic, resId)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic,false);
        }else {
            // From position 3 on, the badge is the 1-based rank as text, e.g. position 5 shows "6".
            helper.setText(R.id.tv_pic, String.format("%s", viewAdapterPosition + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic,true);
        }
    }
}
