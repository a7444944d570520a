/*
 * Shows a popup of wheel pickers for choosing a date or a quarter and reports the choice as a
 * string. The constructor inflates the layout, wires the cancel and confirm buttons, looks up the
 * four wheels, hides the ones the mode does not use and wraps the view in a CustomPopWindow;
 * show() then displays it. The styling setters apply one value to all four wheels, whether hidden
 * or not. On confirm the chosen values are formatted for the mode and passed to the listener,
 * which must be set before the user confirms because it is called without a null check.
 */
package com.common.commonproject.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.widget.CustomPopWindow;

import java.util.ArrayList;

public class DKDatePicker {
    private CustomPopWindow popWindow = null;
    private WheelYearPicker mPickerYear;
    private WheelMonthPicker mPickerMonth = null;
    private WheelDayPicker mPickerDay = null;
    private WheelPicker mPickerSeason;

    private OnDatePickedListener mListener;

    private ArrayList<String> seasons;
    /**
     * Zero-based index of the last quarter the wheel reported, 0 to 3; it stays 0 until the wheel
     * reports a selection.
     */
    private int mCurrentPos;

    /**
     * Decides which wheels are visible and how the confirm button formats the result.
     */
    public enum DATE_MODE {
        year_month_day,
        year_month,
        month_day,
        season,
    }

    public DKDatePicker(Activity context) {
        init(context, DATE_MODE.year_month_day);
    }

    public DKDatePicker(Activity context, DATE_MODE mode) {
        init(context, mode);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.mListener = listener;
    }

    private void init(Activity context, final DATE_MODE mode) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.date_picker, null);
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                v -> popWindow.dissmiss());

        // The handler reads the wheels' current values at click time, so it sees wherever the user
        // has scrolled to; the wheel fields it uses are assigned further down in init, before any
        // click can happen.
        view.findViewById(R.id.btn_confirm).setOnClickListener(
                v -> {
                    String mSelectDate = null;
                    switch (mode) {
                        case year_month_day:
                            // Values are joined without zero padding, so month 3 and day 7 become
                            // "3-7" rather than "03-07"; the same holds for every date mode.
                            mSelectDate = mPickerYear.getCurrentYear() + "-" + mPickerMonth.getCurrentMonth() +
                                    "-" + mPickerDay.getCurrentDay();
                            break;
                        case year_month:
                            mSelectDate = mPickerYear.getCurrentYear() + "-" + mPickerMonth.getCurrentMonth();
                            break;
                        case month_day:
                            mSelectDate = mPickerMonth.getCurrentMonth() + "-" + mPickerDay.getCurrentDay();
                            break;
                        case season:
                            // For quarters the result is the index as text, so the first quarter
                            // gives "0" and the fourth gives "3".
                            mSelectDate = String.valueOf(mCurrentPos);
                            break;
                        default:
                            break;
                    }
                    mListener.onDatePicked(mSelectDate);
                    popWindow.dissmiss();
                });

        mPickerYear = (WheelYearPicker) view.findViewById(R.id.wheelYearPicker);
        mPickerMonth = (WheelMonthPicker) view.findViewById(R.id.wheelMonthPicker);
        mPickerDay = (WheelDayPicker) view.findViewById(R.id.wheelDayPicker);
        mPickerSeason = (WheelPicker) view.findViewById(R.id.seasonPicker);

        // Only the quarter wheel reports its selection through a listener; the date wheels are
        // read directly when the user confirms.
        mPickerSeason.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mCurrentPos = position;
            }
        });

        mPickerYear.setSelectedItemTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_clolor));
        mPickerMonth.setSelectedItemTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_clolor));
        mPickerDay.setSelectedItemTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_clolor));
        mPickerSeason.setSelectedItemTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_clolor));
        // year_month_day keeps the layout's default visibility. The other modes hide the wheels
        // they do not use, and season also shows the quarter wheel and fills it with the four
        // quarter labels.
        switch (mode) {
            case year_month_day:
                break;
            case year_month:
                mPickerDay.setVisibility(View.GONE);
                break;
            case month_day:
                mPickerYear.setVisibility(View.GONE);
                break;
            case season:
                mPickerMonth.setVisibility(View.GONE);
                mPickerDay.setVisibility(View.GONE);
                mPickerYear.setVisibility(View.GONE);
                mPickerSeason.setVisibility(View.VISIBLE);
                seasons = new ArrayList<>();
                seasons.add("第一季度");
                seasons.add("第二季度");
                seasons.add("第三季度");
                seasons.add("第四季度");
                mPickerSeason.setData(seasons);
                break;
            default:
        }


        // The popup is built once here and reused by every call to show(); it spans the full width
        // and its height wraps the content.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view).setFocusable(true).setOutsideTouchable(true).enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }

    /**
     * Like the setters below it, this applies to every wheel regardless of mode, because all four
     * wheels exist once the constructor has run.
     */
    public void setCurtain(boolean hasCurtain) {
        mPickerYear.setCurtain(hasCurtain);
        mPickerMonth.setCurtain(hasCurtain);
        mPickerDay.setCurtain(hasCurtain);
        mPickerSeason.setCurtain(hasCurtain);
    }

    public void setHasIndicator(boolean hasIndicator) {
        mPickerYear.setIndicator(hasIndicator);
        mPickerMonth.setIndicator(hasIndicator);
        mPickerDay.setIndicator(hasIndicator);
        mPickerSeason.setIndicator(hasIndicator);
    }

    public void setCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
        mPickerMonth.setCyclic(isCyclic);
        mPickerDay.setCyclic(isCyclic);
        mPickerSeason.setCyclic(isCyclic);
    }

    public void setSelectItemTextColor(int color) {
        mPickerYear.setSelectedItemTextColor(color);
        mPickerMonth.setSelectedItemTextColor(color);
        mPickerDay.setSelectedItemTextColor(color);
        mPickerSeason.setSelectedItemTextColor(color);
    }

    /**
     * gord is passed to showAtLocation as the gravity with zero x and y offsets; for example,
     * Gravity.BOTTOM places the popup at the bottom of the window that holds the anchor view.
     */
    public void show(View view, int gord) {
        if (popWindow != null) {
            popWindow.showAtLocation(view, gord, 0, 0);
        }
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
