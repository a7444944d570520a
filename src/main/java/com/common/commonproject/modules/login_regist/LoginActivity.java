/*
 * Hosts the login and registration screens in the single container R.id.fl_content. initView
 * places a fresh LoginFragment there, and that fragment can later swap in the registration
 * fragment.
 */
package com.common.commonproject.modules.login_regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.login_regist.login.LoginFragment;

/**
 * 登录和注册的界面
 */
public class LoginActivity extends BaseActivity {


    public static void startThis(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of the base class's own creation steps.
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {

        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();

        // replace rather than add, so any fragment already in fl_content is removed first.
        mTransaction.replace(R.id.fl_content, LoginFragment.newInstance()).commit();


    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
