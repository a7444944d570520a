/*
 * Empty marker interfaces; both more activities implement IView, which requires no methods.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

public interface ProductFeedBackMoreContract {

    interface IView {

    }

    interface IPrenster {

    }
}
