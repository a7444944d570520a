/*
 * Presenter that picks one of three ApiService sales-visit stat calls by level, sends the query
 * map, and reports the parsed response or the failure message to a SalesVisitCharactorAct view.
 * getDatas is the only entry point, and each call subscribes anew. Results reach the view only
 * through setOnGetDataSuccess or setOnGetDataFailed.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class ProductFeedBackCharacterP implements ProductFeedBackCharactorContract.IPrenster {
    private static final String pathBoss = "/api/stat/follow/boss/area";
    private static final String pathArea = "/api/stat/follow/boss/director";
    private static final String pathOffice = "/api/stat/follow/boss/office";


    private final SalesVisitCharactorAct mIView;
    private final ApiService mApiInstance;

    /**
     * The view is held for the presenter's whole lifetime and is also handed to each DkSubscriber.
     */
    public ProductFeedBackCharacterP(SalesVisitCharactorAct productFeedBackCharactorAct) {
        mIView = productFeedBackCharactorAct;
        mApiInstance = RetrofitHelper.getInstance();
    }


    /**
     * 获取数据
     */

    @Override
    public void getDatas(int levelType, HashMap<String, Object> hashMap) {
        Observable observable = null;
        // A null map is replaced with an empty one, so a call with no filters still sends a
        // request.
        if (hashMap == null) hashMap = new HashMap<>();

        // Only levelType 0 (boss), 1 (area) and 2 (office) issue a request; any other value leaves
        // observable null, so nothing is sent and the view gets neither callback.
        switch (levelType) {
            case 0:
                observable = mApiInstance.getSalesVisitDataBoss(hashMap);
                break;
            case 1:
                observable = mApiInstance.getSalesVisitDataArea(hashMap);
                break;
            case 2:
                observable = mApiInstance.getSalesVisitDataOffice(hashMap);

                break;
        }

        if (observable != null) {
            // The shared scheduler transformer is applied before subscribing. On success the view
            // receives the whole response object; on failure it receives only the message text,
            // and the failure's response and code are ignored.
            observable.compose(RxSchedulerUtils.<BaseResponseBean<SalesVisitDataBossResposne>>normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<SalesVisitDataBossResposne>(mIView, getClass(), true, new DkListener<SalesVisitDataBossResposne>() {
                        @Override
                        public void onSuccess(SalesVisitDataBossResposne salesVisitDataBossResposne, String code, String message) {
                            mIView.setOnGetDataSuccess(salesVisitDataBossResposne);
                        }

                        @Override
                        public void onFailure(SalesVisitDataBossResposne salesVisitDataBossResposne, String code, String message) {
                            mIView.setOnGetDataFailed(message);
                        }
                    }));
        }
    }

}
