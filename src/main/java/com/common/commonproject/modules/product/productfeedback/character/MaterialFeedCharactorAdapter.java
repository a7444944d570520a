/*
 * Binds one ranked seller row per list entry for the feedback screen, showing nickname and total.
 * The row's layout position decides the rank badge: the first three rows get image badges and
 * later rows get a numeric rank in a text view. Rows are matched to items by position, so the
 * shown ranking follows the list order exactly as the data was supplied.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.CharacterResponse;

public class MaterialFeedCharactorAdapter extends BaseQuickAdapter<CharacterResponse.StatSellerResponseListBean, BaseViewHolder> {

    public MaterialFeedCharactorAdapter() {
        super(R.layout.item_material_feedback_charactor);
    }


    @Override
    protected void convert(BaseViewHolder helper, CharacterResponse.StatSellerResponseListBean item) {

        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_times, "" + item.getTotal());

        // Layout position is used rather than any rank field, so the badge reflects list order;
        // position 1 selects the second badge, position 4 shows "5".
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

            // Both badge views are toggled on every bind because recycled holders may still carry
            // the other branch's visibility.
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
