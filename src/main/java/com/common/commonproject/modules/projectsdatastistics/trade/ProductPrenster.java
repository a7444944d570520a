/*
 * Loads the product category list for ProductListActivity. getCategories requests the list from
 * the shared RetrofitHelper instance and applies the project's scheduler transformer. It then
 * subscribes with a DkSubscriber tied to the activity, whose listener forwards the list on success
 * or the message on failure.
 */
package com.common.commonproject.modules.projectsdatastistics.trade;

import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;

public class ProductPrenster implements ProductContract.IPrenster {


    /**
     * The concrete activity serves both as the DkSubscriber's first argument and as the target of
     * the view callbacks.
     */
    private final ProductListActivity mIView;

    public ProductPrenster(ProductListActivity productDetailActivity) {
        mIView = productDetailActivity;


    }


    @Override
    public void getCategories() {
        RetrofitHelper.getInstance()
                .getProductCategoryList()
                .compose(RxSchedulerUtils.<ArrayList<ProductCategoryBean>>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProductCategoryBean>>(mIView, getClass(), true, new DkListener<ArrayList<ProductCategoryBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code, String message) {
                        // The list is handed over as is; the activity then inserts its "all" entry
                        // into this same list.
                        mIView.onGetCategoriesSuccess(ProductCategoryBeans);
                    }

                    @Override
                    public void onFailure(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code, String message) {
                        mIView.onGetCategoriesFailed(message);

                    }
                }));

    }

}
