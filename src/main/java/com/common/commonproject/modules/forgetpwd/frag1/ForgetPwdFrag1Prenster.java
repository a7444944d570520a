/*
 * Runs the step-one network requests through the shared Retrofit helper and reports the results to
 * the fragment. Each request goes through the normal scheduler transformer and a DkSubscriber
 * built from the fragment's activity. The subscriber passes only the server message to the
 * matching view callback. Sending a code takes two chained requests: first a token is fetched,
 * then the signed send request is made.
 */
package com.common.commonproject.modules.forgetpwd.frag1;

import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.MD5Utils;
import com.common.commonproject.utils.RxSchedulerUtils;

public class ForgetPwdFrag1Prenster implements ForgetPwdFrag1Contract.IPrenster {

    /**
     * This field has the concrete fragment type, not IView, because getActivity() is needed to
     * build each subscriber.
     */
    private final ForgetPwdFrag1 mIView;

    public ForgetPwdFrag1Prenster(ForgetPwdFrag1 frag1) {
        mIView = frag1;
    }

    @Override
    public void verifyCode(String phone, String code) {
        // On either outcome the data and code values are dropped, and only msg reaches the view.
        RetrofitHelper.getInstance().verifyVerCode(phone, code).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(),getClass(),true,new DkListener<String>() {
                    @Override
                    public void onSuccess(String data,String code,String msg) {
                        mIView.onVerifySuccess(msg);
                    }

                    @Override
                    public void onFailure(String data, String code, String msg) {
                        mIView.onVerifyFailed(msg);
                    }
                }));
    }

    @Override
    public void sendVer(String phone) {
        // fetch a token first, then sign it with the salt to request the SMS code
        RetrofitHelper.getInstance().gainSendCode(phone)
                .flatMap(stringBaseResponseBean -> {
                    String sting32 = MD5Utils.parseStrToMd5L32("YOUR_SMS_SIGN_SALT" + (String) stringBaseResponseBean.data);
                    String sting = "MD5:" + sting32;
                    return RetrofitHelper.getInstance().sendCode(phone, sting);
                })
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView.getActivity(),getClass(),true,new DkListener<String>() {
                    @Override
                    public void onSuccess(String data,String code,String msg) {
                        mIView.onGetVerSuccess(msg);
                    }

                    @Override
                    public void onFailure(String data, String code, String msg) {
                        mIView.onGetVerFailed(msg);
                    }
                }));
    }
}
