/*
 * Contract screen. startThis passes a customer id under the "mCustomerId" key, and init reads it
 * back and places a SellerContactFragment built with that id into fl_content of the shared base
 * layout. init also titles the toolbar "合同" and makes its left button finish the activity.
 */
package com.common.commonproject.modules.sell.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.sell.fragment.SellerContactFragment;

public class SellerContractActivity extends BaseActivity {
    public static void startThis(Context mContext, String mCustomerId) {
        Intent intent = new Intent(mContext, SellerContractActivity.class);
        intent.putExtra("mCustomerId", mCustomerId);
        mContext.startActivity(intent);

    }
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_base_refreash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
            String mmCustomerId = getIntent().getStringExtra("mCustomerId");
            // replace swaps out whatever is already in fl_content. The fragment gets the id
            // through its constructor, so a missing extra reaches it as null from getStringExtra.
            getSupportFragmentManager().beginTransaction().replace(
            R.id.fl_content,
                    new SellerContactFragment(mmCustomerId),
            "CustomerContactFragment").commit();

        TextView textView = findViewById(R.id.tv_toolbar_center);
        textView.setText("合同");
        findViewById(R.id.fl_toobar_left).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
             finish();
              }
              });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
