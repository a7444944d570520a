/*
 * Loads material lists for the feedback fragment. getMaterials picks one of three API calls by the
 * date type and applies the shared scheduler transformer. It then subscribes with a DkSubscriber
 * whose listener hands the list or the message back to the fragment. The fragment supplies both
 * the view callbacks and the context the subscriber is built with.
 */
package com.common.commonproject.modules.product.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.Material;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class ProductFeedBackPresenter implements ProductFeedBackFragContract.IPrenster {

    /**
     * Typed as the concrete fragment, so that its getContext() can go to the subscriber as well as
     * its callbacks.
     */
    private final ProductFeedFrag mIView;
    private final ApiService mApiInstance;

    public ProductFeedBackPresenter(ProductFeedFrag productFeedFrag) {
        mIView = productFeedFrag;
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getMaterials(DATE_TYPE dateType, HashMap<String, Object> params) {
        // Stays null if the switch matches no case; then no request is made and neither callback
        // fires.
        Observable<BaseResponseBean<ArrayList<Material>>> observable = null;
        switch (dateType) {
            case day:
                observable = mApiInstance.getMaterialDay(params);
                break;
            case month:
                observable = mApiInstance.getMaterialMonth(params);
                break;
            case season:
                observable = mApiInstance.getMaterialSeason(params);
                break;
        }
        if (observable != null) {
            // The scheduler transformer is applied before subscribing, so the listener callbacks
            // run on whatever thread that transformer selects.
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber(mIView.getContext(), getClass(), true, new DkListener<ArrayList<Material>>() {
                        @Override
                        public void onSuccess(ArrayList<Material> materials, String code, String msg) {
                            mIView.onGetMaterialsSuccess(materials);
                        }

                        @Override
                        public void onFailure(ArrayList<Material> materials, String code, String msg) {
                            // Only the message reaches the view; any list delivered with the
                            // failure is ignored.
                            mIView.onGetMaterialsFailed(msg);
                        }
                    }));
        }
    }
}
