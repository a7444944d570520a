/*
 * Registration screen. All four input fields share one TextWatcher, which rechecks whether the
 * register button is enabled after each edit, and clicks are routed by view id. Sending a code
 * checks the phone number locally before handing off to RegistPrenster, which init creates after
 * the watchers are attached. The login link swaps LoginFragment into the same container, and both
 * policy links open the same web page.
 */
package com.common.commonproject.modules.login_regist.regist;

import android.graphics.Color;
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
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.modules.login_regist.login.LoginFragment;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.DkToastUtils;

public class RegistFragment extends BaseFragment implements RegistContract.IPrenster {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.tv_send_ver)
    TextView  tvSendVer;
    @BindView(R.id.et_pwd1)
    EditText  etPwd1;
    @BindView(R.id.et_pwd2)
    EditText  etPwd2;
    @BindView(R.id.tv_regist)
    TextView  tvRegist;

    private RegistPrenster mPresenter;

    public static RegistFragment newInstance() {
        Bundle args = new Bundle();
        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_regist;
    }


    private void changeBtn() {
        // The button is enabled once the phone has at least 11 characters and the code at least 6.
        // The password fields trigger this check but do not affect it. For example, "13800000000"
        // with "123456" enables the button, while a 5-character code keeps it disabled. Enabled
        // shows white text and disabled shows a red tone.
        boolean enableBtn = etPhone.getText().length() >= 11 && etVer.getText().length() >= 6;
        tvRegist.setEnabled(enableBtn);
        tvRegist.setTextColor(Color.parseColor(enableBtn ? "#FFFFFFFF" : "#FFD01027"));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // mPresenter is assigned only here, so the send-code click depends on init having run.
        mPresenter = new RegistPrenster(this);
    }

    private void initView() {
        etPhone.addTextChangedListener(watcher);
        etVer.addTextChangedListener(watcher);
        etPwd1.addTextChangedListener(watcher);
        etPwd2.addTextChangedListener(watcher);
    }

    @Override
    public void sendVer(String phone) {

    }

    /**
     * A field initializer, so the watcher already exists when initView attaches it to the four
     * fields.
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

    @OnClick({R.id.tv_send_ver, R.id.tv_login_protocol, R.id.tv_regist, R.id.tv_login, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_ver:
                String phone = etPhone.getText().toString();
                // An empty number is checked first so it gets its own prompt, then the format is
                // checked with DkCheckUtils.isMobile. Either failure returns before the presenter
                // is called.
                if (TextUtils.isEmpty(phone)) {
                    DkToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!DkCheckUtils.isMobile(phone)) {
                    DkToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.sendVer(phone);
                break;
            case R.id.tv_login:
                // replace takes the registration fragment out of fl_content, and with no
                // addToBackStack call there is no back-stack entry to return to it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, LoginFragment.newInstance()).commit();
                break;
            case R.id.tv_privacy_policy:
            // Both ids fall through to the same page, NetConstant.WEB + "/privacy".
            case R.id.tv_login_protocol:
                //查看注册协议
                BusinessUtils.startBaseNetWebviewActivity(mContext, NetConstant.WEB + "/privacy", "用户协议及隐私条款");
                break;
        }
    }

}
