/*
 * Handles a Retrofit/RxJava request whose body is a BaseResponseBean, driving a progress dialog
 * and routing results to a DkListener. onStart calls showProgressDialog; onNext, onCompleted and
 * onError call dismissProgressDialog and then the listener. onNext splits on the server code: "OK"
 * gives onSuccess, "Unauthorized" gives onFailure plus a jump to LoginActivity, and any other code
 * gives onFailure only when isShowMessage is set. onCancelProgress, the ProgressCancelListener
 * hook passed to the handler, unsubscribes so no later callbacks arrive.
 */
package com.common.commonproject.net.subscriber;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * <p>
 *  处理请求结果
 *
 * @param <T>
 */
public class DkSubscriber<T> extends Subscriber<BaseResponseBean<T>> implements ProgressCancelListener {
    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";
    public static String ERR_NETWORK_CODE = "0";

    /**
     * Set to null by the first dismissProgressDialog call, so later show or dismiss calls on this
     * subscriber do nothing.
     */
    private ProgressDialogHandler mProgressDialogHandler;//progressdialog控制
    private Class<T> classData;
    public Context mContext;//上下文
    private DkListener<T> mDkListener;
    /**
     * When false, responses whose code is neither "OK" nor "Unauthorized" are dropped without
     * calling onFailure.
     */
    private boolean isShowMessage = true;//显示网络返回的错误信息
    public boolean isShowDialog = true;//是否显示等待框
    private boolean isToLogin = false;//是否需要转跳登录页

    /**
     * Every constructor builds the handler with this subscriber as its cancel listener; flags not
     * passed keep their defaults of dialog shown, messages shown and no login jump. cl is used
     * only for its name in the error log.
     */
    public DkSubscriber(Context context, Class cl, DkListener<T> dkListener) {
        this.mContext = context;
        this.classData = cl;
        this.mDkListener = dkListener;
        this.mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public DkSubscriber(Context context, Class cl, boolean isShowDialog, DkListener<T> dkListener) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.classData = cl;
        this.mDkListener = dkListener;
        this.mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public DkSubscriber(Context context, Class cl, boolean isShowDialog, boolean isShowMessage, DkListener<T> dkListener) {
        this.mContext = context;
        this.classData = cl;
        this.isShowDialog = isShowDialog;
        this.isShowMessage = isShowMessage;
        this.mDkListener = dkListener;
        this.mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public DkSubscriber(Context context, Class cl, boolean isShowDialog, boolean isShowMessage, boolean isToLogin, DkListener<T> dkListener) {
        this.mContext = context;
        this.classData = cl;
        this.isShowDialog = isShowDialog;
        this.isShowMessage = isShowMessage;
        this.mDkListener = dkListener;
        this.isToLogin = isToLogin;
        this.mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    @Override
    public void onStart() {
        if (isShowDialog) {
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {

        if (isShowDialog) {
            dismissProgressDialog();
        }
        // onNext has usually dismissed already, in which case the handler is null and this call is
        // a no-op before onFinish runs.
        mDkListener.onFinish();
    }

    @Override
    public void onNext(BaseResponseBean<T> httpResponse) {
        if (isShowDialog) {
            dismissProgressDialog();
        }

        // code must be non-null; a null code throws a NullPointerException here.
        if (httpResponse.code.equals("OK")) {
            mDkListener.onSuccess(httpResponse.data, httpResponse.code, httpResponse.message);
        } else if (httpResponse.code.equals("Unauthorized")) {
            // Forced to true just before the check, so every Unauthorized response leads to the
            // login screen; the flag is reset after the activity is started.
            isToLogin = true;
            DkSPUtils.saveString("", "");
            mDkListener.onFailure(httpResponse.data, httpResponse.code, httpResponse.message);
            if (isToLogin) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities,
                // leaving LoginActivity as the only screen, and NEW_TASK also lets a non-Activity
                // context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                isToLogin = false;
            }
        } else {
            if (isShowMessage) {//显示信息为true，走接口错误信息
                mDkListener.onFailure(httpResponse.data, httpResponse.code, httpResponse.message);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        DkLogUtils.e("httperror:---" + classData.getName() + "---" + e.toString());

        if (isShowDialog) {
            dismissProgressDialog();
        }

        // The listener hears of the error before the toast, which is chosen by exception type; for
        // example a SocketTimeoutException matches the timeout branch, while anything unmatched,
        // such as a JSON parsing exception, shows the parse-error text.
        mDkListener.onError(e);
        if (e instanceof ConnectException) { //判断请求异常如果是网络则弹出一个toast
            DkToastUtils.showToast("网络连接异常");

        } else if (e instanceof UnknownHostException) {

            DkToastUtils.showToast("网络异常");

        } else if (e instanceof HttpException) {
            DkToastUtils.showToast("服务器异常：" + ((HttpException) e).code());
        } else if (e instanceof TimeoutException | e instanceof SocketTimeoutException) {
            DkToastUtils.showToast("网络请求超时");
        } else {
            DkToastUtils.showToast("数据解析异常");
        }
        e.printStackTrace();

    }


    private void showProgressDialog() {
        if (this.mProgressDialogHandler != null) {
            this.mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        if (this.mProgressDialogHandler != null) {
            this.mProgressDialogHandler.obtainMessage(2).sendToTarget();
            this.mProgressDialogHandler = null;
        }

    }

    @Override
    public void onCancelProgress() {
        // The guard keeps a second cancel from calling unsubscribe again.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
