// Stand-in for haibin CalendarView (not served here): a week bar and a month grid; tap selects a day, swipe changes month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mDetector;
    private final float mDensity;
    private final int mCurYear, mCurMonth, mCurDay;
    private int mYear, mMonth, mSelectedDay;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // This stub ignores custom XML attributes such as colors, week start, month view class and
        // year range. The library's CalendarView reads them from attrs.
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar c = java.util.Calendar.getInstance();
        mYear = mCurYear = c.get(java.util.Calendar.YEAR);
        mMonth = mCurMonth = c.get(java.util.Calendar.MONTH) + 1;
        mSelectedDay = mCurDay = c.get(java.util.Calendar.DAY_OF_MONTH);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) select(day, true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) changeMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemes = new HashMap<>();
        invalidate();
    }

    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> list = new ArrayList<>();
        for (int d = 1; d <= daysInMonth(); d++) list.add(make(d));
        return list;
    }

    private Calendar make(int day) {
        Calendar c = new Calendar();
        c.setYear(mYear);
        c.setMonth(mMonth);
        c.setDay(day);
        return c;
    }

    private java.util.Calendar first() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c;
    }

    private int daysInMonth() {
        return first().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int offset() {
        return first().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private float rowHeight() {
        return 44 * mDensity;
    }

    private int dayAt(float x, float y) {
        int row = (int) (y / rowHeight()) - 1, col = (int) (x / (getWidth() / 7f));
        int day = row * 7 + col - offset() + 1;
        return row >= 0 && day >= 1 && day <= daysInMonth() ? day : 0;
    }

    /**
     * No year or date range is checked here, so onCalendarOutOfRange is never called. The library
     * reports days outside its configured range through that callback instead of selecting them.
     */
    private void select(int day, boolean isClick) {
        mSelectedDay = day;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(make(day), isClick);
    }

    // 翻月后选中当月第一天（当前月则选中今天）
    private void changeMonth(int delta) {
        mMonth += delta;
        if (mMonth > 12) { mMonth = 1; mYear++; }
        if (mMonth < 1) { mMonth = 12; mYear--; }
        requestLayout();
        if (mMonthListener != null) mMonthListener.onMonthChange(mYear, mMonth);
        select(mYear == mCurYear && mMonth == mCurMonth ? mCurDay : 1, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (offset() + daysInMonth() + 6) / 7 + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rows * rowHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, rh = rowHeight(), r = Math.min(cw, rh) / 2 - 3 * mDensity;
        mPaint.setTextSize(14 * mDensity);
        mPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cw * i + cw / 2, rh / 2 + 5 * mDensity, mPaint);
        int off = offset();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = off + d - 1;
            float cx = cw * (cell % 7) + cw / 2, cy = rh * (cell / 7 + 1) + rh / 2;
            boolean today = mYear == mCurYear && mMonth == mCurMonth && d == mCurDay;
            if (d == mSelectedDay) {
                mPaint.setColor(0xFF3F8CFF);
                canvas.drawCircle(cx, cy, r, mPaint);
            }
            mPaint.setColor(d == mSelectedDay ? 0xFFFFFFFF : today ? 0xFF3F8CFF : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy + 5 * mDensity, mPaint);
            Calendar scheme = mSchemes.get(make(d).toString());
            if (scheme != null) {
                mPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + r - 3 * mDensity, 2.5f * mDensity, mPaint);
            }
        }
    }
}
