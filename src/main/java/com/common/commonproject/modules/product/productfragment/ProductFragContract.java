/*
 * Pairs the product list view with its presenter. The presenter takes a map of query parameters,
 * and the view gets either the parsed list or a failure message.
 */
package com.common.commonproject.modules.product.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;

import java.util.HashMap;

public class ProductFragContract {

    interface IView {

        void onGetDatasSuccess(ProductListResponseBean data);

        void onGetDatasFailed(String msg);
    }

    interface IPresenter {

        void getProductList(HashMap<String, Object> params);
    }
}
