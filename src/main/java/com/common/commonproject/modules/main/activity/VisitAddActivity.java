/*
 * Shows a form for creating a visit record or, when started with the isEdit extra, editing the
 * VisitorRecordBean passed in the data extra, then sends the form to the server and finishes with
 * RESULT_OK on success. Text watchers, the date and type popups and the results of two picker
 * screens all report through updateAddText, which keeps nine fill flags and switches the submit
 * button between grey and dark text. That colour is only a hint: submitting checks just the visit
 * content. addRecord and updateRecord build the same field map from the current view text, and
 * updateRecord also sends the original record's id. mFollowTime and mProjectId carry values picked
 * in popups or other screens into that map.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.common.commonproject.bean.VisitorRecordBean;
import com.common.commonproject.modules.main.activity.spread.AddShouFangActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.UserInfoLayout;

import java.util.HashMap;

public class VisitAddActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.project)
    UserInfoLayout project;
    @BindView(R.id.date)
    UserInfoLayout date;
    /**
     * The visit date sent as followTime: the one picked on the date row; until one is picked, the
     * edited record's own date, or today.
     */
    private String mFollowTime = DKDateUtil.getCurrentDate();
    @BindView(R.id.type)
    UserInfoLayout type;
    @BindView(R.id.shoufang)
    UserInfoLayout shoufang;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.edit_title1)
    EditText edit_title1;
    @BindView(R.id.clean1)
    ImageView clean1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.edit_title2)
    EditText edit_title2;
    @BindView(R.id.clean2)
    ImageView clean2;
    @BindView(R.id.edit_title3)
    EditText edit_title3;
    @BindView(R.id.clean3)
    ImageView clean3;
    @BindView(R.id.follow_content)
    EditText follow_content;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.feed_follow_content)
    EditText feed_follow_content;
    @BindView(R.id.feed_text_num)
    TextView feed_text_num;
    @BindView(R.id.add)
    TextView add;

    private int mCustomerId;

    /**
     * Besides returning the form layout, this applies the white bar style as a side effect each
     * time the base class asks for the layout.
     */
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_add_follow;
    }

    /**
     * One flag per form item, addressed 1 to 9 by updateAddText: 1 date or project, 2 visit type,
     * 3 summary (edit_title), 4 interviewee title, 5 job (edit_title1), 6 contract (edit_title2),
     * 7 address (edit_title3), 8 visit content, 9 feedback. All start false, so the button starts
     * grey.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    private boolean flag4 = false;
    private boolean flag5 = false;
    private boolean flag6 = false;
    private boolean flag7 = false;
    private boolean flag8 = false;
    private boolean flag9 = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The same extra is read again on submit, so it decides both the labels here and which
        // request is sent later.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            title.setText("编辑记录");
            add.setText("完成");

        } else {
            title.setText("新增记录");
            add.setText("添加");
        }

        // Each of the four single-line fields shows its clear icon only while it has text and
        // mirrors that state into its flag. The watchers also fire for text set in code, including
        // the edit prefill below and the clear buttons.
        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    clean.setVisibility(View.VISIBLE);
                    updateAddText(3, true);
                } else {
                    clean.setVisibility(View.GONE);
                    updateAddText(3, false);
                }
            }
        });
        edit_title1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    clean1.setVisibility(View.VISIBLE);
                    updateAddText(5, true);
                } else {
                    clean1.setVisibility(View.GONE);
                    updateAddText(5, false);
                }
            }
        });
        edit_title2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    clean3.setVisibility(View.VISIBLE);
                    updateAddText(7, true);
                } else {
                    clean3.setVisibility(View.GONE);
                    updateAddText(7, false);
                }
            }
        });
        // Both multi-line fields show a live length counter with 200 as fixed display text; for
        // example, 37 characters shows 37/200. An empty field clears its flag.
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
                text_num.setText(count + "/200");
                if (count == 0)
                    updateAddText(8, false);
                else {
                    updateAddText(8, true);
                }
            }
        });
        feed_follow_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                feed_text_num.setText(count + "/200");
                if (count == 0)
                    updateAddText(9, false);
                else {
                    updateAddText(9, true);
                }
            }
        });


        // Edit-mode prefill: the data extra must hold a VisitorRecordBean. Each EditText setText
        // below also fires its watcher, which sets the same flag again. The explicit calls matter
        // for type (2) and interviewee (4), which have no watcher. Fields that are empty in the
        // record keep the layout's placeholder text.
        if (isEdit) {

            VisitorRecordBean recordBean = (VisitorRecordBean) getIntent().getSerializableExtra("data");
            if (!TextUtils.isEmpty(recordBean.getFollowTime())) {
                // The stored time is converted by DkTimeUtils before display and becomes the
                // default followTime, so an edit that leaves the date untouched resends it in this
                // converted form.
                mFollowTime = DkTimeUtils.stringToDate(recordBean.getFollowTime());
                date.getTvRight().setText(mFollowTime);
            }

            if (TextUtils.isEmpty(recordBean.getType())) {
                updateAddText(2, false);
            } else {
                updateAddText(2, true);
                type.getTvRight().setText("" + recordBean.getType());
            }
            if (TextUtils.isEmpty(recordBean.summary)) {
                updateAddText(3, false);
            } else {
                updateAddText(3, true);
                edit_title.setText("" + recordBean.summary);
            }
            if (TextUtils.isEmpty(recordBean.getTitle())) {
                updateAddText(4, false);
            } else {
                updateAddText(4, true);
                shoufang.getTvRight().setText("" + recordBean.getTitle());
            }
            if (TextUtils.isEmpty(recordBean.job)) {
                updateAddText(5, false);
            } else {
                updateAddText(5, true);
                edit_title1.setText("" + recordBean.job);
            }
            if (TextUtils.isEmpty(recordBean.contract)) {
                updateAddText(6, false);
            } else {
                updateAddText(6, true);
                edit_title2.setText("" + recordBean.contract);
            }
            if (TextUtils.isEmpty(recordBean.address)) {
                updateAddText(7, false);
            } else {
                updateAddText(7, true);
                edit_title3.setText("" + recordBean.address);
            }
            if (TextUtils.isEmpty(recordBean.getContent())) {
                updateAddText(8, false);
            } else {
                updateAddText(8, true);
                follow_content.setText("" + recordBean.getContent());
            }
            if (TextUtils.isEmpty(recordBean.feedback)) {
                updateAddText(9, false);
            } else {
                updateAddText(9, true);
                feed_follow_content.setText("" + recordBean.feedback);
            }


        }

    }

    /**
     * Enquiry id from the project picker (request 200). 0 means none has been picked. In that case
     * enquiryId is left out of the request, and the interviewee screen receives 0 as its id.
     */
    int mProjectId;

    @OnClick({R.id.back, R.id.add, R.id.date, R.id.type, R.id.clean, R.id.clean1, R.id.clean2, R.id.clean3, R.id.follow_add_root, R.id.shoufang, R.id.project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.project:
                // isSelect asks the search screen to return a choice; the answer arrives in
                // onActivityResult under request code 200.
                Intent intent1 = new Intent(mContext, ConsultSearchActivity.class);
                intent1.putExtra("isSelect", true);
                startActivityForResult(intent1, 200);

                break;
            case R.id.date:
                operationDate();
                break;
            case R.id.type:
                showTypePop();
                break;
            case R.id.shoufang:
                // The interviewee screen is given the currently chosen project id; its result
                // comes back under request code 100.
                Intent intent = new Intent(mContext, AddShouFangActivity.class);
                intent.putExtra("id", mProjectId);
                startActivityForResult(intent, 100);
                break;
            case R.id.clean:
                // Clearing the text fires the watcher, which already hides the icon and clears the
                // flag; the explicit hide repeats that.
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
            case R.id.add:
                // Visit content is the only field required to submit, and whitespace-only content
                // counts as empty. The button colour and the other flags are not checked.
                String content = follow_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    DkToastUtils.showToast("请填写拜访内容");
                    return;
                }
                // Re-read from the launching intent rather than stored, so the request type
                // matches the labels set in init.
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                if (isEdit) {
                    updateRecord();
                } else {
                    addRecord();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Interviewee result: content becomes the shown title and mobile fills the contract field,
        // whose watcher then sets flag 6. Because of the string concatenation, a missing extra
        // shows as the text null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            shoufang.getTvRight().setText("" + data.getStringExtra("content"));
            edit_title2.setText("" + data.getStringExtra("mobile"));
            updateAddText(4, true);
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            project.getTvRight().setText("" + data.getStringExtra("content"));
            mProjectId = data.getIntExtra("id", 0);
            updateAddText(1, true);
        }
    }

    /**
     * Builds the create request from what the views show now. Picker rows still showing their
     * placeholder labels (选择 for type, 请选择受访人 for interviewee) are sent as empty strings, so these
     * comparisons must match the layout's default texts. Every text key is always present; only
     * enquiryId is conditional.
     */
    private void addRecord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("followTime", mFollowTime);
        String typeStr = type.getTvRight().getText().toString();
        if ("选择".equals(typeStr)) {
            map.put("type", "");
        } else {
            map.put("type", typeStr);
        }
        String titleStr = shoufang.getTvRight().getText().toString();
        if ("请选择受访人".equals(titleStr)) {
            map.put("title", "");
        } else {
            map.put("title", titleStr);
        }
        map.put("content", follow_content.getText().toString());
        map.put("job", edit_title1.getText().toString());
        if (mProjectId != 0) {
            map.put("enquiryId", "" + mProjectId);
        }
        map.put("feedback", feed_follow_content.getText().toString());
        map.put("contract", edit_title2.getText().toString());
        map.put("address", edit_title3.getText().toString());
        map.put("summary", edit_title.getText().toString());
        // On success the caller gets RESULT_OK and this screen closes. On failure the server
        // message is toasted and the form stays filled for another try.
        RetrofitHelper.getInstance().enquiryFollowCreate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(VisitAddActivity.this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Same map as addRecord plus id, the followId of the record passed in; the bean is read again
     * from the intent. Any change to the field mapping has to be made in both methods.
     */
    private void updateRecord() {
        HashMap<String, String> map = new HashMap<>();
        VisitorRecordBean recordBean = (VisitorRecordBean) getIntent().getSerializableExtra("data");

        map.put("id",""+recordBean.getFollowId());
        map.put("followTime", mFollowTime);
        String typeStr = type.getTvRight().getText().toString();
        if ("选择".equals(typeStr)) {
            map.put("type", "");
        } else {
            map.put("type", typeStr);
        }
        String titleStr = shoufang.getTvRight().getText().toString();
        if ("请选择受访人".equals(titleStr)) {
            map.put("title", "");
        } else {
            map.put("title", titleStr);
        }
        map.put("content", follow_content.getText().toString());
        map.put("job", edit_title1.getText().toString());
        if (mProjectId != 0) {
            map.put("enquiryId", "" + mProjectId);
        }
        map.put("feedback", feed_follow_content.getText().toString());
        map.put("contract", edit_title2.getText().toString());
        map.put("address", edit_title3.getText().toString());
        map.put("summary", edit_title.getText().toString());
        // Sent to the update endpoint; the result handling matches addRecord.
        RetrofitHelper.getInstance().enquiryFollowUpdate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(VisitAddActivity.this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }


    /**
     * Each tap builds a new popup with the wheel, centred over the date row. Cancel only dismisses
     * it, so mFollowTime keeps its previous value.
     */
    private void operationDate() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_date, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(VisitAddActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(date, Gravity.CENTER, 0, 0);
        WheelDatePicker wheel = (WheelDatePicker) contentView.findViewById(R.id.wheel);
        wheel.setVisibleItemCount(5);
        wheel.setCurtain(true);
        wheel.getTextViewYear().setText("年");
        wheel.getTextViewMonth().setText("月");
        wheel.getTextViewDay().setText("日");
        wheel.setSelectedItemTextColor(getResources().getColor(R.color.tv_black_333333));
        wheel.setAtmospheric(true);
        contentView.findViewById(R.id.cancel).setOnClickListener((v) -> {
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.confirm).setOnClickListener((v) -> {
            // The picker's year, month and day are joined with hyphens as the picker returns them.
            // This string is both shown and sent as followTime, whereas the edit prefill is
            // converted by DkTimeUtils.
            String selectDate = wheel.getCurrentYear() + "-" + wheel.getCurrentMonth() + "-" + wheel.getCurrentDay();
            date.getTvRight().setText(selectDate);
            mFollowTime = selectDate;
            updateAddText(1, true);
            popWindow.dissmiss();
        });
    }

    /**
     * Popup with two fixed type labels, anchored at the bottom relative to the content counter.
     * The chosen label is sent as-is as type by addRecord and updateRecord.
     */
    private void showTypePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_type, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(VisitAddActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(text_num, Gravity.BOTTOM, 0, 0);

        contentView.findViewById(R.id.door_visit).setOnClickListener((v) -> {
            type.getTvRight().setText("上门拜访");
            updateAddText(2, true);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.phone_visit).setOnClickListener((v) -> {
            type.getTvRight().setText("电话拜访");
            updateAddText(2, true);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener((v) -> {
            popWindow.dissmiss();
        });
    }

    // Tracks which fields are filled; the add button is highlighted only when all are
    private void updateAddText(int position, boolean judge) {

        // Positions outside 1 to 9 change no flag but still recompute the button colour below.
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
                default:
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
                default:
                    break;
            }
        }


        // Dark text appears only when all nine flags are set. Any single false flag, for example
        // an empty feedback field, leaves the button grey.
        if (flag1 && flag2 && flag3 && flag4 && flag5 && flag6 && flag7 && flag8 && flag9) {
            add.setTextColor(getResources().getColor(R.color.tv_black_333333));
        } else {
            add.setTextColor(getResources().getColor(R.color.tv_black_999999));
        }
    }


    /**
     * No presenter is used; the network calls go directly through RetrofitHelper.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
