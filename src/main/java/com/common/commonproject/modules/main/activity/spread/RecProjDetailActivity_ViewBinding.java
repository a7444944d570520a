/*
 * Binds the views of a RecProjDetailActivity layout to that activity's fields and hooks its two
 * clickable toolbar views to the activity's onViewClicked. The constructor looks up each view by
 * id under a source view and stores it on the target. It also keeps its own references to the two
 * clickable views. unbind reverses all of this exactly once: it nulls every target field, detaches
 * both click listeners, and throws if it is called again.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecProjDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RecProjDetailActivity target;

  /**
   * Kept separately from the target's field so unbind can still detach the click listener after
   * the target fields have been nulled.
   */
  private View mLlLeftView;

  private View mTvRightView;

  /**
   * Binds against the window's decor view, so every listed id must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public RecProjDetailActivity_ViewBinding(RecProjDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecProjDetailActivity_ViewBinding(final RecProjDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    // The one view serves as both a field and a click source, so it is fetched once and then cast.
    // The raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = Utils.castView(view, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    mLlLeftView = view;
    // Clicks on the left and right toolbar views go to the same onViewClicked, so the activity has
    // to tell them apart by the view passed in. The debouncing listener drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlToobarLeft = Utils.findRequiredViewAsType(source, R.id.fl_toobar_left, "field 'mFlToobarLeft'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'mLabel1'", TextView.class);
    target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'mLabel2'", TextView.class);
    target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'mLabel3'", TextView.class);
    target.mLabel4 = Utils.findRequiredViewAsType(source, R.id.label4, "field 'mLabel4'", TextView.class);
    target.mLabel5 = Utils.findRequiredViewAsType(source, R.id.label5, "field 'mLabel5'", TextView.class);
    target.mLabel6 = Utils.findRequiredViewAsType(source, R.id.label6, "field 'mLabel6'", TextView.class);
    target.mLabel7 = Utils.findRequiredViewAsType(source, R.id.label7, "field 'mLabel7'", TextView.class);
    target.mLabel8 = Utils.findRequiredViewAsType(source, R.id.label8, "field 'mLabel8'", TextView.class);
    target.mLabel9 = Utils.findRequiredViewAsType(source, R.id.label9, "field 'mLabel9'", TextView.class);
    target.mLabel10 = Utils.findRequiredViewAsType(source, R.id.label10, "field 'mLabel10'", TextView.class);
    target.mLabel11 = Utils.findRequiredViewAsType(source, R.id.label11, "field 'mLabel11'", TextView.class);
    target.mLabel12 = Utils.findRequiredViewAsType(source, R.id.label12, "field 'mLabel12'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRecycler'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecProjDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mLlLeft = null;
    target.mFlToobarLeft = null;
    target.mTitle = null;
    target.mTvRight = null;
    target.mStatus = null;
    target.mName = null;
    target.mLabel1 = null;
    target.mLabel2 = null;
    target.mLabel3 = null;
    target.mLabel4 = null;
    target.mLabel5 = null;
    target.mLabel6 = null;
    target.mLabel7 = null;
    target.mLabel8 = null;
    target.mLabel9 = null;
    target.mLabel10 = null;
    target.mLabel11 = null;
    target.mLabel12 = null;
    target.mRecycler = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mLlImage = null;
    target.mLlOrder = null;

    // Both listeners are detached here because the views may outlive the binding, and a listener
    // left in place would still reach the activity.
    mLlLeftView.setOnClickListener(null);
    mLlLeftView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
