/*
 * Loads statistics for a date range and sends the outcome to the fragment. getData asks the
 * ApiService from RetrofitHelper for the request and applies the shared scheduler transformer. It
 * then subscribes with a DkSubscriber built on the fragment's context. Success passes the data
 * bean to onGetSalesVisitDataSuccess, and failure passes only msgInfo to
 * onGetSalesVisitDataFailed.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class ProductFeedBackPresenter implements SalesVisitContract.IPrenster {
    /**
     * Typed as the concrete fragment, so the presenter works only with NewStatisticsFrag.
     */
    private final NewStatisticsFrag mIView;
    private final ApiService mApiInstance;
    public ProductFeedBackPresenter(NewStatisticsFrag productFeedFrag) {
        this.mIView = productFeedFrag;
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getData(HashMap<String,Object> params) {
        Observable<BaseResponseBean<ProjectStatisticsResponse>> salesVisitData = mApiInstance.getProjectStatisticsData(params);
        // A null observable means no request is made and neither callback runs.
        if (salesVisitData != null)
            salesVisitData.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<>(
                            mIView.getContext(), getClass(), true,
                            new DkListener<ProjectStatisticsResponse>() {
                                @Override
                                public void onSuccess(ProjectStatisticsResponse dataBean, String msgCode, String msgInfo) {
                                    mIView.onGetSalesVisitDataSuccess(dataBean);
                                }

                                @Override
                                public void onFailure(ProjectStatisticsResponse dataBean, String msgCode, String msgInfo) {
                                    mIView.onGetSalesVisitDataFailed(msgInfo);
                                }
                            }));
    }
}
