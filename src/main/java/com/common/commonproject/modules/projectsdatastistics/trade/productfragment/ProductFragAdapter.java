/*
 * Binds each product entry to a row of item_product_list. The title, introduction and category
 * title go into three text views, and the picture is loaded through GlideUtils into the row's
 * image view.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.utils.GlideUtils;

public class ProductFragAdapter extends BaseQuickAdapter<ProductListResponseBean.ListBean, BaseViewHolder> {

    public ProductFragAdapter() {
        super(R.layout.item_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListResponseBean.ListBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_introduce,item.getIntroduction())
                .setText(R.id.tv_category_title,item.getCategoryTitle());

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The item's image field is appended to a fixed host prefix to form the full picture URL.
        GlideUtils.setImageWithUrl(helper.itemView.getContext(),"http://images.example"+item.getImage(),ivPic);

    }
}
