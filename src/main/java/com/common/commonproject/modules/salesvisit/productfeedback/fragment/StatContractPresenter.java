/*
 * Requests contract statistics for a date type and hands the result to a StatContractFrag.
 * getMaterials picks an Observable by DATE_TYPE, applies the shared scheduler transformer and
 * subscribes with a DkSubscriber. Its listener forwards success data to onGetMaterialsSuccess and
 * failure messages to onGetMaterialsFailed. The view and the ApiService from RetrofitHelper are
 * fixed at construction.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class StatContractPresenter implements StatContractFragContract.IPrenster {

    private final ApiService mApiInstance;
    private final StatContractFrag mIView;

    public StatContractPresenter(StatContractFrag productFeedFrag) {
        this.mIView = productFeedFrag;
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getMaterials(DATE_TYPE dateType, HashMap<String, String> hashMap) {

        Observable<BaseResponseBean<StatContractBean>> observable = null;

        // Each of day, month and season calls returnBossIndex with the same map, so the date type
        // does not change the request here; any difference in range has to come from hashMap.
        switch (dateType) {
            case day:
                observable = mApiInstance.returnBossIndex(hashMap);
                break;

            case month:
                observable = mApiInstance.returnBossIndex(hashMap);
                break;

            case season:
                observable = mApiInstance.returnBossIndex(hashMap);
                break;
        }

        // A DATE_TYPE constant outside the three cases leaves observable null; then no request is
        // sent and neither view callback runs.
        if (observable != null) {
            observable
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<>(mIView.getContext(), getClass(), true, new DkListener<StatContractBean>() {
                        @Override
                        public void onSuccess(StatContractBean materials, String code, String message) {
                            mIView.onGetMaterialsSuccess(materials);
                        }

                        @Override
                        public void onFailure(StatContractBean materials, String code, String message) {
                            mIView.onGetMaterialsFailed(message);
                        }
                    }));
        }
    }
}
