/*
 * Requests one page of products with the parameters the fragment builds and reports the outcome
 * back to ProductFragment. A normal response goes to onGetDatasSuccess, and a failure response
 * goes to onGetDatasFailed with the server's message. A thrown error goes to onGetDatasFailed with
 * the fixed NetConstant.ERROR_NET text. The fragment uses these callbacks to end a refresh or mark
 * a load-more as failed.
 */
package com.common.commonproject.modules.product.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.ApiService;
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
    public void getProductList(HashMap<String, Object> params) {
        // The API instance is fetched again on every call rather than kept as a field.
        ApiService apiInstance = RetrofitHelper.getInstance();
        apiInstance.getProductList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<ProductListResponseBean>() {

                    @Override
                    public void onSuccess(ProductListResponseBean productListResponseBean, String code, String message) {
                        mIView.onGetDatasSuccess(productListResponseBean);
                    }

                    @Override
                    public void onFailure(ProductListResponseBean productListResponseBean, String code, String message) {
                        mIView.onGetDatasFailed(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the view cannot tell a network error from
                        // other exceptions except by this constant text.
                        mIView.onGetDatasFailed(NetConstant.ERROR_NET);
                    }
                }));
    }
}
