/*
 * Sends a registration verification code using the same two-request chain as login. The server's
 * message is shown as a toast whether the send succeeds or fails. The fragment is used only to
 * supply the activity for DkSubscriber, since the contract's view interface declares no callbacks.
 */
package com.common.commonproject.modules.login_regist.regist;

import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.MD5Utils;
import com.common.commonproject.utils.RxSchedulerUtils;

public class RegistPrenster implements RegistContract.IPrenster {

    private final RegistFragment IView;

    public RegistPrenster(RegistFragment mView) {
        IView = mView;
    }

    @Override
    public void sendVer(String phone) {
        // 与登录页相同的两步：先取服务端的值，再带上 "MD5:"+摘要 发送验证码
        RetrofitHelper.getInstance().gainSendCode(phone)
                .flatMap(bean -> RetrofitHelper.getInstance().sendCode(phone,
                        "MD5:" + MD5Utils.parseStrToMd5L32("SEND_CODE_SALT_PLACEHOLDER" + bean.data)))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(IView.getActivity(), getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String s, String code, String message) {
                        // Success and failure show the same toast, so the user sees the server's
                        // own message in both cases.
                        DkToastUtils.showToast(message);
                    }

                    @Override
                    public void onFailure(String s, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
}
