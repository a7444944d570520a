/*
 * Connects AddShouFangActivity's search field and search container to their layout views, and
 * later clears them. The constructor looks up each id under a root view and assigns it to the
 * activity field. unbind can run only once.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class AddShouFangActivity_ViewBinding implements Unbinder {
  private AddShouFangActivity target;

  @UiThread
  public AddShouFangActivity_ViewBinding(AddShouFangActivity target) {
    // With no root given, lookups start from the window's decor view, so they search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShouFangActivity_ViewBinding(AddShouFangActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShouFangActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLlSearch = null;
  }
}
