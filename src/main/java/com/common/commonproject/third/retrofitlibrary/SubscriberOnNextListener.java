/*
 * Two-method callback that receives each result item of a request, or its error.
 */
package com.common.commonproject.third.retrofitlibrary;

/**
 * 成功后的回调
 */
public interface SubscriberOnNextListener<T> {

    void onNext(T o);

    void onError(Throwable e);
}
