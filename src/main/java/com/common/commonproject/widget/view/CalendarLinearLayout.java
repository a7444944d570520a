/*
 * When the flag is true, onInterceptTouchEvent returns true for every event, so children never
 * receive touches. When it is false, which is the default, normal interception applies.
 */
package com.common.commonproject.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * flag 为 true 时（只读查看日程）拦截触摸，子控件不能操作
 */
public class CalendarLinearLayout extends LinearLayout {
    private boolean mFlag;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mFlag || super.onInterceptTouchEvent(ev);
    }
}
