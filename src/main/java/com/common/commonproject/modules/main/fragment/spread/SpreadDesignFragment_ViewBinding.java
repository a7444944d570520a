/*
 * Connects SpreadDesignFragment's annotated fields to views in its layout and routes clicks from
 * seven of those views to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and assigns it into the target; views with click handlers are also kept in private
 * fields. unbind reverses this by nulling the target's fields and removing those click listeners,
 * and works only once per binding.
 */
package com.common.commonproject.modules.main.fragment.spread;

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

public class SpreadDesignFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private SpreadDesignFragment target;

  /**
   * Views holding a click listener are kept so unbind can remove the listeners without looking the
   * views up again.
   */
  private View viewFlSelect;

  private View viewLlSelect;

  private View viewLlDynamicAction;

  private View viewTvNew;

  private View viewLlNewAction;

  private View viewLlSelectAction;

  private View viewFlContent;

  @UiThread
  public SpreadDesignFragment_ViewBinding(final SpreadDesignFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.fl_select, "field 'fl_select' and method 'onViewClicked'");
    target.fl_select = Utils.castView(view, R.id.fl_select, "field 'fl_select'", FrameLayout.class);
    viewFlSelect = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so one rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up, cast and assigned.
    target.ll_left_finish = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left_finish'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    viewLlSelect = view;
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
    viewLlDynamicAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    viewTvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_action, "field 'llNewAction' and method 'onViewClicked'");
    target.llNewAction = Utils.castView(view, R.id.ll_new_action, "field 'llNewAction'", LinearLayout.class);
    viewLlNewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_action, "field 'llSelectAction' and method 'onViewClicked'");
    target.llSelectAction = Utils.castView(view, R.id.ll_select_action, "field 'llSelectAction'", LinearLayout.class);
    viewLlSelectAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_content is also routed to onViewClicked, where no case matches its id.
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent' and method 'onViewClicked'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    viewFlContent = view;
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
    SpreadDesignFragment target = this.target;
    // A second unbind call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment stops referring to a destroyed view hierarchy.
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

    // Listeners are removed before the stored views are dropped, so those views no longer refer
    // back to the fragment.
    viewFlSelect.setOnClickListener(null);
    viewFlSelect = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewLlDynamicAction.setOnClickListener(null);
    viewLlDynamicAction = null;
    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewLlNewAction.setOnClickListener(null);
    viewLlNewAction = null;
    viewLlSelectAction.setOnClickListener(null);
    viewLlSelectAction = null;
    viewFlContent.setOnClickListener(null);
    viewFlContent = null;
  }
}
