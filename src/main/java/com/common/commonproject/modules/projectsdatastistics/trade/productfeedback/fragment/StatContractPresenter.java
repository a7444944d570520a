/*
 * Fetches contract statistics for the fragment. getMaterials picks a request by date type, applies
 * the shared scheduler transformer and subscribes with a listener that forwards the outcome to the
 * fragment. A success hands the response bean to onGetMaterialsSuccess, and a failure hands only
 * the error description to onGetMaterialsFailed. The fragment and the API instance are fixed at
 * construction and reused by every call.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class StatContractPresenter implements StatContractFragContract.IPrenster {
    /**
     * The fragment that receives results; it also supplies the Context given to the subscriber.
     */
    private final StatContractFrag mIView;
    private final ApiService mApiInstance;

    public StatContractPresenter(StatContractFrag productFeedFrag) {
        this.mIView = productFeedFrag;
        // Obtained from RetrofitHelper once, so every getMaterials call reuses this instance.
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getMaterials(DATE_TYPE dateType, HashMap<String, String> params) {
        // Stays null if dateType matches none of the cases below; the guard then skips the
        // request, and the view gets no callback at all.
        Observable<BaseResponseBean<StatContractBean>> observable = null;
        // Day, month and season all issue returnBossIndex with the same params map, so any
        // period-specific values have to be carried in params.
        switch (dateType) {
            case day:
                observable = mApiInstance.returnBossIndex(params);
                break;
            case month:
                observable = mApiInstance.returnBossIndex(params);
                break;
            case season:
                observable = mApiInstance.returnBossIndex(params);
                break;
        }
        if (observable != null) {
            // Threading for the request is set by the transformer before subscribing; the result
            // arrives through the DkListener below.
            observable.compose(RxSchedulerUtils.<BaseResponseBean<StatContractBean>>normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<>(mIView.getContext(), this.getClass(), true, new DkListener<StatContractBean>() {
                        @Override
                        public void onSuccess(StatContractBean materials, String errorCode, String errorDesc) {
                            mIView.onGetMaterialsSuccess(materials);
                        }

                        @Override
                        public void onFailure(StatContractBean materials, String errorCode, String errorDesc) {
                            // Only the error text reaches the view; the bean and the error code
                            // are not passed on.
                            mIView.onGetMaterialsFailed(errorDesc);
                        }
                    }));
        }
    }

}
