/*
 * Connects BaseSearchActivity to its layout. The constructor finds each bound view by id under the
 * given root and assigns it to the activity's field. It also attaches click listeners on the
 * cancel and clear-history views that forward to onViewClicked. unbind nulls those fields, removes
 * the listeners and drops the activity reference, and a second call throws IllegalStateException.
 */
package com.common.commonproject.modules.search.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
    private BaseSearchActivity target;

    private View llCancleView;
    private View tvClearHisView;

    @UiThread
    public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
        // Uses the window's decor view as root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread//ViewBinding(Activity activity) 创建对象，View 寻找activity 里得控件，根据注入规则进行注入
    public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
        this.target = target;


        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mRecyclerview'", FrameLayout.class);
        // The cancel view is both a field and a click target, so it is looked up once and then
        // cast; the description string names both for the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.ll_cancle, "field 'mLlCancle' and method 'onViewClicked'");
        target.mLlCancle = Utils.castView(view, R.id.ll_cancle, "field 'mLlCancle'", LinearLayout.class);
        // Kept so unbind can detach its listener.
        llCancleView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.rlRecentSearch = Utils.findRequiredViewAsType(source, R.id.rl_recent_search, "field 'rlRecentSearch'", RelativeLayout.class);
        target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
        // tv_clearHis has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.tv_clearHis, "method 'onViewClicked'");
        tvClearHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the rest so that a repeated unbind reaches the throw above.
        this.target = null;


        target.mRecyclerview = null;
        target.mLlCancle = null;

        target.mEtSearch = null;
        target.rlRecentSearch = null;
        target.rvRecentSearch = null;

        llCancleView.setOnClickListener(null);
        llCancleView = null;
        tvClearHisView.setOnClickListener(null);
        tvClearHisView = null;
    }
}
