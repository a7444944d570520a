/*
 * Binds a ConsultDetailActivity2 to its layout. Each view id is resolved under a root view and
 * assigned to the matching activity field, and the allocation view gets a debounced click handler
 * that calls the activity's onClick. unbind clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ConsultDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private ConsultDetailActivity2 target;

  /**
   * Remembered only so unbind can detach the click listener, which otherwise keeps a reference to
   * target.
   */
  private View view7f090033;

  /**
   * Searches the activity window's decor view, so the content layout has to be in place first or
   * the required lookups throw.
   */
  @UiThread
  public ConsultDetailActivity2_ViewBinding(ConsultDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, and a missing id or a mismatched view class stops construction with
   * an exception naming the field. The listener on allocation is set partway through, so it is
   * already attached if a later lookup fails.
   */
  @UiThread
  public ConsultDetailActivity2_ViewBinding(final ConsultDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.modify_time = Utils.findRequiredViewAsType(source, R.id.modify_time, "field 'modify_time'", TextView.class);
    target.allot_person = Utils.findRequiredViewAsType(source, R.id.allot_person, "field 'allot_person'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextView.class);
    target.sale_man = Utils.findRequiredViewAsType(source, R.id.sale_man, "field 'sale_man'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", TextView.class);
    target.project_for_area = Utils.findRequiredViewAsType(source, R.id.project_for_area, "field 'project_for_area'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.project_situation = Utils.findRequiredViewAsType(source, R.id.project_situation, "field 'project_situation'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.rival_title = Utils.findRequiredViewAsType(source, R.id.rival_title, "field 'rival_title'", TextView.class);
    target.project_status_title = Utils.findRequiredViewAsType(source, R.id.project_status_title, "field 'project_status_title'", TextView.class);
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", RecyclerView.class);
    target.rival_recycler = Utils.findRequiredViewAsType(source, R.id.rival_recycler, "field 'rival_recycler'", RecyclerView.class);
    target.project_status_recycler = Utils.findRequiredViewAsType(source, R.id.project_status_recycler, "field 'project_status_recycler'", RecyclerView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // allocation is fetched as a plain View first because that reference is also used for the
    // listener and stored in view7f090033.
    view = Utils.findRequiredView(source, R.id.allocation, "field 'allocation' and method 'onClick'");
    target.allocation = Utils.castView(view, R.id.allocation, "field 'allocation'", TextView.class);
    view7f090033 = view;
    // Debouncing ignores rapid repeat taps, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.change_time_parent = Utils.findRequiredViewAsType(source, R.id.change_time_parent, "field 'change_time_parent'", LinearLayout.class);
    target.modify_time_rl = Utils.findRequiredViewAsType(source, R.id.modify_time_rl, "field 'modify_time_rl'", RelativeLayout.class);
    target.change_time_title = Utils.findRequiredViewAsType(source, R.id.change_time_title, "field 'change_time_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultDetailActivity2 target = this.target;
    // The member is nulled before the fields are cleared, so only the first unbind does the work
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and code touching them must not run after
    // unbind.
    target.name = null;
    target.num = null;
    target.time = null;
    target.modify_time = null;
    target.allot_person = null;
    target.customer_name = null;
    target.project_address = null;
    target.sale_man = null;
    target.area = null;
    target.office = null;
    target.project_for_area = null;
    target.product = null;
    target.brand = null;
    target.project_situation = null;
    target.address_title = null;
    target.rival_title = null;
    target.project_status_title = null;
    target.address_recycler = null;
    target.rival_recycler = null;
    target.project_status_recycler = null;
    target.status = null;
    target.allocation = null;
    target.change_time_parent = null;
    target.modify_time_rl = null;
    target.change_time_title = null;

    // Detaching the listener drops the last reference from the allocation view back to the
    // activity.
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
  }
}
