/*
 * Connects ClientManagerOuterFragment's @BindView fields and its onViewClicked handler to views in
 * the fragment's layout. The constructor looks up each id in the source view, casts the view to
 * the field's type and assigns it. For the seven ids wired to onViewClicked, it also stores the
 * view in a private field and sets a listener that forwards the click. unbind reverses this by
 * nulling the fragment's fields and clearing those seven listeners, and it can succeed only once
 * per instance.
 */
package com.common.commonproject.modules.client_manager.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ClientManagerOuterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private ClientManagerOuterFragment target;

  /**
   * Each of these seven views is kept only so unbind can remove the listener set on it.
   */
  private View flSelectView;

  private View llSelectView;

  private View llDynamicActionView;

  private View tvNewView;

  private View llNewActionView;

  private View llSelectActionView;

  private View flContentView;

  @UiThread
  public ClientManagerOuterFragment_ViewBinding(final ClientManagerOuterFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field cast and a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.fl_select, "field 'fl_select' and method 'onViewClicked'");
    // castView throws if the view is not a FrameLayout, so a change of view type in the layout
    // fails here at bind time rather than at first use.
    target.fl_select = Utils.castView(view, R.id.fl_select, "field 'fl_select'", FrameLayout.class);
    flSelectView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once; p0 is the clicked view, and its id selects the
    // switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one call.
    target.ll_left_finish = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left_finish'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.flToobarLeft = Utils.findRequiredViewAsType(source, R.id.fl_toobar_left, "field 'flToobarLeft'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivToolbarA = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_a, "field 'ivToolbarA'", ImageView.class);
    target.ivToolbarRight2 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right2, "field 'ivToolbarRight2'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flToobarRight = Utils.findRequiredViewAsType(source, R.id.fl_toobar_right, "field 'flToobarRight'", FrameLayout.class);
    target.ivLine = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.ivDynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_action, "field 'llDynamicAction' and method 'onViewClicked'");
    target.llDynamicAction = Utils.castView(view, R.id.ll_dynamic_action, "field 'llDynamicAction'", LinearLayout.class);
    llDynamicActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_action, "field 'llNewAction' and method 'onViewClicked'");
    target.llNewAction = Utils.castView(view, R.id.ll_new_action, "field 'llNewAction'", LinearLayout.class);
    llNewActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's init also calls setOnClickListener on this view, and whichever call runs last
    // decides which listener stays.
    view = Utils.findRequiredView(source, R.id.ll_select_action, "field 'llSelectAction' and method 'onViewClicked'");
    target.llSelectAction = Utils.castView(view, R.id.ll_select_action, "field 'llSelectAction'", LinearLayout.class);
    llSelectActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent' and method 'onViewClicked'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    flContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManagerOuterFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.fl_select = null;
    target.ll_left_finish = null;
    target.ll_add = null;
    target.view_left = null;
    target.ll_select = null;
    target.ivToolbarLeft = null;
    target.flToobarLeft = null;
    target.tvTitle = null;
    target.ivToolbarA = null;
    target.ivToolbarRight2 = null;
    target.llSearch = null;
    target.flToobarRight = null;
    target.ivLine = null;
    target.tvToolbarCenter = null;
    target.tvDynamic = null;
    target.ivDynamic = null;
    target.llDynamicAction = null;
    target.tvNew = null;
    target.llNewAction = null;
    target.llSelectAction = null;
    target.flContent = null;
    target.tv_select = null;

    // Each anonymous listener captured target, so clearing them stops the views from keeping the
    // fragment reachable.
    flSelectView.setOnClickListener(null);
    flSelectView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    llDynamicActionView.setOnClickListener(null);
    llDynamicActionView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    llNewActionView.setOnClickListener(null);
    llNewActionView = null;
    llSelectActionView.setOnClickListener(null);
    llSelectActionView = null;
    flContentView.setOnClickListener(null);
    flContentView = null;
  }
}
