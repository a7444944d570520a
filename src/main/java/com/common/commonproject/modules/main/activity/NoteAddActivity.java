/*
 * Screen for writing a note against a follow-up record. The user types into follow_content, and a
 * label beside it shows the current length. Tapping add posts the text with the follow-up id from
 * the launching Intent's "followId" extra. On a successful response the screen sets RESULT_OK and
 * closes, so the caller can react. On failure it shows the server's message and stays open with
 * the text intact.
 */
package com.common.commonproject.modules.main.activity;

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
import com.common.commonproject.bean.FollowPostilBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class NoteAddActivity extends BaseActivity {

    @BindView(R.id.follow_content)
    EditText follow_content;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.text1)
    TextView text1;



    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_add_note;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only afterTextChanged does any work. It runs after every edit, including deletes and
        // pastes, so the counter is recomputed from the whole text each time rather than tracked
        // step by step.
        follow_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Example: after typing "hello" the length is 5 and the label reads "5/200".
                text_num.setText(count +"/200");
            }
        });
    }

    @OnClick({R.id.back, R.id.add, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Empty text shows a toast and sends nothing. TextUtils.isEmpty rejects only the
                // empty string, so text made only of spaces still passes and is sent.
                if (TextUtils.isEmpty(follow_content.getText().toString()))
                    DkToastUtils.showToast("请填写完整");
                else {
                    // If the "followId" extra is missing, the id falls back to 0, which is then
                    // sent as the string "0".
                    httpFollowPostil(getIntent().getIntExtra("followId",0),follow_content.getText().toString());

                }
                break;
            case R.id.text1:
                break;
        }
    }

    /**
     * Builds a record map from the current date given by DKDateUtil, an empty enquiryId and the
     * typed content. It posts the map through enquiryFollowCreate with the RxSchedulerUtils
     * schedulers. On success it returns RESULT_OK and closes, the same way httpFollowPostil does.
     */
    private void addRecord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("followTime", DKDateUtil.getCurrentDate());
        map.put("enquiryId", "");
        map.put("content", follow_content.getText().toString());
        RetrofitHelper.getInstance().enquiryFollowCreate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(NoteAddActivity.this,NoteAddActivity.this.getClass(), new DkListener<String>() {


                    @Override
                    public void onSuccess(String response, String code, String message) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }



    @Override
    public BasePresenter setPresenter() {
        return null;
    }



    /**
     * Sends followId and content as string fields. The int id becomes text through +"", so 42
     * becomes "42".
     */
    public void httpFollowPostil(int followId, String content) {
        HashMap<String,String> map=new HashMap<>();
        map.put("followId",followId+"");
        map.put("content",content);
        RetrofitHelper.getInstance()
                .followPostil(map)
                .compose(BasePresenter.<FollowPostilBean>getTransformer())
                .subscribe(new com.common.commonproject.net.subscriber.DkSubscriber(mContext, NoteAddActivity.this.getClass(),true,new DkListener<FollowPostilBean>() {
                    @Override
                    public void onSuccess(FollowPostilBean db, String code, String message) {
                        // RESULT_OK must be set before finish so that the caller sees success. The
                        // FollowPostilBean body is not read.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(FollowPostilBean db, String code, String message) {
                        // The activity stays open on failure, so the typed note is kept for
                        // another try.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

}
