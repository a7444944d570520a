/*
 * Keeps a SalesVisitMoreActivity from the constructor and implements ExampleContract.IPrenster
 * with no methods; StatContractMoreActivity returns no presenter and does not use it.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

import com.common.commonproject.example.fragment.ExampleContract;

public class StatContractMorePresenter implements ExampleContract.IPrenster{

    private final SalesVisitMoreActivity mIView;

    public StatContractMorePresenter(SalesVisitMoreActivity productFeedBackMoreActivity) {
        this.mIView = productFeedBackMoreActivity;
    }
}
