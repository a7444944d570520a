/*
 * A bottom-anchored, full-width dialog where the user types a comment on the item named by id and
 * sends it to the server. onCreateView inflates the input, focuses it and shows the keyboard.
 * Tapping send rejects empty text; otherwise httpComment posts the text through RetrofitHelper. On
 * success the host's CommentLis is told, and the dialog dismisses itself, which hides the keyboard
 * in onDismiss. id is kept in the saved-state bundle; commentLis is set only by the two-argument
 * constructor and is not saved.
 */
package com.common.commonproject.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.KeyboardUtils;

/**
 * Suppresses the lint check on the argument constructor; when the framework recreates a fragment,
 * it uses the empty constructor.
 */
@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment {

    EditText editText;
    /**
     * Kept in a field so its own callbacks can read isShowDialog and call dismissProgressDialog.
     */
    DkSubscriber<Object> subscriber;
    Activity activity;
    CommentLis commentLis;

    /**
     * id is the target sent with the comment request. It is public, so a caller using the empty
     * constructor can set it directly.
     */
    public String id, type;


    public CommentDialog() {
    }

    public CommentDialog(String fllowId, CommentLis commentLis) {
        this.id = fllowId;
        this.commentLis = commentLis;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the id saved in onSaveInstanceState, falling back to the constructor's value
        // when the key is missing.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id", id);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves id so that onCreate can restore it after the fragment is recreated.
        outState.putString("id", id);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        // Window settings are applied in onStart because the dialog and its window exist by this
        // point.
        Window window = getDialog().getWindow();
        // 使Dialog宽度充满屏幕，背景透明
        DisplayMetrics dm = new DisplayMetrics();
        /*
         * 设置窗口显示在底部
         */
        window.setGravity(Gravity.BOTTOM);
        // The transparent background replaces the default dialog frame, so the layout's own
        // background shows.
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机可见分辨率
        // Width becomes the display width in pixels; height keeps whatever the window attributes
        // already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, window.getAttributes().height);


    }

    /**
     * Makes the field focusable in touch mode and focuses it before asking InputMethodManager for
     * the keyboard, which is requested for the focused view.
     */
    public void showSoftInputFromWindow(EditText etInfo) {
        etInfo.setFocusable(true);
        etInfo.setFocusableInTouchMode(true);
        etInfo.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etInfo
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etInfo, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity and no parent; the cast requires the root of layout_comment
        // to be a LinearLayout.
        LinearLayout inflate = (LinearLayout) View.inflate(getActivity(), R.layout.layout_comment, null);
        editText = inflate.findViewById(R.id.et);
        editText.requestFocus();

        KeyboardUtils.showSoftInput(editText);
        TextView viewById3 = inflate.findViewById(R.id.tv_send);
        viewById3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();

                // Only empty text is rejected; text of nothing but spaces is sent.
                if (TextUtils.isEmpty(s)) {
                    DkToastUtils.showToast("请输入评论内容");
                    return;
                }
                httpComment(s);
            }
        });

        return inflate;
    }

    public void httpComment(String s) {
        // Each send creates a new subscriber in the field, and the callbacks read that field.
        subscriber = new DkSubscriber<>(getActivity(), getClass(), new DkListener<Object>() {
            @Override
            public void onSuccess(Object commentBean, String code, String message) {
                DkToastUtils.showToast("评论成功");
                // commentLis comes only from the two-argument constructor; if it is null, this
                // line throws NullPointerException.
                commentLis.success();
                // Dismissing runs onDismiss, which hides the keyboard.
                dismiss();
            }

            @Override
            public void onFailure(Object commentBean, String code, String message) {
                // On failure the server's message is shown and the dialog stays open with the text
                // still there.
                DkToastUtils.showToast(message);
            }

            @Override
            public void onError(Throwable throwable) {
                // The progress dialog is closed only if this subscriber showed one.
                if (subscriber.isShowDialog)
                    subscriber.dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                if (subscriber.isShowDialog)
                    subscriber.dismissProgressDialog();
            }
        });
        // The request goes through BasePresenter's shared transformer before the subscriber is
        // attached.
        RetrofitHelper.getInstance().comment(id, s)
                .compose(BasePresenter.getTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // editText was assigned in onCreateView, which runs before the dialog can be dismissed.
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Callback the host implements; httpComment calls it only after the server reports success.
     */
    public interface CommentLis {
        public void success();
    }

}
