/*
 * Turns a click in the time picker popup into one static call. The constructor captures the
 * activity, the date picker, the hour and minute lists with their pickers, a type string and the
 * popup. onClick passes all of them, plus the clicked view, to
 * CalendarAddActivity.onPopTimeConfirmed. The listener keeps no state of its own beyond these
 * references.
 */
package com.common.commonproject.modules.main.activity;

import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.common.commonproject.widget.CustomPopWindow;

import java.util.List;

/** Click listener of the time picker popup; hands the pickers and the popup back to CalendarAddActivity. */
public final class CalendarAddActivityPopTimeListener implements View.OnClickListener {
    private final CalendarAddActivity activity;
    private final WheelDatePicker datePicker;
    private final List hourList;
    private final WheelPicker hourPicker;
    private final List minuteList;
    private final WheelPicker minutePicker;
    private final String type;
    private final CustomPopWindow popWindow;

    /**
     * Every reference is stored as given and passed on unchanged, so the caller decides which
     * pickers, lists and popup the confirmation acts on.
     */
    public CalendarAddActivityPopTimeListener(CalendarAddActivity activity, WheelDatePicker datePicker, List hourList, WheelPicker hourPicker, List minuteList, WheelPicker minutePicker, String type, CustomPopWindow popWindow) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.hourList = hourList;
        this.hourPicker = hourPicker;
        this.minuteList = minuteList;
        this.minutePicker = minutePicker;
        this.type = type;
        this.popWindow = popWindow;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is added as the last argument, after the eight captured values.
        CalendarAddActivity.onPopTimeConfirmed(this.activity, this.datePicker, this.hourList, this.hourPicker, this.minuteList, this.minutePicker, this.type, this.popWindow, view);
    }
}
