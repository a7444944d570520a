/*
 * Connects the nine view fields of BaseInfoFragment to views in an inflated layout and later
 * clears them. The constructor looks up each id in source and assigns the result to the matching
 * field. unbind sets every field to null and drops the target first, so it can succeed only once.
 */
package com.common.commonproject.modules.client_manager.frg.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind.
   */
  private BaseInfoFragment target;

  @UiThread
  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the quoted field name in its message.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_back_rate = Utils.findRequiredViewAsType(source, R.id.tv_back_rate, "field 'tv_back_rate'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
    target.rv_sale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rv_sale'", RecyclerView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.tv_company_name = null;
    target.tv_source = null;
    target.tv_degree = null;
    target.tv_back_rate = null;
    target.tv_address = null;
    target.tv_area = null;
    target.rv_contact = null;
    target.rv_sale = null;
    target.tv_address_detail = null;
  }
}
