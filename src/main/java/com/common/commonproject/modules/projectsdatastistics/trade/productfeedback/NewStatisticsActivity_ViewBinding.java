/*
 * Fills NewStatisticsActivity's two view fields by looking up their ids in a source view, and
 * clears them again in unbind.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @desc: butterknife activity绑定管理类-模板代码
 */
public class NewStatisticsActivity_ViewBinding implements Unbinder {
    private NewStatisticsActivity target;

    @UiThread
    public NewStatisticsActivity_ViewBinding(NewStatisticsActivity target) {
        // With no source given, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewStatisticsActivity_ViewBinding(NewStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted string names the field in that error.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewStatisticsActivity target = this.target;
        // The target is cleared right after this check, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
    }
}
