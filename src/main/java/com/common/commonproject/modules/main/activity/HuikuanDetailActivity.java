/*
 * Shows a page headed by the "name" extra, with a back button that finishes the activity, and
 * embeds a HuiKuanDetailFragment in fl_content.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.HuiKuanDetailFragment;

public class HuikuanDetailActivity extends BaseActivity {
    /**
     * Launch entry point. name feeds the header text, while userId and flag travel as int extras.
     */
    public static void startThis(Context context, int userId, int flag, String name) {
        Intent intent = new Intent(context, HuikuanDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("flag", flag);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_hui_kuan_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name") + "的回款明细");
        // The header text is built by string concatenation, so a missing name extra makes it begin
        // with "null". The fragment is created with no arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new HuiKuanDetailFragment()).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
