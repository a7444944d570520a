/*
 * Binds four toolbar and container views into VisitActivity fields. It also routes clicks on the
 * right toolbar icon to the activity's onViewClicked through a debouncing listener. That clicked
 * view is kept in its own field so unbind can detach the listener after the activity's fields have
 * been nulled. unbind throws if called twice.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  private View iv_toolbar_right2_view;

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    // The view is fetched once and used for both the typed field and the click listener. The
    // message names both in case the id is missing.
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_right2, "field 'iv_toolbar_right2' and method 'onViewClicked'");
    target.iv_toolbar_right2 = Utils.castView(view, R.id.iv_toolbar_right2, "field 'iv_toolbar_right2'", ImageView.class);
    iv_toolbar_right2_view = view;
    // The debouncing listener drops rapid repeat taps, so one press cannot start several
    // VisitAddActivity instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_toolbar_center = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add = null;
    target.iv_toolbar_right2 = null;
    target.tv_toolbar_center = null;
    target.ll_left = null;

    // Removing the listener stops the view from calling back into an activity that has already
    // been unbound.
    iv_toolbar_right2_view.setOnClickListener(null);
    iv_toolbar_right2_view = null;
  }
}
