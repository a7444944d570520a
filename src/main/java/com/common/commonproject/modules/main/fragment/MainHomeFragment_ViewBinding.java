/*
 * Connects MainHomeFragment's view fields and click handling to a view hierarchy, and disconnects
 * them again. The constructor looks up each required view in the source hierarchy and assigns it
 * to the fragment's field. It wires three clickable views to the fragment's onClick and keeps
 * references to them. unbind undoes this by clearing the fragment's fields and detaching the three
 * listeners. It may run only once, after construction.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners. The
   * wait_more and error_more views have no matching field on the fragment.
   */
  private View rlNoticeView;
  private View waitMoreView;
  private View errorMoreView;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils lookups throw if a required id is missing from the source or the view
    // has the wrong type, so a layout mismatch fails here at bind time.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.wait_ll = Utils.findRequiredViewAsType(source, R.id.wait_ll, "field 'wait_ll'", LinearLayout.class);
    target.unusual_ll = Utils.findRequiredViewAsType(source, R.id.unusual_ll, "field 'unusual_ll'", LinearLayout.class);
    target.view_pager_type = Utils.findRequiredViewAsType(source, R.id.view_pager_type, "field 'view_pager_type'", ViewPager.class);
    target.dot_ll = Utils.findRequiredViewAsType(source, R.id.dot_ll, "field 'dot_ll'", RelativeLayout.class);
    target.dot_1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dot_1'", ImageView.class);
    target.dot_2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dot_2'", ImageView.class);
    target.text_notice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'text_notice'", TextView.class);
    target.project_type = Utils.findRequiredViewAsType(source, R.id.project_type, "field 'project_type'", TextView.class);
    // The description string names both the field and the method, so an error for a missing
    // rl_notice view identifies both uses.
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    rlNoticeView = view;
    // After a click, the debouncing listener ignores further clicks until its posted re-enable
    // runs, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up for the click handler only and is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.wait_more, "method 'onClick'");
    waitMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_more, "method 'onClick'");
    errorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.wait_ll = null;
    target.unusual_ll = null;
    target.view_pager_type = null;
    target.dot_ll = null;
    target.dot_1 = null;
    target.dot_2 = null;
    target.text_notice = null;
    target.project_type = null;
    target.rl_notice = null;

    // Detaching the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    waitMoreView.setOnClickListener(null);
    waitMoreView = null;
    errorMoreView.setOnClickListener(null);
    errorMoreView = null;
  }
}
