/*
 * Pairs the product-category screen with its loader: the presenter's getCategories reports back
 * through the view's success or failure callback.
 */
package com.common.commonproject.modules.salesvisit;

import com.common.commonproject.bean.ProductCategoryBean;

import java.util.ArrayList;

public interface ProductContract {

    interface IView {
        void onGetCategoriesSuccess(ArrayList<ProductCategoryBean> productCategoryBeans);

        void onGetCategoriesFailed(String message);

    }

    interface IPrenster {
        void getCategories();
    }
}
