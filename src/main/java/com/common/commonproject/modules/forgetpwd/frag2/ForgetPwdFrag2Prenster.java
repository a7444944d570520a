/*
 * Sends the new password for the phone number through the shared Retrofit helper. The subscriber
 * is built from the fragment's activity and forwards the server message to the fragment's success
 * or failure callback.
 */
package com.common.commonproject.modules.forgetpwd.frag2;

import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

public class ForgetPwdFrag2Prenster implements ForgetPwdFrag2Contract.IPrenster {

    private final ForgetPwdFrag2 mIView;

    public ForgetPwdFrag2Prenster(ForgetPwdFrag2 mIView) {
        this.mIView = mIView;
    }

    @Override
    public void updatePwd(String phone,String pwd) {
        // The same password fills both trailing arguments, since the fragment has already checked
        // that the two entries match.
        RetrofitHelper.getInstance().setNewPwd(phone, pwd, pwd)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(),getClass(),true,new DkListener<String>() {
                    @Override
                    public void onSuccess(String data,String code,String msg) {
                        mIView.onSetNewPwdSuccess(msg);
                    }

                    @Override
                    public void onFailure(String data, String code, String msg) {
                        mIView.onSetNewPwdFailed(msg);
                    }
                }));
    }
}
