/*
 * Screen for creating a calendar schedule entry, or for showing an existing one read-only when an
 * "id" extra is passed. In create mode, picker screens return customer, contact, project, repeat
 * and remind choices through onActivityResult into the id fields, and a bottom popup of wheels
 * fills the start and end texts. That popup checks the pair with a day-precision or
 * minute-precision comparison, chosen by the all-day switch. Saving first fetches the current
 * user, then checks that no field still shows its placeholder and posts a map built from the
 * stored ids and the displayed times. In detail mode, getHttpData fills the same views from the
 * server instead.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.CalendarDetailResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.UserInfoLayout;
import com.common.commonproject.widget.view.CalendarLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarAddActivity extends BaseActivity {
    @BindView(R.id.customer)
    UserInfoLayout customer;
    @BindView(R.id.contact)
    UserInfoLayout contact;
    @BindView(R.id.all_day)
    UserInfoLayout all_day;
    @BindView(R.id.start)
    UserInfoLayout start;
    @BindView(R.id.end)
    UserInfoLayout end;
    @BindView(R.id.relevance_project)
    UserInfoLayout relevance_project;
    @BindView(R.id.schedule_repeat)
    UserInfoLayout schedule_repeat;
    @BindView(R.id.remind)
    UserInfoLayout remind;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.ll_parent)
    CalendarLinearLayout ll_parent;
    @BindView(R.id.text_num)
    TextView text_num;
    /**
     * The selected customer id, -1 until a customer picker result arrives. The contact click
     * checks it to require a customer first, and save sends it as "customerId".
     */
    private int customerId = -1;
    private int contactId = -1;
    /**
     * Holds the id returned by the relevance-project picker, despite its name; save sends it as
     * "enquiryId", not as the executor.
     */
    private int executorId = -1;
    /**
     * The repeat option from the repeat screen, -1 until chosen, sent as "repeatType".
     */
    private int repeat = -1;
    /**
     * Remind type and value use -2 as their unset marker, matching the defaults read in
     * onActivityResult; -1 is a real remind type, which the detail view shows as the no-reminder
     * label.
     */
    private int remindType = -2;
    private int remindValue = -2;
    /**
     * Mirrors the all-day switch. It decides whether the time popup shows hour and minute wheels,
     * which comparison validates a pick, and the "isWhole" flag that save sends.
     */
    private boolean allDayFlag = false;
    /**
     * Each code serves both as the request code and as the "type" extra given to the opened
     * screen, so onActivityResult can route a result by request code alone.
     */
    public static final int CODE_CUSTOMER = 100;
    public static final int CODE_CONTACT = 200;
    public static final int CODE_EXECUTOR = 300;
    public static final int CODE_REPEAT = 400;
    public static final int CODE_REMIND = 500;

    @Override
    protected int setLayout() {
        // The status bar is set up here, before the layout id is handed back.
        setBarWhite();
        return R.layout.activity_calendar_add;

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing "id" extra yields -1, which means create mode; any other value loads that
        // schedule for viewing.
        int id = getIntent().getIntExtra("id", -1);
        // This listener is registered before getHttpData runs. That way, when the detail response
        // calls setChecked, the flag follows the switch whenever the checked state actually
        // changes.
        all_day.getaSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            allDayFlag = isChecked;

        });
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count against 200, for example "37/200" after 37
                // characters are typed.
                text_num.setText(s.length()+"/200");

            }
        });
        // Detail mode: the response fills the title and fields, the arrow icons are hidden, and
        // the save text is removed, so no save request can be started from this screen.
        if (id != -1) {
            title_text.setText("日程详情");
            getHttpData(id);
            ll_parent.setFlag(true);
            customer.getIvRight().setVisibility(View.INVISIBLE);
            contact.getIvRight().setVisibility(View.INVISIBLE);
            start.getIvRight().setVisibility(View.INVISIBLE);
            end.getIvRight().setVisibility(View.INVISIBLE);
            relevance_project.getIvRight().setVisibility(View.INVISIBLE);
            schedule_repeat.getIvRight().setVisibility(View.INVISIBLE);
            remind.getIvRight().setVisibility(View.INVISIBLE);
            right_text.setVisibility(View.GONE);
            back.setText("返回");
        }
    }

    /**
     * Loads one schedule by id and writes each value into the same views that create mode fills
     * from pickers.
     */
    private void getHttpData(int id) {
        RetrofitHelper.getInstance().scheduleDetail(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<CalendarDetailResponse>(this, getClass(), new DkListener<CalendarDetailResponse>() {
                    @Override
                    public void onSuccess(CalendarDetailResponse response, String code, String message) {
                        customer.getTvRight().setText(response.getCustomerName());
                        contact.getTvRight().setText(response.getContactName());
                        all_day.getaSwitch().setChecked(response.isIsWhole());
                        // All-day entries show date-only text, and timed ones show date plus
                        // minute, through the two time helpers.
                        if (response.isIsWhole()) {
                            start.getTvRight().setText(DkTimeUtils.stringToDate(response.getStartTime()));
                            end.getTvRight().setText(DkTimeUtils.stringToDate(response.getEndTime()));
                        } else {
                            start.getTvRight().setText(DkTimeUtils.stringToDateMinute(response.getStartTime()));
                            end.getTvRight().setText(DkTimeUtils.stringToDateMinute(response.getEndTime()));
                        }
                        relevance_project.getTvRight().setText(response.getEnquiryTitle());
                        // Repeat types 0 to 4 map to fixed labels. Any other value leaves the
                        // row's existing text unchanged.
                        switch (response.getRepeatType()) {
                            case 0:
                                schedule_repeat.getTvRight().setText("永不");
                                break;
                            case 1:
                                schedule_repeat.getTvRight().setText("每天");
                                break;
                            case 2:
                                schedule_repeat.getTvRight().setText("每周");
                                break;
                            case 3:
                                schedule_repeat.getTvRight().setText("每月");
                                break;
                            case 4:
                                schedule_repeat.getTvRight().setText("每年");
                                break;
                            default:
                                break;
                        }
                        // Remind type -1 and 0 have fixed labels. Types 1 to 4 append a unit to
                        // the ahead value, so type 2 with value 3 shows "3" followed by the hour
                        // unit.
                        switch (response.getAheadType()) {
                            case -1:
                                remind.getTvRight().setText("无");
                                break;
                            case 0:
                                remind.getTvRight().setText("日程开始时");
                                break;
                            case 1:
                                remind.getTvRight().setText(response.getAheadValue() + "分钟前");
                                break;
                            case 2:
                                remind.getTvRight().setText(response.getAheadValue() + "小时前");
                                break;
                            case 3:
                                remind.getTvRight().setText(response.getAheadValue() + "天前");
                                break;
                            case 4:
                                remind.getTvRight().setText(response.getAheadValue() + "周前");
                                break;
                            default:
                                break;
                        }
                        // A null or empty remark is shown as the placeholder label rather than as
                        // a blank box.
                        if (response.getRemark() == null || response.getRemark().equals("")) {
                            remark.setText("无");
                        } else {
                            remark.setText(response.getRemark());
                        }
                        // The character counter is hidden because the remark is display-only here.
                        text_num.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(CalendarDetailResponse responseThrowable, String code, String msg) {
                        // Shows the server's failure message.
                        DkToastUtils.showToast(msg);

                    }

                }));
    }

    /**
     * One handler for every tappable row. Each case either finishes the screen, starts a save,
     * opens a picker for a result, or opens the time popup.
     */
    @OnClick({R.id.end, R.id.start, R.id.right_text, R.id.schedule_repeat, R.id.back, R.id.remind, R.id.customer, R.id.contact, R.id.relevance_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The current user's info is fetched before saving, because save takes the
                // executing user id from that response and not from any picker.
                RetrofitHelper.getInstance().getUserInfo()
                        .compose(BasePresenter.getTransformer())
                        .subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                            @Override
                            public void onSuccess(UserInfoBean response, String code, String message) {
                                save(response);
                            }

                            @Override
                            public void onFailure(UserInfoBean response, String code, String message) {
                                // Any failure of the user-info request shows the same network hint
                                // and never reaches save.
                                DkToastUtils.showToast("请检查网络");

                            }
                        }));
                break;
            case R.id.customer:
                forResult(CalendarSearchActivity.class, CODE_CUSTOMER);
                break;
            case R.id.contact:
                // The contact search needs the chosen customer, so its id is passed as the "id"
                // extra and the search is blocked until a customer result has set it.
                if (customerId == -1) {
                    DkToastUtils.showToast("请先选择客户");
                } else {
                    Intent intent = new Intent(this, CalendarSearchActivity.class);
                    intent.putExtra("type", CODE_CONTACT);
                    intent.putExtra("id", customerId);
                    startActivityForResult(intent, CODE_CONTACT);
                }
                break;
            case R.id.relevance_project:
                forResult(CalendarSearchActivity.class, CODE_EXECUTOR);
                break;
            case R.id.schedule_repeat:
                forResult(ScheduleRepeatActivity.class, CODE_REPEAT);
                break;
            case R.id.remind:
                forResult(ScheduleRemindActivity.class, CODE_REMIND);
                break;
            case R.id.start:
                // The string tells the confirm handler which of the two time rows to write and
                // which way to compare.
                popTime("start");
                break;
            case R.id.end:
                popTime("end");
                break;
            default:
                break;
        }
    }

    /**
     * Validates the displayed texts and posts the new schedule. The user response supplies the
     * executing user id.
     */
    private void save(UserInfoBean response) {
        String sCustomer = customer.getTvRight().getText().toString();
        String sContact = contact.getTvRight().getText().toString();
        String sStart = start.getTvRight().getText().toString();
        String sEnd = end.getTvRight().getText().toString();
        String sProject = relevance_project.getTvRight().getText().toString();
        String sRepeat = schedule_repeat.getTvRight().getText().toString();
        String sRmind = remind.getTvRight().getText().toString();
        String sRemark = remark.getText().toString();
        // Every picker row still showing the placeholder blocks saving. The remark is not checked,
        // so an empty remark is sent as an empty string.
        if (sCustomer.equals("选择") || sContact.equals("选择")
                || sStart.equals("选择") || sEnd.equals("选择") || sProject.equals("选择") || sRepeat.equals("选择")
                || sRmind.equals("选择")) {
            DkToastUtils.showToast("请填写完整");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // All values are sent as strings. Ids come from the stored fields, and "isWhole" is
            // "1" or "0".
            map.put("customerId", customerId + "");
            map.put("contactId", contactId + "");
            map.put("executeUserId", response.userId + "");
            map.put("isWhole", allDayFlag ? "1" : "0");
            // The times are sent exactly as displayed. Their form is therefore date-only or date
            // plus minute, depending on the switch state when each time was picked.
            map.put("startTime", sStart);
            map.put("endTime", sEnd);
            map.put("enquiryId", executorId + "");
            map.put("repeatType", repeat + "");
            // The remind value and type stay at -2 only if no remind result ever arrived, and the
            // placeholder check prevents that case from reaching here.
            map.put("aheadValue", remindValue + "");
            map.put("aheadType", remindType + "");
            map.put("remark", sRemark);
            RetrofitHelper.getInstance().scheduleCreate(map)
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<String>(this, getClass(), new DkListener<String>() {
                        @Override
                        public void onSuccess(String response, String code, String message) {
                            DkToastUtils.showToast("新建成功");
                            // RESULT_OK tells the screen that opened this one that a schedule was
                            // created.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(String response, String code, String message) {
                            DkToastUtils.showToast(message);
                        }
                    }));

        }


    }

    /**
     * Shows a bottom popup 250dp tall with date, hour and minute wheels, anchored to the start
     * row's window for both time rows. Cancel closes it; confirm gets a listener built from the
     * wheels, their data lists, the row type and the popup.
     */
    private void popTime(final String type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_date_time, null);
        final CustomPopWindow populargroup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DkUIUtils.dip2px(250))
                .create()
                .showAtLocation(start, Gravity.BOTTOM, 0, 0);
        final WheelDatePicker wheel = (WheelDatePicker) contentView.findViewById(R.id.wheel);
        final WheelPicker wheel_hour = (WheelPicker) contentView.findViewById(R.id.wheel_hour);
        final WheelPicker wheel_minute = (WheelPicker) contentView.findViewById(R.id.wheel_minute);
        // When all-day is on, the hour and minute wheels are only hidden. Their current positions
        // are still read on confirm but not used for the all-day result.
        if(allDayFlag){
            wheel_hour.setVisibility(View.GONE);
            wheel_minute.setVisibility(View.GONE);
        }else{
            wheel_hour.setVisibility(View.VISIBLE);
            wheel_minute.setVisibility(View.VISIBLE);
        }
        wheel.setVisibleItemCount(5);
        wheel.setCurtain(true);
        wheel.getTextViewYear().setText("年");
        wheel.getTextViewMonth().setText("月");
        wheel.getTextViewDay().setText("日");
        wheel.setSelectedItemTextColor(getResources().getColor(R.color.tv_black_333333));
        wheel.setAtmospheric(true);
        wheel_hour.setCyclic(true);//是否可循环滑动
        wheel_hour.setVisibleItemCount(5);
        wheel_hour.setCurtain(true);
        wheel_hour.setAtmospheric(true);
        wheel_minute.setCyclic(true);//是否可循环滑动
        wheel_minute.setVisibleItemCount(5);
        wheel_minute.setCurtain(true);
        wheel_minute.setAtmospheric(true);
        // The hour list holds 0 to 23 and the minute list 0 to 59, so a wheel position equals its
        // value. For example, position 9 on the hour wheel reads back as hour 9.
        List<Integer> hourList = new ArrayList<>();
        List<Integer> minuteList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i);
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i);
        }
        wheel_hour.setData(hourList);
        wheel_minute.setData(minuteList);
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            populargroup.dissmiss();
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(new CalendarAddActivityPopTimeListener(this, wheel, hourList, wheel_hour, minuteList, wheel_minute, type, populargroup));
    }

    /**
     * Builds a date string from the wheels, validates it against the other time row, and writes it
     * to the row named by type.
     */
    static void onPopTimeConfirmed(CalendarAddActivity activity, WheelDatePicker wheel, List<Integer> hourList, WheelPicker wheel_hour, List<Integer> minuteList, WheelPicker wheel_minute, String type, CustomPopWindow populargroup, View v) {
            String syear = wheel.getCurrentYear() + "";
            String smonth = wheel.getCurrentMonth() + "";
            String sday = wheel.getCurrentDay() + "";
            String shour = hourList.get(wheel_hour.getCurrentItemPosition()) + "";
            String sminute = minuteList.get(wheel_minute.getCurrentItemPosition()) + "";
            int imonth = wheel.getCurrentMonth();
            int iday = wheel.getCurrentDay();
            int ihour = hourList.get(wheel_hour.getCurrentItemPosition());
            int iminute = minuteList.get(wheel_minute.getCurrentItemPosition());
            // Month, day, hour and minute are zero-padded to two digits. For example, month 3
            // becomes "03", and hour 9 with minute 5 gives "09:05". The year is used as is.
            if (imonth <= 9) {
                smonth = "0" + smonth;
            } else {
                smonth = "" + smonth;
            }
            if (iday <= 9) {
                sday = "0" + sday;
            } else {
                sday = "" + sday;
            }
            if (ihour <= 9) {
                shour = "0" + shour;
            } else {
                shour = "" + shour;
            }
            if (iminute <= 9) {
                sminute = "0" + sminute;
            } else {
                sminute = "" + sminute;
            }
            // Holds the date part only; the timed branch appends a space and "HH:mm".
            String selectDate = syear + "-" + smonth + "-" + sday;
            // All-day picks are compared at day precision, so an end on the same day as the start
            // is accepted. Timed picks use minute precision and require the end to be strictly
            // later.
            if(activity.allDayFlag){
                if (type.equals("start")) {
                    // The new start is compared with the end row's current text. If the end still
                    // shows the placeholder, any start is accepted.
                    if (activity.endThanStart(selectDate, activity.end.getTvRight().getText().toString())) {
                        activity.start.getTvRight().setText(selectDate);
                    } else {
                        DkToastUtils.showToast("开始时间不能大于结束时间");
                    }
                } else {
                    if (activity.endThanStart(activity.start.getTvRight().getText().toString(), selectDate)) {
                        activity.end.getTvRight().setText(selectDate);
                    } else {
                        DkToastUtils.showToast("开始时间不能大于结束时间");
                    }
                }

            }else{
                if (type.equals("start")) {
                    // For example, a start of 10:00 against an end of 09:30 on the same day
                    // returns false. The row stays unchanged and a toast is shown.
                    if (activity.endThanStartSec(selectDate+" "+shour+":"+sminute, activity.end.getTvRight().getText().toString())) {
                        activity.start.getTvRight().setText(selectDate+" "+shour+":"+sminute);
                    } else {
                        DkToastUtils.showToast("开始时间不能大于结束时间");
                    }
                } else {
                    if (activity.endThanStartSec(activity.start.getTvRight().getText().toString(), selectDate+" "+shour+":"+sminute)) {
                        activity.end.getTvRight().setText(selectDate+" "+shour+":"+sminute);
                    } else {
                        DkToastUtils.showToast("开始时间不能大于结束时间");
                    }
                }
            }

            // The popup closes whether the pick was accepted or rejected.
            populargroup.dissmiss();
    }

    /**
     * Opens a picker screen for a result, using the code both as the "type" extra and as the
     * request code.
     */
    private void forResult(Class<?> clazz, int type) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("type", type);
        startActivityForResult(intent, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is -1 on Android, so a cancelled or failed picker leaves every field
        // unchanged. On success, data is read directly.
        if (resultCode != -1) {
            return;
        }
        // Every picker returns its display text under "content". The row shows this text, and save
        // later checks it against the placeholder.
        String content = data.getStringExtra("content");

        switch (requestCode) {
            case CODE_CUSTOMER:
                customer.getTvRight().setText(content);
                customerId = data.getIntExtra("id", -1);
                break;
            case CODE_CONTACT:
                contact.getTvRight().setText(content);
                contactId = data.getIntExtra("id", -1);
                break;
            case CODE_EXECUTOR:
                relevance_project.getTvRight().setText(content);
                executorId = data.getIntExtra("id", -1);
                break;
            case CODE_REPEAT:
                schedule_repeat.getTvRight().setText(content);
                // A missing "repeat" extra stores -1, the same value as the unset default.
                repeat = data.getIntExtra("repeat", -1);
                break;
            case CODE_REMIND:
                remind.getTvRight().setText(content);
                // Missing remind extras store -2, the unset marker, while the row still shows the
                // returned content text.
                remindType = data.getIntExtra("remindType", -2);
                remindValue = data.getIntExtra("remindValue", -2);
                break;

            default:
                break;
        }
    }

    /**
     * Parses date and minute text, falling back to a date-only value read as midnight.
     */
    private static Date parseMinute(SimpleDateFormat formatter, String text) throws ParseException {
        // Tries the given formatter first. If the text does not parse, a date-only format is
        // tried; if that also fails, its ParseException goes to the caller.
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        }
    }

    /**
     * 判断结束时间是否大于开始时间
     */
    public boolean endThanStartSec(String startTime, String endTime) {
        // A placeholder on either side counts as valid, so the first time picked can always be set
        // before the other row has a value.
        if (startTime.equals("选择") || endTime.equals("选择")) {
            return true;
        } else {
            try {
                // New formatters are created on each call, so no formatter state is shared between
                // calls or threads.
                SimpleDateFormat startFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date startDate = parseMinute(startFormatter, startTime);

                // A date without a time, as stored while the all-day switch was on, is read as
                // midnight of that day.
                SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date endDate = parseMinute(endFormatter, endTime);
                Log.d("schedule_debug","            startDate ="+startDate.getTime());
                Log.d("schedule_debug","            endDate ="+endDate.getTime());
                // The comparison is strict: equal start and end minutes return false. A date-only
                // text compares as midnight, so a timed start at 00:00 on the same day as a
                // date-only end is rejected.
                if ((endDate.getTime()) > (startDate.getTime())) {
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                // Any parse failure lands here and falls through to false, so unreadable text is
                // reported as start after end.
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * 判断结束时间是否大于开始时间
     */
    public boolean endThanStart(String startTime, String endTime) {
        // The same placeholder rule applies: either side unset counts as valid.
        if (startTime.equals("选择") || endTime.equals("选择")) {
            return true;
        } else {
            try {
                // Text carrying a time still parses here, and its time is ignored, so a start and
                // end on the same day but at different hours count as equal days.
                SimpleDateFormat startFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate = startFormatter.parse(startTime);

                SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date endDate = endFormatter.parse(endTime);
                // This is the same rule at day precision. An all-day end must fall on the same day
                // as the start or later. Parsing reads only the leading year-month-day, so text that also
                // carries a time still parses here.
                if ((endDate.getTime()) >= (startDate.getTime())) {
                    // Equal days pass because of the non-strict comparison above.
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                // A parse failure falls through to false, and the caller shows the start-after-end
                // toast.
                e.printStackTrace();
            }
        }
        return false;
    }
}
