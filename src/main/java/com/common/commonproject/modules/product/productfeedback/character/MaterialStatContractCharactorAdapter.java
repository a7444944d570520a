/*
 * Binds one ranked row of contract statistics, showing a title and two rounded amounts (total
 * price and returned price). Ranking works the same way as in the feedback adapter: the layout
 * position picks an image badge for the top three rows and a numeric rank text view for the rest.
 * Visibility of both badge views is reset on each bind so recycled rows stay consistent.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ReturnBossStatBean;

public class MaterialStatContractCharactorAdapter extends BaseQuickAdapter<ReturnBossStatBean.ItemListBean, BaseViewHolder> {

    public MaterialStatContractCharactorAdapter() {
        super(R.layout.item_material_stat_contract_charactor);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReturnBossStatBean.ItemListBean item) {

        // Amounts are rounded to whole numbers before display, half up, so 12.5 shows as 13 and
        // 12.49 as 12.
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_times, "" + Math.round(item.totalPrice))
                .setText(R.id.tv_times2, "" + Math.round(item.hasReturnPrice));

        // Rank comes from the row's layout position, not the data, so reordering the list changes
        // the badges.
        int position = helper.getLayoutPosition();
        if (position < 3) {
            int res = R.mipmap.num_one;

            switch (position) {
                case 0:
                    break;
                case 1:
                    res = R.mipmap.num_two;
                    break;
                case 2:
                    res = R.mipmap.num_three;
                    break;
                default:
                    break;
            }

            // Each branch sets both views' visibility because holders are reused across positions.
            helper.setImageResource(R.id.iv_pic, res)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            // ranks are 1-based, positions are 0-based
            helper.setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);

        }


    }

}
