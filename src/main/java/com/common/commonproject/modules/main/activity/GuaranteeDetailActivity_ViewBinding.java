/*
 * Connects each view field of GuaranteeDetailActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The one-argument constructor searches under the activity
 * window's decor view; the two-argument constructor accepts any root view. Each lookup goes
 * through ButterKnife's Utils.findRequiredViewAsType, which throws if the id is missing or the
 * view has another type, and the quoted field name appears in that error. Bind first, then call
 * unbind exactly once.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class GuaranteeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; null marks that the bindings are cleared.
   */
  private GuaranteeDetailActivity target;

  @UiThread
  public GuaranteeDetailActivity_ViewBinding(GuaranteeDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaranteeDetailActivity_ViewBinding(GuaranteeDetailActivity target, View source) {
    // Stored before any lookup so that unbind always has the instance these fields were written
    // to.
    this.target = target;

    // All lookups below must succeed: one missing id or wrong widget type throws and stops the
    // constructor partway, leaving earlier fields set.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.creditor = Utils.findRequiredViewAsType(source, R.id.creditor, "field 'creditor'", TextView.class);
    target.debtor = Utils.findRequiredViewAsType(source, R.id.debtor, "field 'debtor'", TextView.class);
    target.make_up = Utils.findRequiredViewAsType(source, R.id.make_up, "field 'make_up'", TextView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.bondsman = Utils.findRequiredViewAsType(source, R.id.bondsman, "field 'bondsman'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.protect = Utils.findRequiredViewAsType(source, R.id.protect, "field 'protect'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    // The field name and the layout id differ here: parent is bound to R.id.horizontal_ll, so
    // renaming either one must keep this pairing.
    target.parent = Utils.findRequiredViewAsType(source, R.id.horizontal_ll, "field 'parent'", LinearLayout.class);
    target.total_volume = Utils.findRequiredViewAsType(source, R.id.total_volume, "field 'total_volume'", TextView.class);
    target.total_material = Utils.findRequiredViewAsType(source, R.id.total_material, "field 'total_material'", TextView.class);
    target.total_accessory = Utils.findRequiredViewAsType(source, R.id.total_accessory, "field 'total_accessory'", TextView.class);
    target.total_creditor = Utils.findRequiredViewAsType(source, R.id.total_creditor, "field 'total_creditor'", TextView.class);
    target.deliver_address = Utils.findRequiredViewAsType(source, R.id.deliver_address, "field 'deliver_address'", TextView.class);
    target.assign_consignee = Utils.findRequiredViewAsType(source, R.id.assign_consignee, "field 'assign_consignee'", TextView.class);
    target.consignee_phone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consignee_phone'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // Typed lookups return the concrete class, so horizontal_view is a HorizontalScrollView, and
    // accessory and contract below are RelativeLayouts, not TextViews.
    target.horizontal_view = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontal_view'", HorizontalScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.accessory = Utils.findRequiredViewAsType(source, R.id.accessory, "field 'accessory'", RelativeLayout.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaranteeDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step failed the binding would still
    // count as released.
    this.target = null;

    // Each view field is nulled so the activity no longer holds references to its views once
    // unbound.
    target.name = null;
    target.status = null;
    target.num = null;
    target.time = null;
    target.creditor = null;
    target.debtor = null;
    target.make_up = null;
    target.product_name = null;
    target.bondsman = null;
    target.phone = null;
    target.protect = null;
    target.level = null;
    target.brand = null;
    target.project_name = null;
    target.parent = null;
    target.total_volume = null;
    target.total_material = null;
    target.total_accessory = null;
    target.total_creditor = null;
    target.deliver_address = null;
    target.assign_consignee = null;
    target.consignee_phone = null;
    target.remark = null;
    target.horizontal_view = null;
    target.ll = null;
    target.accessory = null;
    target.contract = null;
  }
}
