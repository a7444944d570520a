/*
 * Finds the iv_bg ImageView in a fragment's view and assigns it to that fragment's mIvBg field;
 * unbind sets the field back to null.
 */
package com.common.commonproject.modules.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class GuideFragemnt_ViewBinding implements Unbinder {
  private GuideFragemnt target;

  @UiThread
  public GuideFragemnt_ViewBinding(GuideFragemnt target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragemnt target = this.target;
    // A second unbind on the same binding throws, so each bind must be matched by exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
  }
}
