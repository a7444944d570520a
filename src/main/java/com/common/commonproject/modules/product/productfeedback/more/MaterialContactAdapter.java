/*
 * Binds each contract statistics item to a feedback row, showing its director title and its price
 * run through DkWYUtils.getTwoNumStr2. It also sets a rank marker from the row's layout position.
 * The first three rows show one of three number images, and every later row shows its number as
 * text.
 */
package com.common.commonproject.modules.product.productfeedback.more;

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
        // Concatenating with "" turns the value into a String, so a null title shows as the text
        // "null".
        helper.setText(R.id.tv_name, "" + item.directorTitle)
                .setText(R.id.tv_times, "" + DkWYUtils.getTwoNumStr2(item.price));

        int position = helper.getLayoutPosition();
        // Positions 0 to 2 show the image. From 3 on the text view shows the one-based rank,
        // so the fourth row reads "4".
        if (position < 3) {
            // Every case overwrites this start value, and default falls into case 0, so a position
            // with no case of its own still gets the first image.
            int resId = R.mipmap.num_one;
            switch (position) {
                default:
                case 0:
                    resId = R.mipmap.num_one;
                    break;
                case 1:
                    resId = R.mipmap.num_two;
                    break;
                case 2:
                    resId = R.mipmap.num_three;
                    break;
            }

            // Both views are set on every bind because view holders are recycled, and a holder
            // reused from row 1 for row 5 would otherwise keep its image.
            helper.setImageResource(R.id.iv_pic, resId)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            // Here the image is hidden again for the same recycling reason, so a holder that
            // showed a rank image switches to the text view.
            helper.setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
