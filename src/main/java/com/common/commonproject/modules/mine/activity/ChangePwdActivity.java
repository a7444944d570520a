/*
 * Collects a new password twice and submits it for the mobile number handed over in the mobile
 * extra. startThis puts the number into the intent, init reads it back into phoneNum, and submit
 * sends it with both entries to updatePassword. Locally, each field is checked only for being
 * non-empty after trimming. The server gets both values, and its message is shown on failure.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {

    /**
     * Null when the activity was started without the mobile extra; the null is then sent
     * unchanged.
     */
    String phoneNum;

    @BindView(R.id.et_pwd)
    EditText mETPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mETPwdConfirm;
    @BindView(R.id.tv_submit)
    TextView mTVSubmit;

    /**
     * Same values as in ChangePhoneActivity; this class does not read them itself.
     */
    public static final int TYPE_CHANGE_PHONE = 0x002;
    public static final int TYPE_CHANGE_PWD = 0x001;

    public static void startThis(Context context, String mobile) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("mobile");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_submit:

                // Trimmed text is both checked and sent, so a password of only spaces counts as
                // empty.
                if (TextUtils.isEmpty(mETPwd.getText().toString().trim())
                        || TextUtils.isEmpty(mETPwdConfirm.getText().toString().trim())) {
                    DkToastUtils.showToast("请输入新密码！");
                    return;
                }

                HashMap<String, String> mapCode = new HashMap<>();
                mapCode.put("mobile", phoneNum);
                mapCode.put("newPasswordOne", mETPwd.getText().toString().trim());
                mapCode.put("newPasswordTwo", mETPwdConfirm.getText().toString().trim());

                getApiService().updatePassword(mapCode)
                        .compose(BasePresenter.<BaseResponseBean>getTransformer())
                        .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<BaseResponseBean>() {
                            @Override
                            public void onSuccess(BaseResponseBean bean, String code, String message) {
                                DkToastUtils.showToast("修改成功");
                                // Finishing returns to whichever screen started this one.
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
    public BasePresenter setPresenter() {
        return null;
    }
}
