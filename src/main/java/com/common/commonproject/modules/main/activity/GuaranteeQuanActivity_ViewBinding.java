/*
 * Binds GuaranteeQuanActivity's toolbar icon field to its view and clears it on unbind; unbind may
 * be called only once.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class GuaranteeQuanActivity_ViewBinding implements Unbinder {
  private GuaranteeQuanActivity target;

  @UiThread
  public GuaranteeQuanActivity_ViewBinding(GuaranteeQuanActivity target) {
    // Searches the whole window through its decor view, where the toolbar icon lives.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaranteeQuanActivity_ViewBinding(GuaranteeQuanActivity target, View source) {
    this.target = target;

    // Throws if R.id.iv_toolbar_right is missing or is not an ImageView, naming the field in the
    // error.
    target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaranteeQuanActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toolbar_right = null;
  }
}
