/*
 * Binds each ranked item of a ReturnBossStatBean list to a row that shows its title, its rounded
 * total and returned amounts, and a rank badge.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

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
        // Amounts are rounded to whole numbers before display, so a totalPrice of 1234.5 shows as
        // 1235 and one of 1234.4 shows as 1234.
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_times, "" + Math.round(item.totalPrice))
                .setText(R.id.tv_times2, "" + Math.round(item.hasReturnPrice));

        // The rank comes from the row's layout position, so it follows the order in which the list
        // was set, not any field of the item.
        int pos = helper.getLayoutPosition();

        // The first three layout positions show rank images; later rows hide the image and show
        // the one-based rank as text.
        if (pos < 3) {
            // The switch below overwrites this default for every position under 3.
            int imgId = R.mipmap.num_one;
            switch (pos) {
                case 0:
                    imgId = R.mipmap.num_one;
                    break;
                case 1:
                    imgId = R.mipmap.num_two;
                    break;
                case 2:
                    imgId = R.mipmap.num_three;
                    break;
            }
            helper.setImageResource(R.id.iv_pic, imgId)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false)
            ;
        } else {
            // Rank is the layout position plus one, so the fourth row, at position 3, shows 4.
            helper.setText(R.id.tv_pic, String.format("%s", pos + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
