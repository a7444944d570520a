/*
 * Sends the one-argument setCurrentItem to the two-argument form with smoothScroll false, so
 * code-driven page changes jump; swipes are unaffected.
 */
package com.common.commonproject.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 切换页面时不带滑动动画
 */
public class NoAnimationViewpager extends ViewPager {

    public NoAnimationViewpager(Context context) {
        super(context);
    }

    public NoAnimationViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
