/*
 * Contract pairing a presenter that sends a verification code with an empty view interface.
 */
package com.common.commonproject.modules.login_regist.regist;

public interface RegistContract {

    interface IPrenster {
        void sendVer(String phone);
    }

    interface IView {
    }

}
