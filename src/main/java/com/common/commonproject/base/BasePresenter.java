/*
 * Base presenter whose only shared piece is the Rx scheduler transformer from RxSchedulerUtils.
 */
package com.common.commonproject.base;

import com.common.commonproject.utils.RxSchedulerUtils;

import rx.Observable;

public abstract class BasePresenter {

    /**
     * 请求在 io 线程，结果回到主线程
     */
    public static <T> Observable.Transformer getTransformer() {
        return RxSchedulerUtils.normalSchedulersTransformer();
    }
}
