/*
 * Assigns SalesVisitFrag's date, count and most-followed text views, its column chart, its pie
 * chart and its RecyclerView to the fragment's fields. Each is looked up by id under the given
 * root, and binding fails if one is absent. The tv_more and iv_more views both get debouncing
 * click listeners that call onViewClicked. References to those two views are kept only so unbind
 * can remove the listeners.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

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

public class SalesVisitFrag_ViewBinding implements Unbinder {
  private SalesVisitFrag target;

  private View view2131297331;

  private View view2131296638;

  @UiThread
  public SalesVisitFrag_ViewBinding(final SalesVisitFrag target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'tvCount'", TextView.class);
    target.tvMostFollow = Utils.findRequiredViewAsType(source, R.id.textView59, "field 'tvMostFollow'", TextView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.column_chart, "field 'mChartView'", ColumnChartView.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChartView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2131297331 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap opens the detail screen once.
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
    SalesVisitFrag target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
    target.tvMostFollow = null;
    target.mChartView = null;
    target.piechart = null;
    target.mRecycler = null;

    // Removing the listeners stops clicks on views that outlive the binding from calling into the
    // fragment.
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
