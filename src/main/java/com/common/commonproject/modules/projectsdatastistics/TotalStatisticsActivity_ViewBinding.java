/*
 * Assigns TotalStatisticsActivity's mRecycler from the R.id.mRecycler view found in the window's
 * decor view; unbind clears it again.
 */
package com.common.commonproject.modules.projectsdatastistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class TotalStatisticsActivity_ViewBinding implements Unbinder {
  private TotalStatisticsActivity target;

  @UiThread
  public TotalStatisticsActivity_ViewBinding(TotalStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalStatisticsActivity_ViewBinding(TotalStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, and names the
    // field in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalStatisticsActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
