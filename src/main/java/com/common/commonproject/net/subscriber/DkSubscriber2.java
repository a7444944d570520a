/*
 * Subscriber for raw responses of any type T: onNext hands each item straight to
 * DkListener2.onSuccess with no code check, while the progress dialog is shown on start and
 * dismissed on completion or error. This class never calls the listener's onFailure.
 */
package com.common.commonproject.net.subscriber;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * <p>
 *  处理请求结果
 *
 * @param <T>
 */
public class DkSubscriber2<T> extends Subscriber<T> implements ProgressCancelListener {
    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";
    public static String ERR_NETWORK_CODE = "0";

    private ProgressDialogHandler mProgressDialogHandler;//progressdialog控制
    public Context context;//上下文
    private DkListener2<T> mDkListener2;
    public boolean isShowDialog = true;//是否显示等待框

    public DkSubscriber2(Context context, DkListener2<T> dkListener2) {
        this.context = context;
        this.mDkListener2 = dkListener2;
        this.mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public DkSubscriber2(Context context, boolean isShowDialog, DkListener2<T> dkListener2) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.mDkListener2 = dkListener2;
        this.mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    @Override
    public void onStart() {
        if (isShowDialog) {
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {

        // Unlike DkSubscriber, onNext does not dismiss, so the dialog stays up until onCompleted
        // or onError.
        if (isShowDialog) {
            dismissProgressDialog();
        }
        mDkListener2.onFinish();
    }

    @Override
    public void onNext(T httpResponse) {
        mDkListener2.onSuccess(httpResponse);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged and forwarded; no toast is shown, leaving user feedback to the
        // listener's onError, which does nothing by default.
        Log.i("httperror", e.toString());

        if (isShowDialog) {
            dismissProgressDialog();
        }

        mDkListener2.onError(e);
    }


    private void showProgressDialog() {
        if (this.mProgressDialogHandler != null) {
            this.mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }


    private void dismissProgressDialog() {
        if (this.mProgressDialogHandler != null) {
            this.mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Nulling the handler turns later show or dismiss calls into no-ops, so a second
            // dismiss is never posted.
            this.mProgressDialogHandler = null;
        }

    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
