package com.common.commonproject.net.subscriber;

/**
 * <p>
 * 网络回调
 */
public abstract class DkListener2<T> {


    /**
     * 请求成功
     *
     * @param result
     */
    public abstract void onSuccess(T result);

    /**
     * 请求失败
     *
     * @param result
     */
    public abstract void onFailure(T result);

    /**
     * 请求完成
     */
    public void onFinish() {

    }

    /**
     * 请求出错
     *
     * @param e 错误实体
     */
    public void onError(Throwable e) {

    }

}
