/*
 * Declares two empty interfaces, and both "more" activities implement IView only to mark their
 * role.
 */
package com.common.commonproject.modules.product.productfeedback.more;

public interface ProductFeedBackMoreContract {
    interface IView {

    }

    interface IPrenster {

    }
}
