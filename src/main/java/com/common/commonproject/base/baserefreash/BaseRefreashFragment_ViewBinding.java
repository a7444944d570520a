/*
 * Fills the five view fields of a BaseRefreashFragment from its inflated view, and sets them back
 * to null on unbind.
 */
package com.common.commonproject.base.baserefreash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BaseRefreashFragment_ViewBinding implements Unbinder {
    private BaseRefreashFragment target;

    @UiThread
    public BaseRefreashFragment_ViewBinding(BaseRefreashFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing or the view has another type, so the
        // layout from setLayout must match all five.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreash = Utils.findRequiredViewAsType(source, R.id.swipeRefreash, "field 'swipeRefreash'", SwipeRefreshLayout.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRefreashFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fields are null, which is why the fragment's http callbacks null-check
        // swipeRefreash.
        target.llRoot = null;
        target.recyclerView = null;
        target.swipeRefreash = null;
        target.llToolbar = null;
        target.llHeader = null;
    }
}
