/*
 * Implemented by both request subscribers, whose onCancelProgress unsubscribes the running
 * request.
 */
package com.common.commonproject.net.subscriber;

public interface ProgressCancelListener {

    /**
     * 取消订阅回调
     */
    void onCancelProgress();
}
