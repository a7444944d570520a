/*
 * Binds ProjectStatisticsResponse items to ranked rows showing the organization user and its trade
 * count, with a medal or a number badge chosen by list position.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProjectStatisticsResponse;

public class NewStatisticsCharactorAdapter extends BaseQuickAdapter<ProjectStatisticsResponse.ItemListBean, BaseViewHolder> {

    public NewStatisticsCharactorAdapter() {
        super(R.layout.item_material_feedback_charactor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatisticsResponse.ItemListBean item) {
        // Concatenating with "" passes the count as text. A bare int would select the setText
        // overload that treats the value as a string resource id.
        helper
                .setText(R.id.tv_name, item.organizationUser)
                .setText(R.id.tv_times, "" + item.tradeCount)
                .setText(R.id.tv_times, "" + item.tradeCount)
        ;

        // Positions 0..2 show medal images. From position 3 on, the 1-based rank is shown as
        // text, so the fourth row reads "4".
        int position = helper.getLayoutPosition();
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
            // Both views are set on every bind, so a recycled row never keeps the badge from its
            // previous position.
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
