/*
 * Turns a date type and a map of request parameters into a call to the sales-visit endpoint and
 * hands the result back to the fragment. The presenter keeps the fragment and the shared API
 * instance from construction. getData builds the observable, applies the project's scheduler
 * transformer, and subscribes with a listener that forwards success to onGetSalesVisitDataSuccess
 * and failure to onGetSalesVisitDataFailed.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class ProductFeedBackPresenter implements SalesVisitContract.IPrenster{

    private final SalesVisitFrag mIView;
    private final ApiService mApiInstance;

    public ProductFeedBackPresenter(SalesVisitFrag productFeedFrag) {
        mIView = productFeedFrag;
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getData(DATE_TYPE key, HashMap<String, Object> map) {
        Observable<BaseResponseBean<SalesVisitDataBossResposne>> observable = null;
        // Day, month and season all call the same endpoint, so only the date range in map tells
        // them apart. key must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (key){
            case day:
                observable = mApiInstance.getSalesVisitDataBoss(map);
                break;
            case month:
                observable = mApiInstance.getSalesVisitDataBoss(map);
                break;
            case season:
                observable = mApiInstance.getSalesVisitDataBoss(map);
                break;
            default:
                break;
        }
        // Any other date type leaves observable null; then no request is made and the view gets no
        // callback.
        if(observable != null){
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber(mIView.getContext(), getClass(), true, new DkListener<SalesVisitDataBossResposne>() {
                        @Override
                        public void onSuccess(SalesVisitDataBossResposne salesVisitDataBossResposne, String code, String message) {
                            mIView.onGetSalesVisitDataSuccess(salesVisitDataBossResposne);
                        }

                        @Override
                        public void onFailure(SalesVisitDataBossResposne materials, String code, String message) {
                            mIView.onGetSalesVisitDataFailed(message);
                        }
                    }));
        }
    }
}
