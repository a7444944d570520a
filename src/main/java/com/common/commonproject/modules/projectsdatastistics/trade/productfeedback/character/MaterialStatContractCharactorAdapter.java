/*
 * Binds ReturnBossStatBean list items to ranked rows: a title, a rounded total amount, a rounded
 * returned amount and a rank badge chosen by position.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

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
        // Math.round drops the fraction, rounding half up, so 12.5 shows as "13". The empty-string
        // prefix turns the number into text.
        helper
                .setText(R.id.tv_name, item.title)
                .setText(R.id.tv_times, "" + Math.round(item.totalPrice))
                .setText(R.id.tv_times2, "" + Math.round(item.hasReturnPrice))
        ;

        int position = helper.getLayoutPosition();
        // Layout positions 0..2 get medal images. From position 3 on, the 1-based rank is
        // shown as text, so the fourth row reads "4".
        if (position < 3) {
            // num_one is the default and is kept for position 0; cases 1 and 2 replace it.
            int resId = R.mipmap.num_one;
            switch (position) {
                case 1:
                    resId = R.mipmap.num_two;
                    break;
                case 2:
                    resId = R.mipmap.num_three;
                    break;
            }
            // Both views are set on every bind because rows are recycled. A row that last showed a
            // number has to hide it when reused at a top position.
            helper
                    .setImageResource(R.id.iv_pic, resId)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            helper
                    .setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
