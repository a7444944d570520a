/*
 * Keeps a reference to ProductFeedBackMoreActivity rather than StatContractMoreActivity and does
 * no work, and neither activity creates it.
 */
package com.common.commonproject.modules.product.productfeedback.more;

import com.common.commonproject.example.fragment.ExampleContract;

public class StatContractMorePresenter implements ExampleContract.IPrenster {

    private final ProductFeedBackMoreActivity mIView;

    public StatContractMorePresenter(ProductFeedBackMoreActivity productFeedBackMoreActivity) {
        this.mIView = productFeedBackMoreActivity;
    }
}
