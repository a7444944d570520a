/*
 * Binds each ProductSelectorResponse to an item_product_selector row, showing only its title in
 * tv_title; the rows set up no click handling of their own.
 */
package com.common.commonproject.modules.qualityfeedback.addfeedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProductSelectorResponse;

public class ProductSelectorAdapter extends BaseQuickAdapter<ProductSelectorResponse, BaseViewHolder> {

    public ProductSelectorAdapter() {
        super(R.layout.item_product_selector);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSelectorResponse item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
