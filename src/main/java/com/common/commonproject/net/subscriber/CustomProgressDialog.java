/*
 * Shows a centred loading dialog that outside touches do not close, whose image plays a frame
 * animation. The animation is loaded and started when the window's focus changes, and stopped and
 * released on dismiss or when the dialog leaves its window, so both exit paths leave
 * mAnimationDrawable null.
 */
package com.common.commonproject.net.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.common.commonproject.R;

public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog mCustomProgressDialog = null;
    private Context mContext = null;
    private AnimationDrawable mAnimationDrawable;

    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
        init(context);//初始化
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.retrofit_layout_custom_loading);// 加载自定义dialog的样式
        getWindow().getAttributes().gravity = Gravity.CENTER;// 居中显示
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, so the drawable is set again and restarted each time; the
        // cast below requires retrofit_anim_loading to resolve to an AnimationDrawable, or a
        // ClassCastException follows.
        ImageView imageView = (ImageView) this.findViewById(R.id.iv_progress);
        //播放动画
        imageView.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.retrofit_anim_loading));
        mAnimationDrawable = (AnimationDrawable) (imageView).getDrawable();
        mAnimationDrawable.start();

    }

    @Override
    public void dismiss() {
        // The animation is stopped after super.dismiss; the null check makes a dismiss before any
        // focus change, or a repeated dismiss, harmless.
        super.dismiss();
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mContext != null && mContext instanceof Activity) {
            if (this.mCustomProgressDialog != null) {
                if (!((Activity) mContext).isFinishing()) {
                    mCustomProgressDialog.dismiss();
                }
            }
        }

        this.mCustomProgressDialog = null;

        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;
    }

}
