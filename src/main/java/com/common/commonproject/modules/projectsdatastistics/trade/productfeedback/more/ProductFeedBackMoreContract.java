/*
 * Empty interfaces naming the view and presenter roles for these screens.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.more;

public interface ProductFeedBackMoreContract {
    interface IView {

    }

    interface IPrenster {

    }
}
