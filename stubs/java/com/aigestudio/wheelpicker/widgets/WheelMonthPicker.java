// Stand-in for aigestudio WheelPicker (not served here): wheel of months 1-12, starting at the current month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {
    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(m);
        setData(months);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.MONTH));
    }

    public int getCurrentMonth() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
