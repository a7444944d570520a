/*
 * A focusable PopupWindow that closes on an outside touch and opens and closes with the bottom pop
 * animation. lightOff dims the host activity's window and restores its alpha when the popup is
 * dismissed.
 */
package com.common.commonproject.widget;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.common.commonproject.R;

public class MyPopWindow extends PopupWindow {


    public MyPopWindow(View v, int width, int height) {
        super(v, width, height);
        this.setContentView(v);
        // 设置高度
        this.setHeight(height);
        // 设置宽度
        this.setWidth(width);
        // 设置pop出入动画
        this.setAnimationStyle(R.style.bottom_pop_style);
        // 设置pop获取焦点
        this.setFocusable(true);
        // 当点击pop空白处时pop隐藏
        this.setOutsideTouchable(true);
    }

    /**
     * 设置外部透明度较暗，pop消失时还原
     */
    public void lightOff(Activity activity) {
        //activity的getWindow()获得Windows对象
        Window window = activity.getWindow();
        //使窗口后方变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //window的getAttributes()获得当前布局的属性
        final WindowManager.LayoutParams lp = window.getAttributes();
        //设置透明度参数
        lp.alpha = 0.6f;
        //window的setAttributes（参数）设置布局属性
        window.setAttributes(lp);
        // PopupWindow holds a single dismiss listener, so this replaces any set earlier, and a
        // later setOnDismissListener call removes the alpha restore.
        setOnDismissListener(()->{
                //还原透明度
                lp.alpha = 1.0f;
                // Writes back the same params object captured above, now with alpha 1.0.
                window.setAttributes(lp);
        });

    }

}
