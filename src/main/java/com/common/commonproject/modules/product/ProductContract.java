/*
 * Declares the view and presenter callbacks for loading product categories: the presenter fetches
 * them, and the view receives either the list or an error message.
 */
package com.common.commonproject.modules.product;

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
