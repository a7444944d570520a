/*
 * Hosts the forgotten-password flow. It makes the status bar white before the base class's
 * onCreate runs, recolors the toolbar to dark text on a white background, and places the
 * first-step fragment in fl_content, where later steps replace it. The activity supplies no
 * presenter of its own.
 */
package com.common.commonproject.modules.forgetpwd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.forgetpwd.frag1.ForgetPwdFrag1;

public class ForgetPwdActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar();
        View toolBar = findViewById(R.id.toolbar);
        // The toolbar view may be absent from the layout, but once it is found, its centre title
        // view is used without a null check.
        if (toolBar != null) {
            TextView tv_toolbar_center = toolBar.findViewById(R.id.tv_toolbar_center);
            tv_toolbar_center.setTextColor(Color.parseColor("#FF333333"));
            toolBar.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }
        initView();
    }

    private void initView() {
        // After recreation the fragment manager restores the existing step, so adding here again
        // would stack a second step-one fragment over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                ForgetPwdFrag1.newInstance()).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
