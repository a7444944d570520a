/*
 * Pairs the paged feedback-list request with its two callbacks: the parsed response on success, or
 * a message string on failure.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackfragment;

import com.common.commonproject.bean.FeedBackResponseBean;

public class FeedBackFragContract {
    interface IPresenter {
        void getFeedBackList(FeedBackFragment.FeedBackStatus status, int pageIndex, int pageSize);

    }

    interface IView {
        void onGetDatasSuccess(FeedBackResponseBean feedBackResponseBean);
        void onGetDatasFailed(String message);
    }
}
