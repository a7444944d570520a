/*
 * Loads the product category list and reports the outcome to ProductListActivity. The request
 * comes from the shared Retrofit helper and gets the common scheduler transformer. A DkSubscriber
 * with a listener then turns the response into one of two view callbacks: the list on success, or
 * the message on failure.
 */
package com.common.commonproject.modules.product;

import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;

public class ProductPrenster implements ProductContract.IPrenster {


    /**
     * This is the concrete activity, not the IView interface. Results are delivered straight to
     * its callbacks.
     */
    private final ProductListActivity mIView;

    public ProductPrenster(ProductListActivity productDetailActivity) {
        mIView = productDetailActivity;
    }

    @Override
    public void getCategories() {

        // A new request is issued on each call, and each one calls back the view independently.
        RetrofitHelper.getInstance().getProductCategoryList()
                .compose(RxSchedulerUtils.normalSchedulersTransformer()).
                subscribe(new DkSubscriber<>(mIView, getClass(), true, new DkListener<ArrayList<ProductCategoryBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code, String message) {
                        mIView.onGetCategoriesSuccess(ProductCategoryBeans);
                    }

                    @Override
                    public void onFailure(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code, String message) {
                        // Only the message goes to the view. The code and any partial list passed
                        // to onFailure are ignored.
                        mIView.onGetCategoriesFailed(message);
                    }
                }));

    }

}
