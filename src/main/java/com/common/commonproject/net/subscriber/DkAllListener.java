package com.common.commonproject.net.subscriber;

/**
 * <p>
 * 网络回调
 */
public abstract class DkAllListener<T> {


    /**
     * 请求成功
     *
     * @param data 返回对象
     * @param code 返回code
     * @param msg  返回信息
     */
    public abstract void onSuccess(T data, String code, String msg);

    /**
     * 请求失败
     *
     * @param data 返回对象
     * @param code 返回code
     * @param msg  返回信息
     */
    public abstract void onFailure(T data, String code, String msg);

    /**
     * 请求完成
     */
    public abstract void onFinish();

    /**
     * 请求出错
     *
     * @param e 错误实体
     */
    public abstract void onError(Throwable e);

}
