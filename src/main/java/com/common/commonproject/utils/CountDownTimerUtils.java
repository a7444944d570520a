/*
 * Drives a verification-code button from an Android CountDownTimer, started with the inherited
 * start(). While it runs, the given TextView shows the remaining whole seconds in white and cannot
 * be clicked. On finish it shows a fixed prompt, becomes clickable again and calls the optional
 * listener. Only when isBackGround is set does each tick and the finish also apply the background
 * drawable.
 */
package com.common.commonproject.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * 自定义获取验证码CountDownTimer.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private boolean mIsBackGround;

    private OnFinishListener mOnFinishListener;


    /**
     * @param textView          该参数是可以正常显示秒的TextView的唯一参数
     * @param millisInFuture    总的时间长度
     * @param countDownInterval 时间间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, boolean isBackGround) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        mIsBackGround = isBackGround;
    }

    /**
     * @param textView          该参数是可以正常显示秒的TextView的唯一参数
     * @param millisInFuture    总的时间长度
     * @param countDownInterval 时间间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, boolean isBackGround,
                               OnFinishListener onFinishListener) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        mIsBackGround = isBackGround;
        mOnFinishListener = onFinishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mTextView.setClickable(false);
        // Integer division truncates: 59,900 ms left shows "59s" and 900 ms left shows "0s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
        // Wraps the text just set so that a white foreground span covers every character;
        // SPAN_INCLUSIVE_EXCLUSIVE also extends the colour to text inserted at the start.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span, 0, mTextView.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
        if (mIsBackGround) {
            mTextView.setBackgroundResource(R.drawable.rectangle_corner_line_4rd_main);
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        if (mIsBackGround) {
            mTextView.setBackgroundResource(R.drawable.rectangle_corner_line_4rd_main);
        }
        // Clickability comes back only here, and CountDownTimer.cancel() does not call onFinish,
        // so a cancelled timer leaves the view unclickable.
        mTextView.setClickable(true);
        // The four-argument constructor leaves the listener null, and this check then skips the
        // callback.
        if (mOnFinishListener != null) {
            mOnFinishListener.OnFinish();
        }
    }

    public interface OnFinishListener {
        void OnFinish();
    }

}
