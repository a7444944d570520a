/*
 * Checks a phone number with an SMS code, then opens ChangePwdActivity for that number. startThis
 * passes the number and a type in the Intent. init fills the phone field, picks the title from the
 * type and builds a 60-second countdown on the get-code button. Tapping get code asks the server
 * for a value, hashes it and sends the hash with the number to trigger the SMS; success sets
 * codeSent and countingDown and starts the timer. Submit needs codeSent and a six-character code,
 * verifies it with the server, then opens the password screen and closes this one.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import rx.Observable;
import rx.functions.Func1;

public class VertifyPhoneActivity extends BaseActivity {

    //改变密码
    public final static int TYPE_CHANGE_PWD = 0x01;
    //改变手机号
    public final static int TYPE_CHANGE_PHONE = 0x02;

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
     * Runs the get-code button's countdown; its finish callback clears countingDown.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set only after a send succeeds and cleared when a send fails; submit refuses to go on while
     * it is false.
     */
    boolean codeSent;
    /**
     * True from a successful send until the timer finishes; while it is true, get-code taps make
     * no request.
     */
    boolean countingDown;
    /**
     * Number the code was requested for; the flatMap step of the send chain reads it through the
     * activity reference, and submit sets it again from the field.
     */
    String phoneNum;

    /**
     * The extras use the keys init reads back: "mobile" for the number and "type" for one of the
     * TYPE_ constants.
     */
    public static void startThis(Context context, String phoneNum, int type) {
        Intent intent = new Intent(context, VertifyPhoneActivity.class);
        intent.putExtra("mobile", phoneNum);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_verify_phone;
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null; this screen makes its network calls itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            String mobile = getIntent().getStringExtra("mobile");
            if(!TextUtils.isEmpty(mobile))
                mETPhone.setText(mobile);

            // A missing type reads as 0, which matches neither constant, so the title is left
            // unchanged.
            if(getIntent().getIntExtra("type",0)== TYPE_CHANGE_PHONE){
                mTvTitle.setText("修改手机号");
            }else if(getIntent().getIntExtra("type",0)== TYPE_CHANGE_PWD){
                mTvTitle.setText("修改密码");
            }
        }
        mETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
            }
        });
        mETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
            }
        });

        // 60000 ms in total with a 1000 ms tick gives a 60-second countdown shown on the get-code
        // button.
        mCountDownTimerUtils = new CountDownTimerUtils(mTVGetCode, 60000, 1000, true, new CountDownTimerUtils.OnFinishListener() {
            @Override
            public void OnFinish() {
                countingDown = false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The trimmed field must pass DkCheckUtils.isMobile; otherwise only a toast is
                // shown and nothing is sent.
                if (DkCheckUtils.isMobile(mETPhone.getText().toString().trim())) {
                    // While the countdown runs, taps on the button send nothing. When it ends, a
                    // new code can be requested.
                    if (!countingDown) {
                        //发送验证码接口
                        phoneNum = mETPhone.getText().toString().trim();
                        // Kept so the anonymous Func1 can reach the activity, because inside it
                        // this is the function object.
                        VertifyPhoneActivity activity = this;
                        // Two requests in a row: gainSendCode returns a value in data, and the
                        // flatMap turns that value into the signature sendCode needs.
                        getApiService().gainSendCode(phoneNum)
                                .flatMap(new Func1<BaseResponseBean<String>, Observable<BaseResponseBean<String>>>() {
                                    @Override
                                    public Observable<BaseResponseBean<String>> call(BaseResponseBean<String> stringBaseResponseBean) {
                                        // The server value is appended to a fixed prefix and
                                        // hashed with parseStrToMd5L32, and the hash is sent with
                                        // an "MD5:" prefix.
                                        String s = "YOUR_SIGN_SALT" + stringBaseResponseBean.data;
                                        String md5L32 = MD5Utils.parseStrToMd5L32(s);
                                        String graphics = "MD5:" + md5L32;
                                        return RetrofitHelper.getInstance().sendCode(activity.phoneNum, graphics);
                                    }
                                })
                                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<String>() {
                                    @Override
                                    public void onSuccess(String loginBean, String code, String message) {
                                        DkToastUtils.showToast(message);
                                        // Only a successful send marks the code as sent and starts
                                        // the countdown.
                                        codeSent = true;
                                        countingDown = true;
                                        mCountDownTimerUtils.start();
                                    }

                                    @Override
                                    public void onFailure(String loginBean, String code, String message) {
                                        DkToastUtils.showToast(message);
                                        // A failed send never starts the countdown, so the user
                                        // can try again at once.
                                        codeSent = false;
                                    }
                                }));
                    }
                } else {
                    DkToastUtils.showToast("请输入正确的手机号码！");
                }

                break;
            case R.id.tv_submit:
                // A code must have been sent successfully on this screen before it can be
                // submitted.
                if (!codeSent) {
                    DkToastUtils.showToast("请先获取验证码！");
                    return;
                }
                // The code must be exactly six characters after trimming; its content is not
                // checked here.
                if (mETCode.getText().toString().trim().length() != 6) {
                    DkToastUtils.showToast("请正确输入验证码！");
                    return;
                }
                // The number is read from the field again at submit time and sent with the code.
                phoneNum = mETPhone.getText().toString().trim();
                String code = mETCode.getText().toString().trim();
                //校验验证码
                getApiService().verifyVerCode(phoneNum, code)
                        .compose(BasePresenter.<String>getTransformer())
                        .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<String>() {
                            @Override
                            public void onSuccess(String bean, String code, String message) {
                                // On success the password screen gets the number, the countdown is
                                // cancelled and this screen closes.
                                ChangePwdActivity.startThis(mContext, phoneNum);
                                mCountDownTimerUtils.cancel();
                                finish();
                            }

                            @Override
                            public void onFailure(String bean, String code, String message) {
                                // A rejected code leaves codeSent true, so the user can retype it
                                // and submit again without requesting a new code.
                                DkToastUtils.showToast(message);
                            }
                        }));
                break;
        }
    }
}
