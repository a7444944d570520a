/*
 * Connects ProductFeedBackActivity's @BindView fields to views in its layout and clears them again
 * on unbind.
 */
package com.common.commonproject.modules.product.productfeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductFeedBackActivity_ViewBinding implements Unbinder {
  private ProductFeedBackActivity target;

  @UiThread
  public ProductFeedBackActivity_ViewBinding(ProductFeedBackActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFeedBackActivity_ViewBinding(ProductFeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFeedBackActivity target = this.target;
    // A second unbind throws instead of failing silently. Clearing target first makes this check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
