// Stand-in for aigestudio WheelPicker (not served here): wheel of the days of a month, starting at today.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        setYearAndMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        setSelectedItemPosition(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    // 按年月更新天数，已选的天超出时取最后一天
    public void setYearAndMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(d);
        setData(days);
    }

    public int getCurrentDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
