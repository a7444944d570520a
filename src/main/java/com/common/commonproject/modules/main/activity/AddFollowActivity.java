/*
 * Collects a visit record through a form of pickers, popups and text fields, then posts it with
 * RetrofitHelper.flowFollow. Nine boolean flags track which inputs hold a value; text watchers,
 * the date and type popups and the two activity results all report changes through updateAddText,
 * which recolours the add button. The add click re-checks all nine flags and only then calls
 * addRecord, which reads the fields and mFollowTime into a parameter map. Picker results arrive in
 * onActivityResult: request 200 returns a project name and id, request 100 returns a title and a
 * mobile number. A successful post finishes the screen with RESULT_OK.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.activity.spread.AddShouFangActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.UserInfoLayout;

import java.util.HashMap;

public class AddFollowActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.project)
    UserInfoLayout project;
    @BindView(R.id.date)
    UserInfoLayout date;
    /** The visit date sent as followTime: the one picked on the date row, today until one is picked. */
    private String mFollowTime = DKDateUtil.getCurrentDate();
    @BindView(R.id.type)
    UserInfoLayout type;
    @BindView(R.id.shoufang)
    UserInfoLayout shoufang;
    @BindView(R.id.edit_title1)
    EditText edit_title1;
    @BindView(R.id.clean1)
    ImageView clean1;
    @BindView(R.id.feed_follow_content)
    EditText feed_follow_content;
    @BindView(R.id.feed_text_num)
    TextView feed_text_num;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.follow_content)
    EditText follow_content;
    @BindView(R.id.edit_title2)
    EditText edit_title2;
    @BindView(R.id.clean2)
    ImageView clean2;
    @BindView(R.id.edit_title3)
    EditText edit_title3;
    @BindView(R.id.clean3)
    ImageView clean3;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.clean)
    ImageView clean;
    // Each flag marks one required input as filled; all must be set before submitting
    private boolean flag1 = false, flag2 = false, flag3 = false, flag4 = false,
            flag5 = false, flag6 = false, flag7 = false, flag8 = false, flag9 = false;
    /**
     * mId comes from the "id" extra and is the default enquiryId sent in addRecord; mCustomerId is
     * read from the "customerId" extra, and both fall back to -1 when the extra is absent.
     */
    private int mId, mCustomerId;
    /**
     * Project id from the picker result; it stays 0 until a project is picked, and addRecord
     * treats 0 as "no project", keeping mId as the enquiryId.
     */
    int mProjectId;


    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_add_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both extras default to -1 so that a missing id can be detected just below.
        mId = getIntent().getIntExtra("id", -1);
        mCustomerId = getIntent().getIntExtra("customerId", -1);
        // Without an id, init stops here, before the title is set and before any watcher is
        // attached. Flags 3 and 5 to 9 can then never turn true, so the add button stays grey and
        // every add click only shows the incomplete-form toast.
        if (mId == -1) {
            DkToastUtils.showToast("mId == -1");
            return;
        }
        title.setText("新增拜访");
        type.getTv().setText("拜访类型");
        text1.setText("拜访内容");
        // Summary field: its clear icon shows only while there is text, and slot 3 follows whether
        // the field is empty.
        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    clean.setVisibility(View.VISIBLE);
                    updateAddText(3, true);
                } else {
                    clean.setVisibility(View.GONE);
                    updateAddText(3, false);
                }
            }

        });
        // Job field feeds slot 5; the same pattern of clear icon plus flag is used for the contact
        // and address fields below.
        edit_title1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    clean1.setVisibility(View.VISIBLE);
                    updateAddText(5, true);
                } else {
                    clean1.setVisibility(View.GONE);
                    updateAddText(5, false);
                }
            }

        });
        // Contact field, slot 6. It is also filled from the request-100 result, and setText fires
        // this watcher, so that result sets flag 6 as well.
        edit_title2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    clean2.setVisibility(View.VISIBLE);
                    updateAddText(6, true);
                } else {
                    clean2.setVisibility(View.GONE);
                    updateAddText(6, false);
                }
            }

        });
        edit_title3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    clean3.setVisibility(View.VISIBLE);
                    updateAddText(7, true);
                } else {
                    clean3.setVisibility(View.GONE);
                    updateAddText(7, false);
                }
            }

        });
        // Visit-content field: the counter shows the current length against 200, for example
        // "37/200", and slot 8 tracks emptiness. The counter only displays the length; nothing in
        // this watcher cuts input at 200.
        follow_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                text_num.setText(length + "/200");
                if (length == 0) {
                    updateAddText(8, false);
                } else {
                    updateAddText(8, true);
                }
            }
        });
        // Feedback field, same counter pattern as the visit content, reporting to slot 9.
        feed_follow_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                feed_text_num.setText(length + "/200");
                if (length == 0) {
                    updateAddText(9, false);
                } else {
                    updateAddText(9, true);
                }
            }
        });
    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.back, R.id.date, R.id.type, R.id.clean, R.id.clean1, R.id.clean2, R.id.clean3, R.id.shoufang, R.id.add, R.id.project, R.id.follow_add_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project:
                // Opens the project search in selection mode; the chosen project comes back under
                // request code 200.
                Intent intent1 = new Intent(mContext, ConsultSearchActivity.class);
                intent1.putExtra("isSelect", true);
                startActivityForResult(intent1, 200);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.date:
                operationDate();
                break;
            case R.id.type:
                showTypePop();
                break;
            // Clearing with setText("") fires the field's watcher, which hides the icon again and
            // turns the field's flag off, so a cleared field blocks submission.
            case R.id.clean:
                edit_title.setText("");
                clean.setVisibility(View.GONE);
                break;
            case R.id.clean1:
                edit_title1.setText("");
                clean1.setVisibility(View.GONE);
                break;
            case R.id.clean2:
                edit_title2.setText("");
                clean2.setVisibility(View.GONE);
                break;
            case R.id.clean3:
                edit_title3.setText("");
                clean3.setVisibility(View.GONE);
                break;
            case R.id.shoufang:
                // Passes the currently picked project id, which is still 0 if no project has been
                // chosen yet; the selection returns under request code 100.
                Intent intent = new Intent(mContext, AddShouFangActivity.class);
                intent.putExtra("id", mProjectId);
                startActivityForResult(intent, 100);
                break;
            case R.id.add:
                // The button colour is only a hint, so the flags are checked again here before
                // anything is sent.
                if (flag1 && flag2 && flag3 && flag4 && flag5 && flag6
                        && flag7 && flag8 && flag9) {
                    addRecord();
                } else {
                    DkToastUtils.showToast("请填写完整");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, or cancelled results, leave the form unchanged.
        if (requestCode==100&&resultCode==RESULT_OK) {
            // String concatenation turns a missing extra into the text "null" instead of throwing.
            shoufang.getTvRight().setText("" + data.getStringExtra("content"));
            // This setText triggers the contact watcher, so flag 6 is updated along with flag 4.
            edit_title2.setText("" + data.getStringExtra("mobile"));
            updateAddText(4, true);
        }else if (requestCode==200&&resultCode==RESULT_OK) {
            project.getTvRight().setText("" + data.getStringExtra("content"));
            // A result without an "id" extra gives 0, which addRecord reads as no project.
            mProjectId =  data.getIntExtra("id", 0);
            updateAddText(1, true);
        }
    }

    /**
     * Builds the request from the current widget text at the moment of the click, so whatever the
     * fields show then is what is sent.
     */
    private void addRecord() {
        HashMap<String, String> params = new HashMap<>();
        params.put("followTime", mFollowTime);
        // enquiryId is written twice on purpose: mId first, then replaced by mProjectId when a
        // project was picked. With mId 12 and no project the value is "12"; after picking project
        // 7 the later put overwrites it with "7".
        params.put("enquiryId", ""+mId);
        // The type row holds whichever label the type popup wrote last; flag 2 guarantees one of
        // the two was chosen.
        params.put("type", type.getTvRight().getText().toString());
        params.put("title", "" + shoufang.getTvRight().getText().toString());
        params.put("content", follow_content.getText().toString());
        params.put("job", edit_title1.getText().toString());
        if (mProjectId!=0){
            params.put("enquiryId", ""+mProjectId);
        }
        params.put("feedback", feed_follow_content.getText().toString());
        params.put("contract", edit_title2.getText().toString());
        params.put("address", edit_title3.getText().toString());
        params.put("summary", edit_title.getText().toString());

        // The call runs through the shared scheduler transformer and reports through DkSubscriber
        // to the listener below.
        RetrofitHelper.getInstance().flowFollow(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {

                    @Override
                    public void onSuccess(String response, String code, String message) {
                        // RESULT_OK lets the opening screen know that a record was added.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        // On failure the screen stays open with every input intact, so the user
                        // can correct it and tap add again.
                        DkToastUtils.showToast(message);
                    }

                }));
    }

    private void operationDate() {
        // The popup is built and shown first; the wheel and buttons are wired afterwards through
        // the inflated contentView, which the lambdas capture together with popWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_date, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()

                .showAtLocation(date, Gravity.CENTER, 0, 0);

        WheelDatePicker wheel = contentView.findViewById(R.id.wheel);
        wheel.setVisibleItemCount(5);
        wheel.setCurtain(true);
        wheel.getTextViewYear().setText("年");
        wheel.getTextViewMonth().setText("月");
        wheel.getTextViewDay().setText("日");
        wheel.setSelectedItemTextColor(getResources().getColor(R.color.tv_black_333333));
        wheel.setAtmospheric(true);
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> popWindow.dissmiss());

        contentView.findViewById(R.id.confirm).setOnClickListener(v -> {
                    // Year, month and day are joined as plain numbers with "-" and no zero
                    // padding, so a single-digit month or day appears as one digit in both the row
                    // and followTime.
                    String mSelectDate = wheel.getCurrentYear() + "-" + wheel.getCurrentMonth() + "-" + wheel.getCurrentDay();
                    date.getTvRight().setText(mSelectDate);
                    mFollowTime = mSelectDate;
                    // Confirming a date also sets slot 1, the same slot the project result sets;
                    // cancelling leaves mFollowTime at its earlier value.
                    updateAddText(1, true);
                    popWindow.dissmiss();
                }
        );

    }

    private void showTypePop() {
        // The popup is anchored to the visit-content counter view, at the bottom of the window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_type, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()

                .showAtLocation(text_num, Gravity.BOTTOM, 0, 0);
        // Either choice writes its label into the type row, which addRecord sends as "type", and
        // marks slot 2; cancel closes the popup without touching the flag.
        contentView.findViewById(R.id.door_visit).setOnClickListener(v -> {
            type.getTvRight().setText("上门拜访");
            updateAddText(2, true);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.phone_visit).setOnClickListener(v -> {
            type.getTvRight().setText("电话拜访");
            updateAddText(2, true);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            popWindow.dissmiss();
        });
    }

    /**
     * Sets the flag for position (1 to 9) to judge, then recolours the add button from all nine
     * flags. A position outside 1 to 9 changes no flag but still recolours. For example, typing
     * the first character into the visit content calls position 8 with true; if the other eight
     * are already set, the button turns dark.
     */
    private void updateAddText(int position, boolean judge) {
        if (judge) {
            switch (position) {
                case 1:
                    flag1 = true;
                    break;
                case 2:
                    flag2 = true;
                    break;
                case 3:
                    flag3 = true;
                    break;
                case 4:
                    flag4 = true;
                    break;
                case 5:
                    flag5 = true;
                    break;
                case 6:
                    flag6 = true;
                    break;
                case 7:
                    flag7 = true;
                    break;
                case 8:
                    flag8 = true;
                    break;
                case 9:
                    flag9 = true;
                    break;
            }
        } else {
            switch (position) {
                case 1:
                    flag1 = false;
                    break;
                case 2:
                    flag2 = false;
                    break;
                case 3:
                    flag3 = false;
                    break;
                case 4:
                    flag4 = false;
                    break;
                case 5:
                    flag5 = false;
                    break;
                case 6:
                    flag6 = false;
                    break;
                case 7:
                    flag7 = false;
                    break;
                case 8:
                    flag8 = false;
                    break;
                case 9:
                    flag9 = false;
                    break;
            }
        }
        // Dark text (333333) means the form is complete; grey (999999) means at least one flag is
        // still off.
        if (flag1 && flag2 && flag3 && flag4 && flag5 && flag6
                && flag7 && flag8 && flag9) {
            add.setTextColor(getResources().getColor(R.color.tv_black_333333));
        } else {
            add.setTextColor(getResources().getColor(R.color.tv_black_999999));
        }
    }
}
