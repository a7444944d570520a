/*
 * Binds each view field of an OrderManagerDetailActivity to the view with the matching id under a
 * source view, and clears those fields again in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set when it runs. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails with an error naming the field if the id is
 * absent or the view has another type. unbind may run once per binding, after which every bound
 * field of the activity is null.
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
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class OrderManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null value marks the bindings as cleared.
   */
  private OrderManagerDetailActivity target;

  @UiThread
  public OrderManagerDetailActivity_ViewBinding(OrderManagerDetailActivity target) {
    // The decor view covers the whole window, so any id in the activity's content can be found,
    // but only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerDetailActivity_ViewBinding(OrderManagerDetailActivity target, View source) {
    this.target = target;

    // The quoted description appears in the error message when the id is missing or the view is
    // not a RecyclerView, so the failure points at the field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_project = Utils.findRequiredViewAsType(source, R.id.title_project, "field 'title_project'", TextView.class);
    target.deiver_goods_detail = Utils.findRequiredViewAsType(source, R.id.deiver_goods_detail, "field 'deiver_goods_detail'", RelativeLayout.class);
    target.sale_return_detail = Utils.findRequiredViewAsType(source, R.id.sale_return_detail, "field 'sale_return_detail'", RelativeLayout.class);
    target.return_ticket_detail = Utils.findRequiredViewAsType(source, R.id.return_ticket_detail, "field 'return_ticket_detail'", RelativeLayout.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.customer_phone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customer_phone'", TextView.class);
    target.customer_address = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customer_address'", TextView.class);
    // The field parent is bound to the id horizontal_ll, so renaming either side means changing
    // this line.
    target.parent = Utils.findRequiredViewAsType(source, R.id.horizontal_ll, "field 'parent'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.directorTitle = Utils.findRequiredViewAsType(source, R.id.directorTitle, "field 'directorTitle'", TextView.class);
    target.areaTitle = Utils.findRequiredViewAsType(source, R.id.areaTitle, "field 'areaTitle'", TextView.class);
    target.officeTitle = Utils.findRequiredViewAsType(source, R.id.officeTitle, "field 'officeTitle'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextView.class);
    target.place_order_time = Utils.findRequiredViewAsType(source, R.id.place_order_time, "field 'place_order_time'", TextView.class);
    target.delivery_time = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'delivery_time'", TextView.class);
    target.sign_receipt = Utils.findRequiredViewAsType(source, R.id.sign_receipt, "field 'sign_receipt'", TextView.class);
    target.salesman = Utils.findRequiredViewAsType(source, R.id.salesman, "field 'salesman'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.contract_service = Utils.findRequiredViewAsType(source, R.id.contract_service, "field 'contract_service'", TextView.class);
    target.letter_indemnity = Utils.findRequiredViewAsType(source, R.id.letter_indemnity, "field 'letter_indemnity'", TextView.class);
    target.zhangtao = Utils.findRequiredViewAsType(source, R.id.zhangtao, "field 'zhangtao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerDetailActivity target = this.target;
    // A second unbind reaches this check with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if nulling went wrong, a repeated call
    // would still be rejected.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding; any later
    // access to them gives a NullPointerException.
    target.recycler_view = null;
    target.title_time = null;
    target.title_project = null;
    target.deiver_goods_detail = null;
    target.sale_return_detail = null;
    target.return_ticket_detail = null;
    target.customer_name = null;
    target.customer_phone = null;
    target.customer_address = null;
    target.parent = null;
    target.money = null;
    target.total_amount = null;
    target.name = null;
    target.phone = null;
    target.num = null;
    target.directorTitle = null;
    target.areaTitle = null;
    target.officeTitle = null;
    target.project_name = null;
    target.project_address = null;
    target.place_order_time = null;
    target.delivery_time = null;
    target.sign_receipt = null;
    target.salesman = null;
    target.order_num = null;
    target.contract_service = null;
    target.letter_indemnity = null;
    target.zhangtao = null;
  }
}
