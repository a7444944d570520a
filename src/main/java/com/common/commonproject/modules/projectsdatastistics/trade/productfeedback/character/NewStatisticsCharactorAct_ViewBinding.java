/*
 * Assigns views from a source view to NewStatisticsCharactorAct's bound fields by id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Every lookup is required, so a missing id or a view of the wrong type fails during binding, with
 * the field name in the message.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class NewStatisticsCharactorAct_ViewBinding implements Unbinder {
  private NewStatisticsCharactorAct target;

  @UiThread
  public NewStatisticsCharactorAct_ViewBinding(NewStatisticsCharactorAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStatisticsCharactorAct_ViewBinding(NewStatisticsCharactorAct target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'tvCount'", TextView.class);
    target.tvMostFollow = Utils.findRequiredViewAsType(source, R.id.textView59, "field 'tvMostFollow'", TextView.class);
    target.tvFormName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStatisticsCharactorAct target = this.target;
    // unbind can run once only. target is cleared on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
    target.tvMostFollow = null;
    target.tvFormName = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.mRootView = null;
  }
}
