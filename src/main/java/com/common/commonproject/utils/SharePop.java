/*
 * Subclasses MyPopWindow for a bottom share popup, passing the content view, width and height
 * straight to the parent constructor.
 */
package com.common.commonproject.utils;

import android.app.Activity;
import android.view.View;

import com.common.commonproject.widget.MyPopWindow;

/**
 * 底部分享弹窗
 */
public class SharePop extends MyPopWindow {

    public SharePop(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
