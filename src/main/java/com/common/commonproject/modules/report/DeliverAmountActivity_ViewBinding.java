/*
 * Attaches the activity's indicator and pager fields to views and later clears them.
 */
package com.common.commonproject.modules.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeliverAmountActivity_ViewBinding implements Unbinder {
  private DeliverAmountActivity target;

  @UiThread
  public DeliverAmountActivity_ViewBinding(DeliverAmountActivity target) {
    // The one-argument form looks the views up in the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverAmountActivity_ViewBinding(DeliverAmountActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverAmountActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
