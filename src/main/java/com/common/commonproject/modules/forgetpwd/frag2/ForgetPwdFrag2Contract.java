/*
 * Declares the step-two callbacks and the one presenter call, whose result comes back through
 * either the success or the failure method.
 */
package com.common.commonproject.modules.forgetpwd.frag2;

public interface ForgetPwdFrag2Contract {
    interface IView{
        void onSetNewPwdSuccess(String msg);
        void onSetNewPwdFailed(String msg);
    }
    interface IPrenster{
        void updatePwd(String phone, String pwd);
    }
}
