/*
 * Binds FilterConditionActivity's annotated fields to views found by id under a root view and
 * attaches click listeners that forward to onViewClicked. The constructor does all lookups and
 * casts, and unbind later clears every field and listener it set. The three clickable views are
 * kept here so unbind can detach their listeners. unbind may only follow construction and only
 * once.
 */
package com.common.commonproject.modules.login_regist.report.filtercondition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class FilterConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FilterConditionActivity target;

  /**
   * Retained only so unbind can remove the listeners it attached.
   */
  private View viewSelectStartTime;
  private View viewSelectEndTime;
  private View viewCommit;

  @UiThread
  public FilterConditionActivity_ViewBinding(FilterConditionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterConditionActivity_ViewBinding(final FilterConditionActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from the hierarchy; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_select_start_time, "field 'tvSelectStartTime' and method 'onViewClicked'");
    // Checks that the found view is a TextView before assigning it, failing with the field
    // description otherwise.
    target.tvSelectStartTime = Utils.castView(view, R.id.tv_select_start_time, "field 'tvSelectStartTime'", TextView.class);
    viewSelectStartTime = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines the find and the cast for views that need no click listener.
    target.cons1 = Utils.findRequiredViewAsType(source, R.id.cons_1, "field 'cons1'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_end_time, "field 'tvSelectEndTime' and method 'onViewClicked'");
    target.tvSelectEndTime = Utils.castView(view, R.id.tv_select_end_time, "field 'tvSelectEndTime'", TextView.class);
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cons2 = Utils.findRequiredViewAsType(source, R.id.cons_2, "field 'cons2'", ConstraintLayout.class);
    target.etClient1 = Utils.findRequiredViewAsType(source, R.id.et_client_1, "field 'etClient1'", EditText.class);
    target.cons3 = Utils.findRequiredViewAsType(source, R.id.cons_3, "field 'cons3'", ConstraintLayout.class);
    target.etClient2 = Utils.findRequiredViewAsType(source, R.id.et_client_2, "field 'etClient2'", EditText.class);
    target.cons4 = Utils.findRequiredViewAsType(source, R.id.cons_4, "field 'cons4'", ConstraintLayout.class);
    target.etNamager = Utils.findRequiredViewAsType(source, R.id.et_namager, "field 'etNamager'", EditText.class);
    target.cons5 = Utils.findRequiredViewAsType(source, R.id.cons_5, "field 'cons5'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterConditionActivity target = this.target;
    // A second call lands here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails fast.
    this.target = null;

    target.tvSelectStartTime = null;
    target.cons1 = null;
    target.tvSelectEndTime = null;
    target.cons2 = null;
    target.etClient1 = null;
    target.cons3 = null;
    target.etClient2 = null;
    target.cons4 = null;
    target.etNamager = null;
    target.cons5 = null;
    target.tvCommit = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable from its views.
    viewSelectStartTime.setOnClickListener(null);
    viewSelectStartTime = null;
    viewSelectEndTime.setOnClickListener(null);
    viewSelectEndTime = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
