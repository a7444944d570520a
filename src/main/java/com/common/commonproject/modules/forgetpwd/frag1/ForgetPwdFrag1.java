/*
 * Collects the phone number and SMS code for step one. One text watcher on both fields sets
 * whether the next button is enabled. The code button checks the number locally and asks the
 * presenter to send a code, and a successful send starts a 60-second countdown on that button. The
 * next button asks the presenter to verify the pair, and on success this fragment is replaced in
 * fl_content by step two, which receives the trimmed phone number. The presenter is created in
 * init, and every click and callback goes through it.
 */
package com.common.commonproject.modules.forgetpwd.frag1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.forgetpwd.frag2.ForgetPwdFrag2;
import com.common.commonproject.utils.CountDownTimerUtils;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.DkToastUtils;

public class ForgetPwdFrag1 extends BaseFragment implements ForgetPwdFrag1Contract.IView {

    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_ver) EditText etVerCode;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.tv_ver) TextView tvVer;
    private ForgetPwdFrag1Prenster mPrenster;

    public ForgetPwdFrag1() {
    }

    public static ForgetPwdFrag1 newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFrag1 fragment = new ForgetPwdFrag1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_forget_pwd1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter keeps this fragment so that it can call the IView methods back with the
        // server message.
        mPrenster = new ForgetPwdFrag1Prenster(this);
        etPhone.addTextChangedListener(watcher);
        etVerCode.addTextChangedListener(watcher);
    }

    /**
     * Both fields share this watcher, so editing either one rechecks both lengths. With 11 phone
     * digits and 3 code characters, next stays disabled, and a fourth code character enables it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeBtn();
        }
    };

    // "next" is enabled only once a full phone number and a verification code are entered
    private void changeBtn(){
        tvNext.setEnabled(etPhone.getText().length() >= 11 && etVerCode.getText().length() >= 4);
    }

    @Override
    public void onVerifySuccess(String msg){
        // Replace, unlike add, removes step one from fl_content. The phone is read from the field
        // when this callback fires and is trimmed before it goes into step two's arguments.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                ForgetPwdFrag2.newInstance(etPhone.getText().toString().trim())).commit();
    }

    @Override
    public void onVerifyFailed(String msg){
        DkToastUtils.showToast(msg);
    }

    @OnClick({R.id.tv_ver,R.id.tv_next})
    public void onClick(View view){
        String phone = etPhone.getText().toString();
        switch (view.getId()){
            case R.id.tv_ver:
                // These local checks mean no request goes out for an empty or malformed number.
                // The next branch does no such checks and relies on the length gate in changeBtn
                // and on the server's verification.
                if (TextUtils.isEmpty(phone)){
                    DkToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!DkCheckUtils.isMobile(phone)){
                    DkToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                mPrenster.sendVer(phone);
                break;
            case R.id.tv_next:
                String code = etVerCode.getText().toString();
                mPrenster.verifyCode(phone, code);
                break;
        }
    }

    @Override
    public void onGetVerSuccess(String msg){
        DkToastUtils.showToast(msg);
        // The countdown runs for 60000 ms with 1000 ms ticks and is bound to tvVer. Each
        // successful send creates a new timer.
        new CountDownTimerUtils(tvVer,60000,1000,true).start();
    }

    @Override
    public void onGetVerFailed(String msg){
        DkToastUtils.showToast(msg);
    }
}
