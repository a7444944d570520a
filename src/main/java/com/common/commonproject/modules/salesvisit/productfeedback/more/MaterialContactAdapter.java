/*
 * Binds contract statistics rows into the ranked list layout. Each row shows directorTitle and a
 * price formatted by DkWYUtils, and the first three layout positions get medal images instead of a
 * rank number.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.utils.DkWYUtils;

public class MaterialContactAdapter extends BaseQuickAdapter<StatContractBean.ItemListBean, BaseViewHolder> {
    public MaterialContactAdapter() {
        super(R.layout.item_material_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatContractBean.ItemListBean item) {
        // Appending "" makes both values Strings for setText; a null directorTitle shows as the
        // text null.
        helper.setText(R.id.tv_name, item.directorTitle + "")
                .setText(R.id.tv_times, DkWYUtils.getTwoNumStr2(item.price) + "");
        //排行
        int position = helper.getLayoutPosition();
        // Positions 0, 1 and 2 show the num_one, num_two and num_three images and hide the text
        // rank.
        if (position < 3) {
            // num_one is the default, so position 0, which has no case, keeps it.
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
            // The number shown is the layout position plus one, for example 4 for the row at
            // position 3.
            helper.setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
