/*
 * Sends one project-statistics request chosen by a level number and forwards the outcome to a
 * NewStatisticsCharactorAct screen. getDatas builds the observable, applies the shared scheduler
 * transformer and subscribes with a DkSubscriber whose listener calls back into the screen. The
 * screen and the API instance are fixed at construction, so one presenter serves one screen for
 * its whole life.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * Presenter for project statistics. It picks the boss, area or office endpoint by level and passes the
 * result or error message back to the screen.
 */
public class ProductFeedBackCharacterP implements ProductFeedBackCharactorContract.IPrenster {

    private final ApiService mApiInstance;
    private final NewStatisticsCharactorAct mIView;


    /**
     * The API instance is taken from RetrofitHelper.getInstance() once here and reused by every
     * getDatas call.
     */
    public ProductFeedBackCharacterP(NewStatisticsCharactorAct productFeedBackCharactorAct) {
        this.mIView = productFeedBackCharactorAct;
        mApiInstance= RetrofitHelper.getInstance();
    }


    @Override
    public void getDatas(int levelType, HashMap<String, Object> map) {
        Observable<BaseResponseBean<ProjectStatisticsResponse>> observable=null;
        // A null map is replaced by an empty one, so each endpoint always receives a map, even
        // when the caller has no filters.
        if(map==null){
            map=new HashMap<>();
        }
        // Levels 0 (局), 1 and 2 have an endpoint. Any other value leaves observable null and no
        // request is sent.
        switch (levelType) {
            case 0:
                observable=   mApiInstance.getProjectStatisticsData(map);
                break;
            case 1:        //区域
                observable=   mApiInstance.getProjectStatisticsArea(map);
                break;
            case 2:
                 observable=  mApiInstance.getProjectStatisticsOffice(map);
                break;
        }
        if(observable!=null){
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<ProjectStatisticsResponse>(mIView, this.getClass(), true,new DkListener<ProjectStatisticsResponse>() {
                @Override
                public void onSuccess(ProjectStatisticsResponse characterResponse, String code, String message) {
                    // On success the whole ProjectStatisticsResponse goes to the screen unchanged.
                    mIView.setOnGetDataSuccess(characterResponse);
                }

                @Override
                public void onFailure(ProjectStatisticsResponse msg, String code, String message) {
                    // The failure path forwards only the message text; the response object and the
                    // code are dropped.
                    mIView.setOnGetDataFailed(message);
                }
            }));
        }

    }
}
