/*
 * Assigns the indicator and pager views of SalesVisitActivity's layout to its fields and clears
 * them on unbind, which may be called only once.
 */
package com.common.commonproject.modules.salesvisit.productfeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SalesVisitActivity_ViewBinding implements Unbinder {
  private SalesVisitActivity target;

  @UiThread
  public SalesVisitActivity_ViewBinding(SalesVisitActivity target) {
    // For an activity, the window's decor view is the root the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesVisitActivity_ViewBinding(SalesVisitActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesVisitActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
