/*
 * Lets the user bind a new mobile number through a two-step SMS flow. Tapping get-code validates
 * the number, fetches a server value, signs it as MD5 with a fixed prefix and requests the code.
 * Success sets codeSent and starts a 60-second countdown on the button. While codeSent is true,
 * further requests are ignored; the countdown's finish clears it again. Submitting needs codeSent
 * and a six-character code, and sends them with the number captured at request time to
 * bindingMobile. AccountSecureActivity reads the type constants to tell VertifyPhoneActivity which
 * change follows.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.CountDownTimerUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.MD5Utils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {

    /**
     * Number saved when a code was requested; submit sends this rather than the field's current
     * text, so editing the field afterwards has no effect.
     */
    String phoneNum;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_code)
    EditText mETCode;
    @BindView(R.id.tv_get_code)
    TextView mTVGetCode;
    @BindView(R.id.tv_submit)
    TextView mTVSubmit;

    /**
     * Passed by AccountSecureActivity to VertifyPhoneActivity to select the flow; the two values
     * only need to differ from each other.
     */
    public static final int TYPE_CHANGE_PHONE = 0x002;
    public static final int TYPE_CHANGE_PWD = 0x001;

    /**
     * True from a successful send until the countdown ends or a send fails; it gates both new
     * requests and submit.
     */
    boolean codeSent;
    CountDownTimerUtils mCountDownTimerUtils;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getIntent();

        mETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

            }
        });

        mETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

            }
        });

        //倒计时工具类
        mCountDownTimerUtils = new CountDownTimerUtils(mTVGetCode, 60000, 1000, true, new CountDownTimerUtils.OnFinishListener() {
            @Override
            public void OnFinish() {
                // Runs after 60000 ms of 1000 ms ticks, i.e. 60 ticks, re-enabling code requests.
                codeSent=false;

            }
        });

    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit,R.id.iv_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_get_code:
                if (!DkCheckUtils.isMobile(mETPhone.getText().toString().trim())) {
                    DkToastUtils.showToast("请输入正确的手机号码！");
                    return;
                }
                // Checked after validation, so an invalid number still gets its toast even while a
                // countdown runs.
                if (codeSent) return;

                phoneNum = mETPhone.getText().toString().trim();
                ChangePhoneActivity  activity = this;

                //请求验证码
                getApiService().gainSendCode(phoneNum)
                        .flatMap(stringBaseResponseBean -> {
                            // The first response's data is prefixed with a fixed string and
                            // hashed; for data d the signature is MD5: followed by the hash of
                            // prefix plus d, and it is sent with the stored number.
                            String md5L32 = MD5Utils.parseStrToMd5L32("YOUR_SIGN_SALT" + (String) stringBaseResponseBean.data);
                            String concat = "MD5:" + md5L32;
                            return RetrofitHelper.getInstance().sendCode(activity.phoneNum, concat);
                        })
                        .compose(RxSchedulerUtils.normalSchedulersTransformer())
                        .subscribe(new DkSubscriber<String>(mContext, getClass(), false, new DkListener<String>() {
                            @Override
                            public void onSuccess(String loginBean, String code, String message) {

                                DkToastUtils.showToast(message);
                                codeSent = true;
                                // The countdown starts only after the server accepts the request,
                                // so a failed send leaves the button free.
                                mCountDownTimerUtils.start();
                            }

                            @Override
                            public void onFailure(String loginBean, String code, String message) {
                                DkToastUtils.showToast(message);
                                codeSent = false;
                            }
                        }));

                break;

            case R.id.tv_submit:

                if (!codeSent){
                    DkToastUtils.showToast("请先获取验证码！");
                    return;
                }

                // Only the length is checked locally; 12345 is rejected here, while any six
                // characters go to the server.
                if (mETCode.getText().toString().trim().length() != 6) {
                    DkToastUtils.showToast("请正确输入验证码！");
                    return;
                }
                HashMap<String, String> mapCode = new HashMap<>();
                mapCode.put("mobile", phoneNum);
                mapCode.put("code",mETCode.getText().toString().trim());

                getApiService().bindingMobile(mapCode)
                        .compose(BasePresenter.<BaseResponseBean>getTransformer())
                        .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<BaseResponseBean>() {
                            @Override
                            public void onSuccess(BaseResponseBean bean, String code, String message) {
                                DkToastUtils.showToast("修改成功");
                                // Closing on success returns to the previous screen; no result is
                                // passed back.
                                finish();
                            }

                            @Override
                            public void onFailure(BaseResponseBean responseBean, String code, String message) {
                                DkToastUtils.showToast(message);
                            }
                        }));

                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before init ran; cancelling stops the
        // countdown from touching the button after the screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
