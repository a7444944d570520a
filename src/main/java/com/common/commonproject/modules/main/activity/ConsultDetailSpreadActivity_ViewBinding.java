/*
 * Wires the views of ConsultDetailSpreadActivity's layout into its fields and connects the
 * allocation view's clicks to the activity's onClick, then undoes all of it in unbind. The
 * constructor finds each view by its resource id under the given root and assigns it straight into
 * the activity's fields. Those fields therefore must not be private, and their types must match
 * the classes requested here. unbind may run only once; after it, the activity's view fields are
 * null.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ConsultDetailSpreadActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null marks the bindings as cleared and makes a second unbind throw.
     */
    private ConsultDetailSpreadActivity target;

    /**
     * Kept so unbind can detach the click listener set below, because the activity has no field
     * for this view.
     */
    private View allocationView;

    @UiThread
    public ConsultDetailSpreadActivity_ViewBinding(ConsultDetailSpreadActivity target) {
        // Binds against the window's decor view, so setContentView must already have run or the
        // first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultDetailSpreadActivity_ViewBinding(final ConsultDetailSpreadActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view is
        // not of the requested class, and the quoted text names the field in the message. Binding
        // stops at the first failure, so later fields stay unset.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.modify_time = Utils.findRequiredViewAsType(source, R.id.modify_time, "field 'modify_time'", TextView.class);
        target.allot_person = Utils.findRequiredViewAsType(source, R.id.allot_person, "field 'allot_person'", TextView.class);
        target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
        target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextView.class);
        target.sale_man = Utils.findRequiredViewAsType(source, R.id.sale_man, "field 'sale_man'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", TextView.class);
        target.project_for_area = Utils.findRequiredViewAsType(source, R.id.project_for_area, "field 'project_for_area'", TextView.class);
        target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
        target.project_situation = Utils.findRequiredViewAsType(source, R.id.project_situation, "field 'project_situation'", TextView.class);
        target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
        target.rival_title = Utils.findRequiredViewAsType(source, R.id.rival_title, "field 'rival_title'", TextView.class);
        target.project_status_title = Utils.findRequiredViewAsType(source, R.id.project_status_title, "field 'project_status_title'", TextView.class);
        target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", RecyclerView.class);
        target.rival_recycler = Utils.findRequiredViewAsType(source, R.id.rival_recycler, "field 'rival_recycler'", RecyclerView.class);
        target.project_status_recycler = Utils.findRequiredViewAsType(source, R.id.project_status_recycler, "field 'project_status_recycler'", RecyclerView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.change_time_parent = Utils.findRequiredViewAsType(source, R.id.change_time_parent, "field 'change_time_parent'", LinearLayout.class);
        target.modify_time_rl = Utils.findRequiredViewAsType(source, R.id.modify_time_rl, "field 'modify_time_rl'", RelativeLayout.class);
        target.change_time_title = Utils.findRequiredViewAsType(source, R.id.change_time_title, "field 'change_time_title'", TextView.class);
        // These three fields use camel-case names while their ids are tv_danwei_label1 to 3, so
        // renaming either side means changing this mapping as well.
        target.mTvDanweiLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label1, "field 'mTvDanweiLabel1'", TextView.class);
        target.mTvDanweiLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label2, "field 'mTvDanweiLabel2'", TextView.class);
        target.mTvDanweiLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_danwei_label3, "field 'mTvDanweiLabel3'", TextView.class);
        // The description ends up in the exception message if the view is missing.
        View view = Utils.findRequiredView(source, R.id.allocation, "method 'onClick'");
        allocationView = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until the main thread has run its re-enable step. A rapid burst of taps therefore
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultDetailSpreadActivity target = this.target;
        // Guards against a double unbind. The target reference is cleared before the fields, so
        // this binding counts as unbound from that point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so nothing touches them after unbinding.
        target.name = null;
        target.num = null;
        target.time = null;
        target.modify_time = null;
        target.allot_person = null;
        target.customer_name = null;
        target.project_address = null;
        target.sale_man = null;
        target.area = null;
        target.office = null;
        target.project_for_area = null;
        target.product = null;
        target.project_situation = null;
        target.address_title = null;
        target.rival_title = null;
        target.project_status_title = null;
        target.address_recycler = null;
        target.rival_recycler = null;
        target.project_status_recycler = null;
        target.status = null;
        target.change_time_parent = null;
        target.modify_time_rl = null;
        target.change_time_title = null;
        target.mTvDanweiLabel1 = null;
        target.mTvDanweiLabel2 = null;
        target.mTvDanweiLabel3 = null;

        // Removing the listener cuts the path from the view back to the activity through the
        // anonymous listener that captured target.
        allocationView.setOnClickListener(null);
        allocationView = null;
    }
}
