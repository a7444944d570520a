/*
 * Connects a TabLayout to its child views. It looks up the fifteen tab views by id, stores them in
 * the TabLayout's fields and routes clicks on the five containers to onViewClicked. It keeps the
 * container views so that unbind can detach their listeners and clear every field. unbind may be
 * called only once.
 */
package com.common.commonproject.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class TabLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TabLayout target;

  /**
   * Container views kept only so that unbind can remove their click listeners after the target's
   * fields have been cleared.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewLl4;

  private View viewLl5;

  @UiThread
  public TabLayout_ViewBinding(TabLayout target) {
    // Uses the TabLayout itself as the root to search, since its constructor inflated layout_tab
    // into it.
    this(target, target);
  }

  @UiThread
  public TabLayout_ViewBinding(final TabLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has a
    // different type. The description string names the field in that error.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    // The container is fetched once and used for both the field and the click listener, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'mLl1' and method 'onViewClicked'");
    target.mLl1 = Utils.castView(view, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    viewLl1 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps do not queue repeated tab changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'mLl2' and method 'onViewClicked'");
    target.mLl2 = Utils.castView(view, R.id.ll2, "field 'mLl2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'mLl3' and method 'onViewClicked'");
    target.mLl3 = Utils.castView(view, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll4, "field 'mLl4' and method 'onViewClicked'");
    target.mLl4 = Utils.castView(view, R.id.ll4, "field 'mLl4'", LinearLayout.class);
    viewLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll5, "field 'mLl5' and method 'onViewClicked'");
    target.mLl5 = Utils.castView(view, R.id.ll5, "field 'mLl5'", LinearLayout.class);
    viewLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call throw instead of working on fields that are
    // already cleared.
    TabLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mTv1 = null;
    target.mLl1 = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mLl2 = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.mLl3 = null;
    target.mIv4 = null;
    target.mTv4 = null;
    target.mLl4 = null;
    target.mIv5 = null;
    target.mTv5 = null;
    target.mLl5 = null;

    // Removing the listeners drops the references to the TabLayout that the anonymous listener
    // classes hold.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewLl5.setOnClickListener(null);
    viewLl5 = null;
  }
}
