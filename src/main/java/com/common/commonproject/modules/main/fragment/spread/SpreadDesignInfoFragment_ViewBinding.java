/*
 * Connects SpreadDesignInfoFragment's view fields to its layout. The constructor looks up each id
 * in the source view, checks its type and assigns it to the matching field. unbind clears the same
 * fields so the fragment stops holding the views, and it may be called only once.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class SpreadDesignInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private SpreadDesignInfoFragment target;

  @UiThread
  public SpreadDesignInfoFragment_ViewBinding(SpreadDesignInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has another type, so the layout must keep every id listed here.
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
    SpreadDesignInfoFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
