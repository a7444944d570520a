/*
 * Shows and hides a loading dialog in response to messages. A message with what 1 creates the
 * dialog if needed and shows it, what 2 dismisses it and drops it, and any other value is ignored.
 * The handler is bound to the main looper, so the dialog work runs on the main thread whichever
 * thread sends the message. When the dialog is cancelable, cancelling it calls the listener's
 * onCancelProgress.
 */
package com.common.commonproject.net.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程显示(1)/关闭(2)加载框；取消加载框时通知订阅者
 */
public class ProgressDialogHandler extends Handler {
    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int DISMISS_PROGRESS_DIALOG = 2;

    private CustomProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener listener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = listener;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                // Created lazily. After a dismiss pd is null, so the next show builds a new dialog
                // with the same settings.
                if (pd == null) {
                    pd = new CustomProgressDialog(context);
                    pd.setCancelable(cancelable);
                    if (cancelable) {
                        pd.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
                    }
                }
                // A repeated show message does not show the dialog a second time.
                if (!pd.isShowing()) {
                    pd.show();
                }
                break;
            case DISMISS_PROGRESS_DIALOG:
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                }
                break;
        }
    }
}
