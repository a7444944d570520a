/*
 * Connects a ConsultDetailActivity2Spread screen to its layout. The constructors look up each view
 * by resource id under a root view, store it in the matching activity field, and put a click
 * handler on the allocation view that forwards to the activity's onClick. unbind reverses this by
 * nulling every field it assigned and detaching that one listener, so the activity no longer
 * references the view tree. Binding must happen after the activity's content view exists, and
 * unbind may run only once per instance, since a second call throws.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ConsultDetailActivity2Spread_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set by the constructor and cleared to null by
   * unbind, and that null is how a repeated unbind is detected.
   */
  private ConsultDetailActivity2Spread target;

  /**
   * The allocation view, kept only so unbind can remove the listener placed on it. The listener
   * captures target, so leaving it attached would keep the activity reachable from the view.
   */
  private View view7f090033;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole content layout.
   * Calling this before the layout is set means the required ids are not found, and construction
   * throws.
   */
  @UiThread
  public ConsultDetailActivity2Spread_ViewBinding(ConsultDetailActivity2Spread target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit source allows binding against any root view. Each lookup is required: a
   * missing id, or a view of another class, raises an exception whose message carries the quoted
   * field description. Fields assigned before that failure stay set.
   */
  @UiThread
  public ConsultDetailActivity2Spread_ViewBinding(final ConsultDetailActivity2Spread target, View source) {
    this.target = target;

    View view;
    target.iv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    target.tv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tv_toolbar_left'", TextView.class);
    target.fl_toobar_left = Utils.findRequiredViewAsType(source, R.id.fl_toobar_left, "field 'fl_toobar_left'", FrameLayout.class);
    target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.fl_toobar_right = Utils.findRequiredViewAsType(source, R.id.fl_toobar_right, "field 'fl_toobar_right'", FrameLayout.class);
    // iv_line is taken as a plain View, so a widget of any type with that id is accepted.
    target.iv_line = Utils.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.tv_toolbar_center = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.modify_time = Utils.findRequiredViewAsType(source, R.id.modify_time, "field 'modify_time'", TextView.class);
    target.modify_time_rl = Utils.findRequiredViewAsType(source, R.id.modify_time_rl, "field 'modify_time_rl'", RelativeLayout.class);
    target.allot_person = Utils.findRequiredViewAsType(source, R.id.allot_person, "field 'allot_person'", TextView.class);
    target.allot_rl = Utils.findRequiredViewAsType(source, R.id.allot_rl, "field 'allot_rl'", RelativeLayout.class);
    target.customer_text = Utils.findRequiredViewAsType(source, R.id.customer_text, "field 'customer_text'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.project_address_text = Utils.findRequiredViewAsType(source, R.id.project_address_text, "field 'project_address_text'", TextView.class);
    target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextView.class);
    target.sale_man = Utils.findRequiredViewAsType(source, R.id.sale_man, "field 'sale_man'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", TextView.class);
    target.project_for_area = Utils.findRequiredViewAsType(source, R.id.project_for_area, "field 'project_for_area'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    target.project_situation_text = Utils.findRequiredViewAsType(source, R.id.project_situation_text, "field 'project_situation_text'", TextView.class);
    target.project_situation = Utils.findRequiredViewAsType(source, R.id.project_situation, "field 'project_situation'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.tv_danwei_label1 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label1, "field 'tv_danwei_label1'", TextView.class);
    target.tv_danwei_label2 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label2, "field 'tv_danwei_label2'", TextView.class);
    target.tv_danwei_label3 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label3, "field 'tv_danwei_label3'", TextView.class);
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", RecyclerView.class);
    target.rival_title = Utils.findRequiredViewAsType(source, R.id.rival_title, "field 'rival_title'", TextView.class);
    target.rival_recycler = Utils.findRequiredViewAsType(source, R.id.rival_recycler, "field 'rival_recycler'", RecyclerView.class);
    target.project_status_title = Utils.findRequiredViewAsType(source, R.id.project_status_title, "field 'project_status_title'", TextView.class);
    target.project_status_recycler = Utils.findRequiredViewAsType(source, R.id.project_status_recycler, "field 'project_status_recycler'", RecyclerView.class);
    target.change_time_title = Utils.findRequiredViewAsType(source, R.id.change_time_title, "field 'change_time_title'", TextView.class);
    target.change_time_parent = Utils.findRequiredViewAsType(source, R.id.change_time_parent, "field 'change_time_parent'", LinearLayout.class);
    // allocation is found and then cast in two steps because the same View reference is needed for
    // the field, for registering the listener and for remembering it in view7f090033.
    view = Utils.findRequiredView(source, R.id.allocation, "field 'allocation' and method 'onClick'");
    target.allocation = Utils.castView(view, R.id.allocation, "field 'allocation'", TextView.class);
    view7f090033 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, letting the activity's onClick tell its sources apart by
        // id.
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so these fields
   * still get released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsultDetailActivity2Spread target = this.target;
    // Copying target to a local and nulling the member before clearing makes the clearing happen
    // once. A second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected even if the activity object lives on.
    // Any use of these fields after unbind gives a NullPointerException.
    target.iv_toolbar_left = null;
    target.tv_toolbar_left = null;
    target.fl_toobar_left = null;
    target.iv_toolbar_right = null;
    target.tv_toolbar_right = null;
    target.fl_toobar_right = null;
    target.iv_line = null;
    target.tv_toolbar_center = null;
    target.toolbar = null;
    target.status = null;
    target.name = null;
    target.num = null;
    target.time = null;
    target.modify_time = null;
    target.modify_time_rl = null;
    target.allot_person = null;
    target.allot_rl = null;
    target.customer_text = null;
    target.customer_name = null;
    target.project_address_text = null;
    target.project_address = null;
    target.sale_man = null;
    target.area = null;
    target.office = null;
    target.project_for_area = null;
    target.product = null;
    target.project_situation_text = null;
    target.project_situation = null;
    target.address_title = null;
    target.tv_danwei_label1 = null;
    target.tv_danwei_label2 = null;
    target.tv_danwei_label3 = null;
    target.address_recycler = null;
    target.rival_title = null;
    target.rival_recycler = null;
    target.project_status_title = null;
    target.project_status_recycler = null;
    target.change_time_title = null;
    target.change_time_parent = null;
    target.allocation = null;
    target.nestedScrollView = null;

    // Removing the listener breaks the path from the allocation view back to the activity through
    // the anonymous listener.
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
  }
}
