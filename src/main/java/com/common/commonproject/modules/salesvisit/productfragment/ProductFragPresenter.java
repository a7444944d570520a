/*
 * Loads one page of products for a ProductFragment and reports back through its IView callbacks.
 * The request map goes to RetrofitHelper's getProductList and runs through the shared scheduler
 * transformer. The result is subscribed with a DkSubscriber built from the fragment's activity.
 */
package com.common.commonproject.modules.salesvisit.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class ProductFragPresenter implements ProductFragContract.IPresenter {

    private final ProductFragment mIView;

    public ProductFragPresenter(ProductFragment productFragment) {
        this.mIView = productFragment;
    }

    @Override
    public void getProductList(HashMap<String, Object> map) {
        RetrofitHelper.getInstance()
                .getProductList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mIView.getActivity(), getClass(), true, new DkListener<ProductListResponseBean>() {
                    @Override
                    public void onSuccess(ProductListResponseBean productListResponseBean, String code, String message) {
                        mIView.onGetDatasSuccess(productListResponseBean);
                    }

                    @Override
                    public void onFailure(ProductListResponseBean productListResponseBean, String code, String message) {
                        mIView.onGetDatasFailed(message);
                    }

                    // A thrown error is reported with the fixed NetConstant.ERROR_NET text rather
                    // than the Throwable's message, while onFailure passes on the message it
                    // receives. Both lead to onGetDatasFailed, so the fragment treats them alike.
                    @Override
                    public void onError(Throwable e) {
                        mIView.onGetDatasFailed(NetConstant.ERROR_NET);
                    }
                }));
    }
}
