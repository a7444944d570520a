/*
 * Loads one page of feedback for a tab and hands the result back to the fragment. The status picks
 * the endpoint path, and the request runs through the shared scheduler transform. Each of the
 * subscriber's three outcomes maps to one view callback.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackfragment;

import android.text.TextUtils;

import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

public class FeedBackFragPresenter implements FeedBackFragContract.IPresenter {

    private static final String prorocessedurl = "/api/feedback/processed/list";
    private static final String tobeProcessedurl = "/api/feedback/dealing/list";
    /**
     * Held as the concrete fragment rather than the view interface, because the subscriber needs
     * its activity.
     */
    private final FeedBackFragment mIView;

    public FeedBackFragPresenter(FeedBackFragment feedBackFragment) {
        mIView = feedBackFragment;
    }

    @Override
    public void getFeedBackList(FeedBackFragment.FeedBackStatus status, int pageIndex, int pageSize) {
        ApiService apiService = RetrofitHelper.getInstance();
        String url = null;
        switch (status) {
            case tobeprocessed:
                url = tobeProcessedurl;
                break;
            case processed:
                url = prorocessedurl;
                break;
        }
        // No request is made if the status matched neither case.
        if (TextUtils.isEmpty(url))
            return;
        apiService.getFeedBackList(url, pageIndex, pageSize)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<FeedBackResponseBean>() {
                    @Override
                    public void onSuccess(FeedBackResponseBean feedBackResponseBean, String code, String message) {
                        mIView.onGetDatasSuccess(feedBackResponseBean);
                    }

                    // A server-side failure passes the server's message on, so the fragment can
                    // toast it.
                    @Override
                    public void onFailure(FeedBackResponseBean feedBackResponseBean, String code, String message) {
                        mIView.onGetDatasFailed(message);
                    }

                    // Thrown errors get a fixed network-error text instead of the exception's
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        mIView.onGetDatasFailed(NetConstant.ERROR_NET);
                    }
                }));
    }
}
