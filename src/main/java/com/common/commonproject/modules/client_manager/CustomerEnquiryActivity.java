/*
 * Hosts an EnquiryFragment for one customer inside a shared base layout, adding a toolbar title
 * and a back control that closes the screen. The customer id travels from startThis, through the
 * intent extra "mCustomerId", into the fragment's constructor.
 */
package com.common.commonproject.modules.client_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.client_manager.workinfo.EnquiryFragment;

public class CustomerEnquiryActivity extends BaseActivity {

    /**
     * The extra key must match the one read in init. A null id is passed along as-is.
     */
    public static void startThis(Context context, String mCustomerId) {
        Intent intent = new Intent(context, CustomerEnquiryActivity.class);
        intent.putExtra("mCustomerId", mCustomerId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        // The layout must contain fl_content, tv_toolbar_center and fl_toobar_left, which init
        // looks up by id.
        return R.layout.activity_base_refreash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String mmCustomerId = getIntent().getStringExtra("mCustomerId");
        // replace leaves only this fragment in the container. If the extra is absent,
        // getStringExtra returns null and the fragment receives null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new EnquiryFragment(mmCustomerId),"EnquiryFragment").commit();

        TextView tv_toolbar_center = findViewById(R.id.tv_toolbar_center);
        tv_toolbar_center.setText("项目管理");

        findViewById(R.id.fl_toobar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter, since this screen only hosts the fragment.
        return null;
    }
}
