/*
 * Runs a login form with two modes, password and SMS code, that share one phone field. Every field
 * edit re-runs changeBtn, which enables the login button based on field lengths. A button tap
 * checks that the fields are not empty and calls the LoginPrenster created in init, which reports
 * back through the IView callbacks here. A plain success finishes the host activity, saves the
 * phone, and opens GuideActivity while the stored flag for that user type is unset, or
 * MainActivity otherwise. A success carrying a type list opens SitchActorActivity instead.
 */
package com.common.commonproject.modules.login_regist.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.LoginResponse;
import com.common.commonproject.bean.response.UserTypeListResponse;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.modules.forgetpwd.ForgetPwdActivity;
import com.common.commonproject.modules.guide.GuideActivity;
import com.common.commonproject.modules.login_regist.regist.RegistFragment;
import com.common.commonproject.modules.mine.activity.SitchActorActivity;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.CountDownTimerUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;

public class LoginFragment extends BaseFragment implements LoginContract.IView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.tv_ver)
    TextView tvVer;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.cons_pwd)
    ConstraintLayout mConsPwd;
    @BindView(R.id.cons_ver)
    ConstraintLayout mConsVer;

    private LoginPrenster mPrenster;

    /**
     * The arguments bundle is empty; nothing is read from it in this class.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        // The presenter receives this fragment as its view, so results come back through the IView
        // methods below.
        mPrenster = new LoginPrenster(this);
        // All three fields share one watcher, so an edit to any of them re-checks the button.
        etPhone.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        etVer.addTextChangedListener(watcher);

        // Duration of the fade used when the login mode is switched.
        mConfigAnimTime =  getResources().getInteger(android.R.integer.config_mediumAnimTime);

    }

    /**
     * Starts in password mode; the tv_login_type tap flips it between PWD and VER.
     */
    LoginType mLoginType = LoginType.PWD;

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeBtn();
        }
    };


    /**
     * Enables login only when the phone has at least 11 characters and the field for the current
     * mode has at least 6. The other mode's field is ignored. For example, an 11-digit phone with
     * a 5-character password stays disabled, and a sixth character enables it.
     */
    private void changeBtn() {
        boolean isEnable = false;
        if (etPhone.getText().length() < 11) {
            isEnable = false;
        } else if (mLoginType.equals(LoginType.PWD) && etPwd.getText().length() < 6) {
            isEnable = false;
        } else if (mLoginType.equals(LoginType.VER) && etVer.getText().length() < 6) {
            isEnable = false;
        } else {
            isEnable = true;
        }
        tvLogin.setEnabled(isEnable);
    }

    @Override
    public void onLoginSuccess(String message, LoginResponse loginResponse) {
        // finish() only schedules the close, so etPhone can still be read afterwards to save the
        // number.
        DkToastUtils.showToast(message);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

        String phone = etPhone.getText().toString().trim();
        DkSPUtils.saveString("phone", phone);


        // checkGuide also writes its flag, so the guide branch is taken only once per user type.
        if (checkGuide(loginResponse)) {
            GuideActivity.startThis(mContext, loginResponse.getUserType());
        } else {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }

    }


    @Override
    public void onLoginFailed(String message) {
        DkToastUtils.showToast(message);

    }

    private void countDown() {
        // Counts down 60 seconds on tvVer in 1-second ticks.
        new CountDownTimerUtils(tvVer, 60 * 1000, 1000, true).start();
    }

    @Override
    public void onGetVerSuccess(String message) {
        // The countdown starts only after the code request succeeds.
        countDown();
        showMsg(message);
    }

    private void showMsg(String msg) {
        // Empty or null messages are skipped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            DkToastUtils.showToast(msg);
        }

    }

    @Override
    public void onGetVerFailed(String message) {
        showMsg(message);

    }

    @Override
    public void onTypesLoginSuccess(String phone, UserTypeListResponse listResponse) {
        loginType(phone, listResponse);
    }

    private void loginType(String tel, UserTypeListResponse listResponse) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Stores the phone and the response's sign under fixed keys before the role list is placed
        // on the static BaseApplication.mRoleArray.
        DkSPUtils.saveString("phone", tel);
        DkSPUtils.saveString("sign", listResponse.getSign());

        BaseApplication.mRoleArray = listResponse.getTypeList();

        SitchActorActivity.startThis(mContext,false);
    }


    private int mConfigAnimTime;

    @OnClick({R.id.tv_login_protocol, R.id.tv_login, R.id.tv_ver, R.id.tv_login_type, R.id.tv_forget_pwd, R.id.tv_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only emptiness is checked here; length rules live in changeBtn through the button's
            // enabled state. The phone is sent untrimmed, while the password and code are trimmed.
            case R.id.tv_login:
                String tel = etPhone.getText().toString();

                if (TextUtils.isEmpty(tel)) {
                    DkToastUtils.showToast("请输入手机号");
                    return;
                }

                if (mLoginType.equals(LoginType.PWD)) {
                    String pwd = etPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        DkToastUtils.showToast("请输入密码");
                        return;
                    }
                    mPrenster.pwdLogin(tel, pwd);
                } else {
                    String verCode = etVer.getText().toString().trim();
                    if (TextUtils.isEmpty(verCode)) {
                        DkToastUtils.showToast("请输入验证码");
                        return;
                    }
                    mPrenster.verLogin(tel, verCode);
                }

                break;

            case R.id.tv_login_type:


                // isPwdLogin describes the mode before the switch. The label is set to offer the
                // mode being left, and mLoginType flips to the other one.
                boolean isPwdLogin = mLoginType.equals(LoginType.PWD) ? true : false;

                tvLoginType.setText(isPwdLogin ? "密码登录" : "验证码登录");

                mLoginType = isPwdLogin ? LoginType.VER : LoginType.PWD;

                // The old container is hidden at once, and the new one fades in from alpha 0 to 1
                // over mConfigAnimTime.
                mConsPwd.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
                mConsVer.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);

                if (isPwdLogin) {
                    mConsVer.setAlpha(0f);
                    mConsVer.animate().alpha(1f).setDuration(mConfigAnimTime);

                } else {
                    mConsPwd.setAlpha(0f);
                    mConsPwd.animate().alpha(1f).setDuration(mConfigAnimTime);

                }

                break;
            case R.id.tv_ver:
                // Only checks that the phone is not empty; no length check is made before the code
                // request.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    DkToastUtils.showToast("请输入手机号");
                    return;
                }

                mPrenster.senVerifyCode(phone);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
            case R.id.tv_regist:
                FragmentTransaction fragmentTransaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                // The transaction is not added to the back stack, so Back does not return to this
                // fragment.
                fragmentTransaction.replace(R.id.fl_content, RegistFragment.newInstance()).commit();
                break;
            case R.id.tv_login_protocol:
                // The page address is NetConstant.WEB followed by "/privacy".
                BusinessUtils.startBaseNetWebviewActivity(mContext, NetConstant.WEB + "/privacy", "用户协议及隐私条款");
                break;
        }
    }


    /**
     * 检测新手引导
     */
    private boolean checkGuide(LoginResponse data) {
        // A null response never shows the guide.
        if (data == null) {
            return false;
        }
        boolean value = false;
        // For types 3, 4, 5 and 6, reads a per-type flag that defaults to true, then writes false.
        // The first login of, say, type 5 returns true and later ones return false. Any other type
        // returns false, which matches the types GuideActivity has pages for.
        switch (data.getUserType()) {
            case 5://片区经理

                value = DkSPUtils.getBoolean(mContext, "KEY_USER_SELL_MANAGE", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_SELL_MANAGE", false);
                break;

            case 4://大区经理

                value = DkSPUtils.getBoolean(mContext, "KEY_USER_TYPE_AREA_LEADER", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_TYPE_AREA_LEADER", false);
                break;

            case 6://老板
                value = DkSPUtils.getBoolean(mContext, "KEY_USER_TYPE_BOSS", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_TYPE_BOSS", false);
                break;
            case 3://导购
                value = DkSPUtils.getBoolean(mContext, "KEY_USER_TYPE_SELLER", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_TYPE_SELLER", false);
                break;
        }
        return value;
    }
}
