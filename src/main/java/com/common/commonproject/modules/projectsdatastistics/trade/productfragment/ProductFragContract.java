/*
 * Pairs the product list view's two callbacks, one for a parsed response and one for an error
 * message, with a presenter that takes the request parameters as a map.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;

import java.util.HashMap;

public class ProductFragContract {

    interface IView {
        void onGetDatasSuccess(ProductListResponseBean data);
        void onGetDatasFailed(String errMsg);
    }

    interface IPresenter {
        void getProductList(HashMap<String, Object> params);
    }

}
