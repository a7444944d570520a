/*
 * Shows one customer's contracts by hosting a CustomerContactFragment in the refresh-layout
 * container. startThis passes the customer id under the key mCustomerId. init reads it back and
 * hands it to the fragment constructor. It also sets the toolbar title to the word for contract
 * and makes the left toolbar area close the screen.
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
import com.common.commonproject.modules.client_manager.workinfo.CustomerContactFragment;

public class CustomerContractActivity extends BaseActivity {

    public static void startThis(Context mActivity, String mCustomerId) {
        Intent intent = new Intent(mActivity, CustomerContractActivity.class);
        intent.putExtra("mCustomerId", mCustomerId);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_base_refreash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra yields null, which goes to the fragment unchanged.
        String mmCustomerId = getIntent().getStringExtra("mCustomerId");
        // replace drops any fragment already in fl_content; the tag names this one for later
        // lookup.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CustomerContactFragment(mmCustomerId), "CustomerContactFragment").commit();
        ((TextView)findViewById(R.id.tv_toolbar_center)).setText("合同");
        findViewById(R.id.fl_toobar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
