/*
 * Hosts an AreaSearchFragment under a white status bar. The title passed in the launching intent
 * labels the toolbar and is handed to the fragment. replace puts the fragment in the R.id.fragment
 * container and removes any fragment already there.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.AreaSearchFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

// 区域选择
public class AreaSearchActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_guarantee_select_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives null, and both the toolbar and the fragment receive that null.
        String title = getIntent().getStringExtra("title");
        ToolbarBuilder.with(mContext)
                .setTitle(title)
                .bind();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = new AreaSearchFragment(title);
        fragmentTransaction.replace(R.id.fragment, fragment).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
