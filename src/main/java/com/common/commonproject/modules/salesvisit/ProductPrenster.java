/*
 * Loads the product category list for ProductListActivity and hands the outcome back to it. The
 * RetrofitHelper request goes through the shared scheduler transformer and is subscribed with a
 * DkSubscriber, whose listener forwards either the list or a failure message to the activity.
 */
package com.common.commonproject.modules.salesvisit;

import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;

public class ProductPrenster implements ProductContract.IPrenster {

    /**
     * Held as the concrete activity, which the DkSubscriber is also given.
     */
    private final ProductListActivity mIView;

    public ProductPrenster(ProductListActivity productDetailActivity) {
        mIView = productDetailActivity;
    }


    @Override
    public void getCategories() {
        RetrofitHelper.getInstance().getProductCategoryList()
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mIView, getClass(), true, new DkListener<ArrayList<ProductCategoryBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code, String message) {
                        mIView.onGetCategoriesSuccess(ProductCategoryBeans);
                    }

                    @Override
                    public void onFailure(ArrayList<ProductCategoryBean> ProductCategoryBeans, String code,String message) {
                        // Only the message reaches the view; the code and any list are dropped.
                        mIView.onGetCategoriesFailed(message);
                    }
                }));
    }
}
