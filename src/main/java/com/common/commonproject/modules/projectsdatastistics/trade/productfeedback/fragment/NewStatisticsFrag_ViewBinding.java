/*
 * Links the statistics fragment to its layout. The constructor looks up six required views and
 * stores them in the fragment's fields. It then adds debounced click listeners on tv_more and
 * iv_more, and both send the click to onViewClicked. unbind reverses this: it clears the fields,
 * removes both listeners and drops every reference. The fragment calls it from onDestroyView.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class NewStatisticsFrag_ViewBinding implements Unbinder {
  private NewStatisticsFrag target;

  /**
   * Holds the tv_more view so unbind can remove its listener.
   */
  private View view2131297331;

  /**
   * Holds the iv_more view so unbind can remove its listener.
   */
  private View view2131296638;

  @UiThread
  public NewStatisticsFrag_ViewBinding(final NewStatisticsFrag target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or of the wrong type, so layout id changes
    // fail here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'tvCount'", TextView.class);
    target.tvMostFollow = Utils.findRequiredViewAsType(source, R.id.textView59, "field 'tvMostFollow'", TextView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.column_chart, "field 'mChartView'", ColumnChartView.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChartView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2131297331 = view;
    // Debouncing ignores quick repeat taps, so the detail screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStatisticsFrag target = this.target;
    // A second unbind throws. Clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
    target.tvMostFollow = null;
    target.mChartView = null;
    target.piechart = null;
    target.mRecycler = null;

    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
