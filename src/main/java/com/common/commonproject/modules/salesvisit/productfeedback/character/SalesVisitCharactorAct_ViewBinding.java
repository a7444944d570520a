/*
 * Looks up the activity's date, count, most-followed, form-name and title text views, its
 * RecyclerView and its root view by resource id, assigns them to the activity's fields, and clears
 * them again on unbind. Each lookup is required, so a layout without one of these ids fails at
 * bind time instead of leaving a null field. The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class SalesVisitCharactorAct_ViewBinding implements Unbinder {
  private SalesVisitCharactorAct target;

  @UiThread
  public SalesVisitCharactorAct_ViewBinding(SalesVisitCharactorAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesVisitCharactorAct_ViewBinding(SalesVisitCharactorAct target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'tvCount'", TextView.class);
    target.tvMostFollow = Utils.findRequiredViewAsType(source, R.id.textView59, "field 'tvMostFollow'", TextView.class);
    target.tvFormName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesVisitCharactorAct target = this.target;
    // A second unbind throws because the first one already cleared target, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
    target.tvMostFollow = null;
    target.tvFormName = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.mRootView = null;
  }
}
