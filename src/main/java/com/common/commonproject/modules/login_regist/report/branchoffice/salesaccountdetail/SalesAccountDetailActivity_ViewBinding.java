/*
 * Connects SalesAccountDetailActivity's mRecycler and mScrollView fields to the views with
 * matching ids, and clears them again on unbind; a second call to unbind is rejected.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccountdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class SalesAccountDetailActivity_ViewBinding implements Unbinder {
  private SalesAccountDetailActivity target;

  @UiThread
  public SalesAccountDetailActivity_ViewBinding(SalesAccountDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesAccountDetailActivity_ViewBinding(SalesAccountDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    target.mRecycler = null;
    target.mScrollView = null;
  }
}
