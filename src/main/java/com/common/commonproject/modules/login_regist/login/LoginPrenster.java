/*
 * Runs the login screen's network calls and reports each result to the LoginFragment held in
 * mIView. Code login and password login both fetch the user's type list first. judgeType then logs
 * in directly, passes the choice back to the view, or fails. A direct login stores the token,
 * notifies the view and registers a push alias. Sending a code chains two requests, and the second
 * one needs the first one's reply.
 */
package com.common.commonproject.modules.login_regist.login;

import com.common.commonproject.TagAliasOperatorHelper;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.LoginResponse;
import com.common.commonproject.bean.response.UserTypeListResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.MD5Utils;
import com.common.commonproject.utils.RxSchedulerUtils;

public class LoginPrenster implements LoginContract.IPrenster {

    /**
     * Typed as the concrete fragment rather than the contract view; its getActivity() is the
     * context every DkSubscriber here is built with.
     */
    private final LoginFragment mIView;

    LoginPrenster(LoginFragment fragment) {
        mIView = fragment;
    }


    @Override
    public void senVerifyCode(final String mobile) {
        RetrofitHelper.getInstance().gainSendCode(mobile)
                .flatMap(stringBaseResponseBean -> {
                    String valid = stringBaseResponseBean.data;
                    // The fixed prefix is joined to the server value, so a reply of "abc" is
                    // hashed as the prefix followed by "abc". The digest is then sent after
                    // "MD5:".
                    String data = "SEND_CODE_SALT_PLACEHOLDER" + valid;
                    String md5L32 = MD5Utils.parseStrToMd5L32(data);
                    String graphics = "MD5:" + md5L32;
                    return RetrofitHelper.getInstance().sendCode(mobile, graphics);
                })
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String s, String code, String message) {
                        // Only the server message reaches the view, on success and on failure
                        // alike; the String payload is dropped.
                        mIView.onGetVerSuccess(message);
                    }

                    @Override
                    public void onFailure(String s, String code, String message) {
                        mIView.onGetVerFailed(message);
                    }
                }));
    }

    @Override
    public void verLogin(final String mobile, String verCode) {
        RetrofitHelper.getInstance()
                .getTypeListCode(mobile, verCode)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<UserTypeListResponse>() {
                    @Override
                    public void onSuccess(UserTypeListResponse loginResponse, String code, String message) {
                        // Code login and password login meet here. The mobile is passed on because
                        // both typeLogin and the view's type chooser need it.
                        judgeType(mobile, loginResponse);
                    }

                    @Override
                    public void onFailure(UserTypeListResponse loginResponse, String code, String message) {
                        mIView.onLoginFailed(message);
                    }
                }));
    }

    @Override
    public void pwdLogin(final String mobile, String pwd) {
        RetrofitHelper.getInstance()
                .getTypeListPassword(mobile, pwd)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<UserTypeListResponse>() {
                    @Override
                    public void onSuccess(UserTypeListResponse loginResponse, String code, String message) {
                        judgeType(mobile, loginResponse);
                    }

                    @Override
                    public void onFailure(UserTypeListResponse loginResponse, String code, String message) {
                        mIView.onLoginFailed(message);
                    }
                }));
    }

    private void judgeType(String mobile, UserTypeListResponse loginResponse) {
        // With exactly one type the user is logged in without being asked. With more than one, the
        // view gets the mobile and the whole response so the user can pick. An empty list ends as
        // a failure with a fixed message.
        if (loginResponse.getTypeList().size() == 1) {//仅有一种登录方式,直接登录
            typeLogin(mobile, loginResponse);
        } else if (loginResponse.getTypeList().size() > 1) {//有多种登录方式,选择登录方式
            mIView.onTypesLoginSuccess(mobile, loginResponse);
        } else {
            mIView.onLoginFailed("type错误");
        }
    }

    private void typeLogin(String mobile, UserTypeListResponse loginResponse) {
        // get(0) is the only entry, because judgeType calls this only when the list size is 1. The
        // response's sign goes with it.
        RetrofitHelper.getInstance()
                .loginByType(mobile, loginResponse.getTypeList().get(0), loginResponse.getSign())
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(), getClass(), true, new DkListener<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse, String code, String message) {
                        // The token is stored before the view hears of success, and the push alias
                        // is registered last.
                        DkSPUtils.saveString("", loginResponse.getToken());
                        mIView.onLoginSuccess(message, loginResponse);
                        loginJPush(loginResponse);
                    }

                    @Override
                    public void onFailure(LoginResponse loginResponse, String code, String message) {
                        mIView.onLoginFailed(message);
                    }
                }));
    }


    private void loginJPush(LoginResponse loginResponse) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // Joining with "" turns the numeric id into the alias string, so id 42 becomes "42".
        tagAliasBean.alias = loginResponse.getUserId() + "";//userId
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getApplication(), 1, tagAliasBean);
    }
}
