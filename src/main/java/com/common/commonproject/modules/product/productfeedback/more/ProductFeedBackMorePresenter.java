/*
 * Keeps a reference to the feedback activity and implements ExampleContract.IPrenster, but makes
 * no requests, and the activity's setPresenter returns null.
 */
package com.common.commonproject.modules.product.productfeedback.more;

import com.common.commonproject.example.fragment.ExampleContract;

public class ProductFeedBackMorePresenter implements ExampleContract.IPrenster {

    private final ProductFeedBackMoreActivity mIView;

    public ProductFeedBackMorePresenter(ProductFeedBackMoreActivity productFeedBackMoreActivity) {
        this.mIView = productFeedBackMoreActivity;
    }
}
