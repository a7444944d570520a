/*
 * Hosts a GuaranteeSearchFragment chosen by the "title" extra and relays a picked value back to
 * its own caller. The toolbar search icon opens GuaranteeKeywordSearchActivity with the same title
 * under request code 100. When that screen returns RESULT_OK, its result intent is passed straight
 * up and this activity finishes, so the caller gets one result whether the value came from the
 * list or from the keyword search.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

public class GuaranteeSearchActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_guarantee_select_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Declared final so the anonymous toolbar listener can capture it and forward the same
        // title to the keyword search.
        final String title = getIntent().getStringExtra("title");
        ToolbarBuilder.with(mContext).setTitle(title).setRightImage(R.mipmap.order_search, new ToolbarRightlistener() {
            @Override
            public void rightClick() {
                Intent intent = new Intent(GuaranteeSearchActivity.this, GuaranteeKeywordSearchActivity.class);
                intent.putExtra("title", title);
                Log.d("slejfel", " 111   title = " + title);
                startActivityForResult(intent, 100);
            }
        }).bind();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new GuaranteeSearchFragment(title)).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search is ignored and leaves this screen open for another choice.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            //搜索关键字
            case 100:
                // data is forwarded unchanged, so whatever extras the search screen set reach this
                // activity's caller.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
