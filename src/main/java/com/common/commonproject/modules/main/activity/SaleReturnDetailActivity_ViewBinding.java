/*
 * Binds the views of a SaleReturnDetailActivity layout into that activity's fields, and later
 * clears them. The constructor looks up each view by resource id under a source view and casts it
 * to the field's type. Each lookup is "required": a missing id or a view of the wrong type throws,
 * so the layout must already be set when the binding is built. unbind nulls every field it set and
 * works once per instance; a second call throws. Both entry points are meant for the UI thread.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class SaleReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind detects that the bindings were already cleared.
   */
  private SaleReturnDetailActivity target;

  @UiThread
  public SaleReturnDetailActivity_ViewBinding(SaleReturnDetailActivity target) {
    // Searches the whole window, so this form only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleReturnDetailActivity_ViewBinding(SaleReturnDetailActivity target, View source) {
    this.target = target;

    // The field name and the id differ here (parent is bound to horizontal_ll), so renaming either
    // side must keep this pairing. The quoted text only names the field in the exception thrown
    // when the view is missing.
    target.parent = Utils.findRequiredViewAsType(source, R.id.horizontal_ll, "field 'parent'", LinearLayout.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_project = Utils.findRequiredViewAsType(source, R.id.title_project, "field 'title_project'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.agency = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agency'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.saleman = Utils.findRequiredViewAsType(source, R.id.saleman, "field 'saleman'", TextView.class);
    target.zhangtao = Utils.findRequiredViewAsType(source, R.id.zhangtao, "field 'zhangtao'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.place_order_time = Utils.findRequiredViewAsType(source, R.id.place_order_time, "field 'place_order_time'", TextView.class);
    target.sign_receipt = Utils.findRequiredViewAsType(source, R.id.sign_receipt, "field 'sign_receipt'", TextView.class);
    target.give_time = Utils.findRequiredViewAsType(source, R.id.give_time, "field 'give_time'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and this.target is cleared before the fields are nulled. A
    // repeated call then fails at the check instead of silently clearing again.
    SaleReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are not held past
    // unbind.
    target.parent = null;
    target.total_amount = null;
    target.money = null;
    target.title_time = null;
    target.title_project = null;
    target.name = null;
    target.num = null;
    target.office = null;
    target.area = null;
    target.agency = null;
    target.project_name = null;
    target.project_address = null;
    target.time = null;
    target.saleman = null;
    target.zhangtao = null;
    target.customer_name = null;
    target.place_order_time = null;
    target.sign_receipt = null;
    target.give_time = null;
    target.order_num = null;
  }
}
