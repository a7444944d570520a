/*
 * Copies the views of a fragment's layout into its fields and later clears them. The constructor
 * looks up each view by id under the given root and assigns it, cast to the field's type, to the
 * matching field of the target. unbind reverses that by nulling every field it set. Construction
 * must come first, and unbind may run only once per instance because it drops the target reference
 * before clearing.
 */
package com.common.commonproject.modules.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import lecho.lib.hellocharts.view.PieChartView;

public class UserCountFrag_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private UserCountFrag target;

  @UiThread
  public UserCountFrag_ViewBinding(UserCountFrag target, View source) {
    this.target = target;

    // Each lookup is required, so a view missing from source or of another type fails here rather
    // than leaving a null field to crash later.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tvLable1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvLable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tvLable2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvChar1Value1 = Utils.findRequiredViewAsType(source, R.id.tv_char1_value1, "field 'tvChar1Value1'", TextView.class);
    target.tvChar1Value2 = Utils.findRequiredViewAsType(source, R.id.tv_char1_value2, "field 'tvChar1Value2'", TextView.class);
    target.tvChar1Value3 = Utils.findRequiredViewAsType(source, R.id.tv_char1_value3, "field 'tvChar1Value3'", TextView.class);
    target.tvChar2Value1 = Utils.findRequiredViewAsType(source, R.id.tv_char2_value1, "field 'tvChar2Value1'", TextView.class);
    target.tvChar2Value2 = Utils.findRequiredViewAsType(source, R.id.tv_char2_value2, "field 'tvChar2Value2'", TextView.class);
    target.tvChar2Value3 = Utils.findRequiredViewAsType(source, R.id.tv_char2_value3, "field 'tvChar2Value3'", TextView.class);
    target.piechart1 = Utils.findRequiredViewAsType(source, R.id.piechart1, "field 'piechart1'", PieChartView.class);
    target.rvPiechart1 = Utils.findRequiredViewAsType(source, R.id.rv_piechart1, "field 'rvPiechart1'", RecyclerView.class);
    target.piechart2 = Utils.findRequiredViewAsType(source, R.id.piechart2, "field 'piechart2'", PieChartView.class);
    target.rvPiechart2 = Utils.findRequiredViewAsType(source, R.id.rv_piechart2, "field 'rvPiechart2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCountFrag target = this.target;
    // Taking the target into a local and nulling the field before clearing means a second unbind
    // sees null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its views without keeping the old view
    // tree reachable.
    target.tvDate = null;
    target.tvLable1 = null;
    target.tvValue1 = null;
    target.tvLable2 = null;
    target.tvValue2 = null;
    target.tvChar1Value1 = null;
    target.tvChar1Value2 = null;
    target.tvChar1Value3 = null;
    target.tvChar2Value1 = null;
    target.tvChar2Value2 = null;
    target.tvChar2Value3 = null;
    target.piechart1 = null;
    target.rvPiechart1 = null;
    target.piechart2 = null;
    target.rvPiechart2 = null;
  }
}
