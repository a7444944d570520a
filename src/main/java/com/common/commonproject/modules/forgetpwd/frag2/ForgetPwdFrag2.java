/*
 * Step two sets a new password for the phone number passed in the arguments. Both password fields
 * share one watcher that sets whether the ok button is enabled. The click handler requires the two
 * trimmed values to match, and then the presenter sends the update. Success finishes the hosting
 * activity and ends the whole flow, while failure only shows the server message.
 */
package com.common.commonproject.modules.forgetpwd.frag2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.utils.DkToastUtils;

public class ForgetPwdFrag2 extends BaseFragment implements ForgetPwdFrag2Contract.IView {

    @BindView(R.id.et_pwd1) EditText etPwd1;
    @BindView(R.id.et_pwd2) EditText etPwd2;
    @BindView(R.id.tv_ok) TextView tvOk;
    private ForgetPwdFrag2Prenster mPresenter;
    /**
     * Set from the arguments in init. It stays null if the fragment was built without that key,
     * and the null is then passed to the presenter.
     */
    private String mobile;
    /**
     * newInstance and init both use this key, so changing only one of them loses the phone number.
     */
    public static final String KEY_PHONE = "key_phone";

    public ForgetPwdFrag2() {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_forget_pwd2;
    }

    public static ForgetPwdFrag2 newInstance(String mobile) {

        Bundle args = new Bundle();
        args.putString(KEY_PHONE, mobile);
        ForgetPwdFrag2 fragment = new ForgetPwdFrag2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSetNewPwdSuccess(String msg) {
        DkToastUtils.showToast(msg);
        // Finishing the activity closes the flow rather than going back to step one.
        getActivity().finish();
    }

    // "ok" is enabled only when both password fields have at least 6 characters
    private void changeBtn(){
        tvOk.setEnabled(etPwd1.getText().length() >= 6 && etPwd2.getText().length() >= 6);
    }

    @Override
    public void onSetNewPwdFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresenter = new ForgetPwdFrag2Prenster(this);
        etPwd1.addTextChangedListener(watcher);
        etPwd2.addTextChangedListener(watcher);
        Bundle arguments = getArguments();
        if(arguments != null){
            mobile = arguments.getString(KEY_PHONE);
        }
    }

    /**
     * One watcher serves both fields, so typing in either rechecks both lengths against the
     * six-character minimum.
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

    @OnClick(R.id.tv_ok)
    public void onClick(View view){
        // Both values are trimmed before they are compared, so "abc123 " and "abc123" count as a
        // match.
        String pwd1 = etPwd1.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        if(!pwd1.equals(pwd2)){
            DkToastUtils.showToast("两次密码输入不一致");
            return;
        }
        // Only pwd1 is passed, because at this point it equals pwd2.
        mPresenter.updatePwd(mobile, pwd1);
    }
}
