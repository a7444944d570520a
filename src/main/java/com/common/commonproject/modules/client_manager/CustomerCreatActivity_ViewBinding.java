/*
 * Connects the customer-creation screen's view fields to views found by id, and later clears them.
 * The constructor looks up each id under a root view and assigns the result to the matching field
 * of the activity. unbind clears the same set of fields. It must run after construction, and a
 * second call throws because the target is already gone.
 */
package com.common.commonproject.modules.client_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CustomerCreatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterward marks the binding as cleared, which is what makes a second
   * unbind throw.
   */
  private CustomerCreatActivity target;

  @UiThread
  public CustomerCreatActivity_ViewBinding(CustomerCreatActivity target) {
    // Uses the window's decor view as the search root, so every id must appear somewhere in the
    // activity's content, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCreatActivity_ViewBinding(CustomerCreatActivity target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field if the id is missing from source,
    // and casts the view to the declared class. A layout change that drops or retypes a view
    // therefore shows up here rather than as a null later.
    target.tv_toolbar_left = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tv_toolbar_left'", TextView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.flToobarLeft = Utils.findRequiredViewAsType(source, R.id.fl_toobar_left, "field 'flToobarLeft'", FrameLayout.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.flToobarRight = Utils.findRequiredViewAsType(source, R.id.fl_toobar_right, "field 'flToobarRight'", FrameLayout.class);
    // Looked up without a type cast, so any kind of View satisfies ivLine.
    target.ivLine = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
    target.tv_cus_source = Utils.findRequiredViewAsType(source, R.id.tv_cus_source, "field 'tv_cus_source'", TextView.class);
    target.et_cus_name = Utils.findRequiredViewAsType(source, R.id.et_cus_name, "field 'et_cus_name'", EditText.class);
    target.et_contack_name = Utils.findRequiredViewAsType(source, R.id.et_contack_name, "field 'et_contack_name'", EditText.class);
    target.et_contact_work = Utils.findRequiredViewAsType(source, R.id.et_contact_work, "field 'et_contact_work'", EditText.class);
    target.et_contack_phone = Utils.findRequiredViewAsType(source, R.id.et_contack_phone, "field 'et_contack_phone'", EditText.class);
    target.et_index = Utils.findRequiredViewAsType(source, R.id.et_index, "field 'et_index'", EditText.class);
    target.tv_index_number = Utils.findRequiredViewAsType(source, R.id.tv_index_number, "field 'tv_index_number'", TextView.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before clearing the views, so the null check
    // guards every later call.
    CustomerCreatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. This list must match the
    // constructor's assignments, so that no field outlives the binding.
    target.tv_toolbar_left = null;
    target.tv_toolbar_right = null;
    target.flToobarLeft = null;
    target.ivToolbarRight = null;
    target.flToobarRight = null;
    target.ivLine = null;
    target.tvToolbarCenter = null;
    target.tv_cus_source = null;
    target.et_cus_name = null;
    target.et_contack_name = null;
    target.et_contact_work = null;
    target.et_contack_phone = null;
    target.et_index = null;
    target.tv_index_number = null;
    target.tv_select_address = null;
    target.et_address = null;
  }
}
