/*
 * Loads the contract statistics for the fragment and hands the outcome back to it. getMaterials
 * picks an observable by date type, but the day, month and season cases all call returnBossIndex
 * with the same map, so the date type only decides whether a request is made at all. A
 * DkSubscriber carries the response to onGetMaterialsSuccess, or sends only the message to
 * onGetMaterialsFailed. A null dateType makes the enum switch throw NullPointerException before
 * any request.
 */
package com.common.commonproject.modules.product.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class StatContractPresenter implements StatContractFragContract.IPrenster {

    private final StatContractFrag mIView;
    private final ApiService mApiInstance;

    public StatContractPresenter(StatContractFrag productFeedFrag) {
        this.mIView = productFeedFrag;

        // The API instance is fetched once here and reused by every getMaterials call.
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getMaterials(DATE_TYPE dateType, HashMap<String, String> map) {
        // Stays null for any date type not matched below, and then nothing is sent and the view
        // gets no callback.
        Observable<BaseResponseBean<StatContractBean>> observable = null;
        switch (dateType) {
            case day:
                //日
                observable = mApiInstance.returnBossIndex(map);
                break;
            case month:

                //月
                observable = mApiInstance.returnBossIndex(map);
                break;
            case season:
                //季
                observable = mApiInstance.returnBossIndex(map);
                break;
        }

        if (observable != null) {
            // Runs through the shared RxSchedulerUtils transformer before subscribing, and the
            // fragment's context goes to DkSubscriber.
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber(mIView.getContext(), getClass(), true, new DkListener<StatContractBean>() {

                        @Override
                        public void onSuccess(StatContractBean materials, String code, String message) {
                            mIView.onGetMaterialsSuccess(materials);
                        }

                        @Override
                        public void onFailure(StatContractBean materials, String code, String message) {
                            // Only the message reaches the view; the code and any partial bean are
                            // dropped.
                            mIView.onGetMaterialsFailed(message);
                        }
                    }));
        }
    }
}
