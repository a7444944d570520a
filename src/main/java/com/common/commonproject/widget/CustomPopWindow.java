/*
 * Wraps a PopupWindow configured through the nested builder. Builder setters write straight into
 * one fresh instance's fields, create() builds the PopupWindow from them, and showAtLocation
 * displays it. With background dimming on and an Activity context, showing drops the activity
 * window alpha to 0.6 and the dismiss listener restores it to 1. create() must run before
 * showAtLocation or dissmiss, because mPopupWindow stays null until then.
 */
package com.common.commonproject.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用 PopupWindowBuilder 链式创建的弹窗；可在显示时让页面背景变暗
 */
public class CustomPopWindow {
    private Context mContext;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mFocusable;
    private boolean mOutsideTouchable;
    private boolean mBackgroundDark;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The Activity check guards the cast in setWindowAlpha; with any other context the popup
        // shows without dimming.
        if (mBackgroundDark && mContext instanceof Activity) {
            setWindowAlpha(0.6f);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private CustomPopWindow build() {
        // Size and focus are read here, so builder calls made after create() do not reach this
        // PopupWindow. If size() was never called, width and height are 0.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        //有背景时点外部才能关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // The listener restores full alpha however the popup closes, whether through dissmiss() or
        // a touch outside, so the page never stays dimmed.
        mPopupWindow.setOnDismissListener(() -> {
            if (mBackgroundDark && mContext instanceof Activity) {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPopWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        /**
         * Calling create() again rebuilds the PopupWindow on the same instance and drops the
         * earlier one.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
