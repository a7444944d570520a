/*
 * Keeps a SalesVisitMoreActivity passed to the constructor and implements
 * ExampleContract.IPrenster without adding methods; nothing here reads the stored view.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

import com.common.commonproject.example.fragment.ExampleContract;

public class ProductFeedBackMorePresenter implements ExampleContract.IPrenster{

    private final SalesVisitMoreActivity mIView;

    public ProductFeedBackMorePresenter(SalesVisitMoreActivity productFeedBackMoreActivity) {
        this.mIView = productFeedBackMoreActivity;
    }

}
