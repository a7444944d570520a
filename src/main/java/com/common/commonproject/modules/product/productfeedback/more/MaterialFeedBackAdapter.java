/*
 * Binds each Material to a feedback row, showing its title and its total as text. It adds a rank
 * marker from the layout position: number images on the first three rows and a plain number after
 * that. It uses the same row layout as the contract adapter and the same ranking logic.
 */
package com.common.commonproject.modules.product.productfeedback.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.Material;

public class MaterialFeedBackAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    public MaterialFeedBackAdapter() {
        super(R.layout.item_material_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        // The total is concatenated with "" so setText receives a String whatever type getTotal
        // returns.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_times, "" + item.getTotal());

        // The layout position is zero-based. Rows 0 to 2 get the rank images, and later rows show
        // their rank, for example "6" on the sixth row.
        int position = helper.getLayoutPosition();
        if (position < 3) {
            // Every case overwrites this start value, and default shares case 0's image.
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

            // Both views are set on each bind, so a recycled holder never shows the image and the
            // text at once.
            helper.setImageResource(R.id.iv_pic, resId)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            helper.setText(R.id.tv_pic, String.format("%s", position + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}
