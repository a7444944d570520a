/*
 * Binds WorkInfoFragment's tv_project to its view and clears it on unbind; a second unbind throws
 * IllegalStateException because the first call sets target to null.
 */
package com.common.commonproject.modules.client_manager.frg.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class WorkInfoFragment_ViewBinding implements Unbinder {
  private WorkInfoFragment target;

  @UiThread
  public WorkInfoFragment_ViewBinding(WorkInfoFragment target, View source) {
    this.target = target;

    // This throws if the layout has no tv_project TextView.
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Set to null so the fragment stops referencing the view after unbind.
    target.tv_project = null;
  }
}
