/*
 * Generated ButterKnife binder that looks up each @BindView field of
 * ProductStatContractCharactorAct in a view tree and clears the fields again on unbind.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ProductStatContractCharactorAct_ViewBinding implements Unbinder {
  private ProductStatContractCharactorAct target;

  @UiThread
  public ProductStatContractCharactorAct_ViewBinding(ProductStatContractCharactorAct target) {
    // With no source view given, the activity's decor view is searched, so the whole window's
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductStatContractCharactorAct_ViewBinding(ProductStatContractCharactorAct target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, so layout
    // mismatches fail at bind time.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFormName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mTvNum1'", TextView.class);
    target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mTvNum2'", TextView.class);
    target.mTvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'mTvNum3'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStatContractCharactorAct target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvFormName = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.mTvNum1 = null;
    target.mTvNum2 = null;
    target.mTvNum3 = null;
    target.mRootView = null;
  }
}
