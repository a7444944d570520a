package com.common.commonproject.third.retrofitlibrary;

/**
 * ProgressCancelListener 监听
 *
 */
public interface ProgressCancelListener {
    //取消订阅回调
    void onCancelProgress();
}
