/*
 * Fetches one page of products through RetrofitHelper with the caller's parameters, applies the
 * shared scheduler transformer and reports back to the fragment. A server success hands the whole
 * response bean to onGetDatasSuccess. A server-side failure and a thrown error both end in
 * onGetDatasFailed: the first passes the server's message, the second a fixed network-error text.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfragment;

import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class ProductFragPresenter implements ProductFragContract.IPresenter {

    /**
     * Typed as the concrete fragment, which also supplies getActivity() for the subscriber.
     */
    private final ProductFragment mIView;

    public ProductFragPresenter(ProductFragment iView) {
        mIView = iView;
    }


    @Override
    public void getProductList(HashMap<String, Object> params) {
        RetrofitHelper.getInstance().getProductList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mIView.getActivity(), getClass(), true, new DkListener<ProductListResponseBean>() {
                    @Override
                    public void onSuccess(ProductListResponseBean data, String code, String message) {
                        mIView.onGetDatasSuccess(data);
                    }

                    @Override
                    public void onFailure(ProductListResponseBean data, String code, String message) {
                        mIView.onGetDatasFailed(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.onGetDatasFailed(NetConstant.ERROR_NET);
                    }
                }));
    }
}
