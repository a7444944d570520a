/*
 * Binds product list entries to rows. The title, introduction and category title go into three
 * text views, and the product image is loaded from its URL into iv_pic through GlideUtils. The
 * context is taken from the row's own view, so the adapter holds no Activity.
 */
package com.common.commonproject.modules.product.productfragment;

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
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_introduce, item.getIntroduction())
                .setText(R.id.tv_category_title, item.getCategoryTitle());

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Loading runs on every bind, so a recycled row's image view gets the new item's URL
        // rather than keeping the old picture.
        GlideUtils.setImageWithUrl(helper.itemView.getContext(), item.getImage(), ivPic);
    }
}
