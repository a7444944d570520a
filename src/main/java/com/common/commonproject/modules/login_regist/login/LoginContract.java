/*
 * Declares both sides of the login screen: presenter calls that start a password login, a code
 * request or a code login, and view callbacks that report each outcome.
 */
package com.common.commonproject.modules.login_regist.login;

import com.common.commonproject.bean.LoginResponse;
import com.common.commonproject.bean.response.UserTypeListResponse;

public interface LoginContract {

    interface IView {

        void onLoginSuccess(String message, LoginResponse loginResponse);

        void onLoginFailed(String message);

        void onGetVerSuccess(String message);

        void onGetVerFailed(String message);

        /**
         * Carries the phone number with a user-type list; LoginFragment stores both and opens
         * SitchActorActivity.
         */
        void onTypesLoginSuccess(String phone, UserTypeListResponse listResponse);

    }

    interface IPrenster {
        void pwdLogin(String phone, String pwd);

        void senVerifyCode(String phone);
        void verLogin(String phone, String msg);
    }

}
