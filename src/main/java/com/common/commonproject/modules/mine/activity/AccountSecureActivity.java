/*
 * Lists account-security actions: it loads the user's profile to show the phone number, opens the
 * phone-verification screen for changing the password or the phone, and logs out. The phone
 * fetched by httpDataList is kept in mPhone. It is passed to VertifyPhoneActivity together with
 * one of ChangePhoneActivity's type constants. Logging out runs only after the confirmation
 * dialog's right button: it clears BaseApplication.mRoleArray, removes the user's push alias,
 * opens LoginActivity and then calls ActivityCollector.finishAll.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.TagAliasOperatorHelper;
import com.common.commonproject.base.ActivityCollector;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.util.HashMap;

/*
 * 账户安全
 */

public class AccountSecureActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_change_pwd)
    LinearLayout mLlChangePwd;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.ll_change_mobile)
    LinearLayout mLlChangeMobile;
    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;
    /**
     * Phone number from the last successful profile response; it stays null until that response
     * arrives, and both change flows receive whatever value it holds when tapped.
     */
    private String mPhone;


    public static void startThis(Context context) {
        Intent intent = new Intent(context, AccountSecureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.layout_account_secure;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The profile request starts as soon as the screen is set up, filling mPhone for the two
        // change actions.
        httpDataList();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_exit, R.id.ll_change_pwd, R.id.ll_change_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_exit:
                NormalTipDialog normalTipDialog = new NormalTipDialog("确定要退出登录吗", "提示", new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        DkSPUtils.saveString("", "");
                        // Role data is dropped from BaseApplication before the push alias is
                        // removed.
                        BaseApplication.mRoleArray = null;
                        //退出登录
                        exitJPush();
                        // LoginActivity is started before ActivityCollector.finishAll, so the app
                        // still has a screen to show once the collected activities are finished.
                        startActivity(new Intent(AccountSecureActivity.this, LoginActivity.class));
                        ActivityCollector.finishAll();

                    }
                });
                normalTipDialog.show(getFragmentManager(), "FlowerTipDialog_setting");
                break;
            case R.id.ll_change_pwd:
                // mPhone is null if the profile request has not returned yet; it is passed on
                // unchanged.
                VertifyPhoneActivity.startThis(mContext, mPhone, ChangePhoneActivity.TYPE_CHANGE_PWD);
                break;

            case R.id.ll_change_mobile:
                VertifyPhoneActivity.startThis(mContext, mPhone, ChangePhoneActivity.TYPE_CHANGE_PHONE);
                break;
        }
    }

    //退出极光推送
    private void exitJPush() {
        // userId -1 marks that no alias is bound, so a second logout skips the push call.
        if (BaseApplication.userId == -1) {
            return;
        }
        int sequence = 1;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Action code 3 is applied to an alias built from the numeric user id, e.g. user 42 gives
        // alias 42.
        tagAliasBean.action = 3;
        tagAliasBean.alias = "" + BaseApplication.userId;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getApplication(), sequence, tagAliasBean);
        // Reset after the request is handed to the helper, so the early return above covers later
        // calls.
        BaseApplication.userId = -1;

    }
    //==============================================================================================

    //获取个人信息
    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        // Uses RetrofitHelper directly rather than getApiService; the response fills mPhone and
        // the mobile label.
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.<UserInfoBean>getTransformer())
                .subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        mPhone = bean.phone;
                        mTvMobile.setText("" + bean.phone);
                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                        DkToastUtils.showToast(message);
                        // An Unauthorized code opens the login screen after the toast, while this
                        // activity stays open.
                        if (code.equals("Unauthorized")) {
                            //token 过期
                            LoginActivity.startThis(mContext);
                        }
                    }
                }));
    }
}
