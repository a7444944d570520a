/*
 * Pairs the product list view callbacks with the presenter call; both interfaces are
 * package-private, so only classes in this package can implement them.
 */
package com.common.commonproject.modules.salesvisit.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;

import java.util.HashMap;

public class ProductFragContract {

    interface IView {
        void onGetDatasSuccess(ProductListResponseBean data);

        void onGetDatasFailed(String message);
    }

    interface IPresenter {
        void getProductList(HashMap<String, Object> map);
    }
}
