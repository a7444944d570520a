/*
 * Presenter that only stores a SalesVisitMoreActivity reference. It implements the example
 * contract and defines no further behaviour.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.more;

import com.common.commonproject.example.fragment.ExampleContract;

public class StatContractMorePresenter implements ExampleContract.IPrenster {
    private final SalesVisitMoreActivity mIView;

    public StatContractMorePresenter(SalesVisitMoreActivity productFeedBackMoreActivity) {
        this.mIView=productFeedBackMoreActivity;
    }


}
