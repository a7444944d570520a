/*
 * Scales and fades ViewPager pages by their distance from the centre, with offset being |position|
 * capped at 1. The centred page keeps full size and opacity; pages one or more positions away
 * reach 0.9 scale and 0.6 alpha.
 */
package com.common.commonproject.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 首页卡片翻页效果：离开中间的卡片缩小、变淡
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    public CustPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        // At position -0.5 the scale is 1 - 0.1*0.5 = 0.95 and the alpha is 1 - 0.4*0.5 = 0.8.
        float scale = 1 - (1 - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * offset);
    }
}
