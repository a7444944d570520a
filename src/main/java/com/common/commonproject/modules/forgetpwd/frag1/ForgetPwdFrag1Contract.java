/*
 * Pairs the step-one view callbacks with the presenter calls: each verifyCode or sendVer result
 * comes back through the matching success or failure method.
 */
package com.common.commonproject.modules.forgetpwd.frag1;

public interface ForgetPwdFrag1Contract {
    interface IView {
        void onVerifySuccess(String msg);
        void onVerifyFailed(String msg);
        void onGetVerSuccess(String msg);
        void onGetVerFailed(String msg);
    }

    interface IPrenster {
        void verifyCode(String phone, String code);
        void sendVer(String phone);
    }
}
