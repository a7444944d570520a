/*
 * Binds product list entries into item_product_list. The title, introduction and category title
 * are shown as text, and the product image is loaded through GlideUtils.
 */
package com.common.commonproject.modules.salesvisit.productfragment;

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
                .setText(R.id.tv_category_title, item.getCategoryTitle())
        ;
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // getImage is appended to a fixed host prefix, so it must hold only the path part; for
        // example, a path /p/1.jpg is requested as the prefix followed by /p/1.jpg.
        String url = "http://images.example" + item.getImage();
        GlideUtils.setImageWithUrl(helper.itemView.getContext(), url, iv_pic);
    }
}
