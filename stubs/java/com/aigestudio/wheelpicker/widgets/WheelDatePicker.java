// Stand-in for aigestudio WheelPicker (not served here): year, month and day wheels with their labels in a row.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    private final WheelYearPicker mYear;
    private final WheelMonthPicker mMonth;
    private final WheelDayPicker mDay;
    private final TextView mTvYear, mTvMonth, mTvDay;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYear = new WheelYearPicker(context);
        mMonth = new WheelMonthPicker(context);
        mDay = new WheelDayPicker(context);
        mTvYear = add(mYear);
        mTvMonth = add(mMonth);
        mTvDay = add(mDay);
        mYear.setOnItemSelectedListener(this);
        mMonth.setOnItemSelectedListener(this);
    }

    private TextView add(WheelPicker picker) {
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tv = new TextView(getContext());
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * In this stub a year or month change only refreshes the day wheel. The library's
     * WheelDatePicker also reports the chosen date through its OnDateSelectedListener, which is
     * absent here.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        int day = mDay.getCurrentItemPosition();
        mDay.setYearAndMonth(mYear.getCurrentYear(), mMonth.getCurrentMonth());
        mDay.setSelectedItemPosition(day);
    }

    public int getCurrentYear() {
        return mYear.getCurrentYear();
    }

    public int getCurrentMonth() {
        return mMonth.getCurrentMonth();
    }

    public int getCurrentDay() {
        return mDay.getCurrentDay();
    }

    public TextView getTextViewYear() {
        return mTvYear;
    }

    public TextView getTextViewMonth() {
        return mTvMonth;
    }

    public TextView getTextViewDay() {
        return mTvDay;
    }

    public void setVisibleItemCount(int count) {
        mYear.setVisibleItemCount(count);
        mMonth.setVisibleItemCount(count);
        mDay.setVisibleItemCount(count);
    }

    public void setAtmospheric(boolean atmospheric) {
        mYear.setAtmospheric(atmospheric);
        mMonth.setAtmospheric(atmospheric);
        mDay.setAtmospheric(atmospheric);
    }

    public void setCurtain(boolean curtain) {
        mYear.setCurtain(curtain);
        mMonth.setCurtain(curtain);
        mDay.setCurtain(curtain);
    }

    public void setSelectedItemTextColor(int color) {
        mYear.setSelectedItemTextColor(color);
        mMonth.setSelectedItemTextColor(color);
        mDay.setSelectedItemTextColor(color);
    }
}
