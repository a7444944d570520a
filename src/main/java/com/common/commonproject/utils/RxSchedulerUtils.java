/*
 * Builds an RxJava 1 Transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread. Apply it with compose() so the work runs off the UI thread.
 */
package com.common.commonproject.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulerUtils {

    /**
     * 请求在 io 线程，结果回到主线程
     */
    public static <T> Observable.Transformer normalSchedulersTransformer() {
        Observable.Transformer<T, T> transformer = observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return transformer;
    }
}
