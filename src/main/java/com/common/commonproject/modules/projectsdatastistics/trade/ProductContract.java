/*
 * Links the category-list screen to its presenter: getCategories reports back through the view's
 * success or failure callback.
 */
package com.common.commonproject.modules.projectsdatastistics.trade;

import com.common.commonproject.bean.ProductCategoryBean;

import java.util.ArrayList;

public interface ProductContract {
    interface IView {
        //商品类型获取响应
        void onGetCategoriesSuccess(ArrayList<ProductCategoryBean> productCategoryBeans);

        void onGetCategoriesFailed(String message);

    }

    interface IPrenster {
        void getCategories();
    }
}
