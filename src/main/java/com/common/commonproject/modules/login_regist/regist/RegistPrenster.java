package com.common.commonproject.modules.login_regist.regist;

/**
 * Presenter for the register screen, holding the fragment it reports to.
 */
public class RegistPrenster implements RegistContract.IPrenster {

    private final RegistFragment IView;

    public RegistPrenster(RegistFragment mView) {
        IView = mView;
    }

    @Override
    public void sendVer(String phone) {

    }
}
