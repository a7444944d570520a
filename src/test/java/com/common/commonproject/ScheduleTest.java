/*
 * Drives the calendar screens in Robolectric against the test server's store: it logs in as a
 * seeded user, opens the month view, and checks the day list, the marks on the month grid,
 * swipe-to-delete, creating a schedule through the add form, and the read-only detail view.
 * Touches are built as MotionEvents at computed coordinates and dispatched straight to views. The
 * time popup's wheels are set directly. The customer and contact pickers are answered by feeding
 * results back through the activity shadow. Tests seed or read server.store so that what the
 * screen shows can be compared with the stored records, with until waits and looper idling between
 * steps.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.common.commonproject.modules.main.activity.CalendarActivity;
import com.common.commonproject.modules.main.activity.CalendarAddActivity;
import com.common.commonproject.modules.main.activity.CalendarSearchActivity;
import com.common.commonproject.modules.main.activity.ScheduleRemindActivity;
import com.common.commonproject.modules.main.activity.ScheduleRepeatActivity;
import com.common.commonproject.widget.UserInfoLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Schedules: the calendar of a month, creating and viewing a schedule. */
public class ScheduleTest extends AppTestBase {

    /**
     * The day list of the calendar screen; on a day with nothing stored its adapter holds a single
     * empty-view item instead of schedules.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static String row(Activity a, int id) {
        // Reads the right-hand value text of a UserInfoLayout form row; rows not yet filled read
        // "选择" in the tests below.
        return ((UserInfoLayout) a.findViewById(id)).getTvRight().getText().toString();
    }

    /**
     * Logs in and opens the calendar directly. An empty day still yields one empty-view item, so
     * the wait ends once the first load lands, whatever that day holds.
     */
    private Activity calendar(String mobile, int type) {
        loginAs(mobile, type);
        Activity cal = start(CalendarActivity.class, null);
        // Any item count above zero is enough here; tests that need exact rows wait again for
        // their own count.
        until("the day's schedules or the empty view", () -> list(cal).getAdapter().getItemCount() > 0);
        return cal;
    }

    @SuppressWarnings("unchecked")
    private static TreeSet<String> marks(CalendarView v) throws Exception {
        // Reads CalendarView's private mSchemes map by reflection; its keys are the marked days,
        // and copying them into a TreeSet lets them be compared with storedDays as equal sets
        // regardless of order.
        Field f = CalendarView.class.getDeclaredField("mSchemes");
        f.setAccessible(true);
        return new TreeSet<>(((Map<String, ?>) f.get(v)).keySet());
    }

    /** yyyyMMdd of the days of this month that the user's stored schedules cover. */
    private TreeSet<String> storedDays(int userId) {
        TreeSet<String> out = new TreeSet<>();
        // Month key of the current month, year then two-digit month, where %<t reuses the previous
        // argument; days are kept only if their own key matches it.
        String month = String.format("%tY%<tm", Calendar.getInstance());
        // Each of the user's schedules is walked one day at a time from its start date to its end
        // date inclusive. For example, one running from the 30th of last month to the 2nd adds
        // only the 1st and 2nd of this month.
        for (JsonObject r : server.store.where("schedules", "executeUserId", userId)) {
            Calendar c = day(r.get("startTime").getAsLong()), end = day(r.get("endTime").getAsLong());
            for (; !c.after(end); c.add(Calendar.DAY_OF_MONTH, 1)) {
                if (String.format("%tY%<tm", c).equals(month)) out.add(String.format("%tY%<tm%<td", c));
            }
        }
        return out;
    }

    private static Calendar day(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // Truncating both ends to midnight makes the walk step whole days; leftover hours or
        // millis from getInstance could otherwise make c.after(end) true on the last day and drop
        // it.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static void touch(View v, int action, float x, float y, long down, long at) {
        // Both times are uptime milliseconds with the down time shared across a gesture; metaState
        // is 0, and the event is recycled back to its pool after dispatch.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps a day of the shown (current) month on the month grid. */
    private static void tapDay(CalendarView v, int day) {
        // cell is the grid index counted from a Sunday-first week: weekday of the 1st minus 1,
        // plus day minus 1. If the 1st is a Wednesday (DAY_OF_WEEK 4), day 10 gives cell 12,
        // column 5, week row 1.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Cells are a seventh of the view's width and 44dp tall; y adds one row height above the
        // first week, then half a row to hit the centre.
        float cw = v.getWidth() / 7f, rh = 44 * v.getResources().getDisplayMetrics().density;
        float x = cw * (cell % 7) + cw / 2, y = rh * (cell / 7 + 1) + rh / 2;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, then idle so the click handler runs before
        // the caller reads the list.
        touch(v, MotionEvent.ACTION_DOWN, x, y, t, t);
        touch(v, MotionEvent.ACTION_UP, x, y, t, t + 50);
        idle();
    }

    @Test
    public void calendarMarksTheMonthShowsADayAndDeletesBySwipe() throws Exception {
        // Logs in as user type 3 and waits until the main screen's calendar entry exists before
        // clicking it.
        Activity main = main("13800000003", 3, m -> m.findViewById(R.id.calendar) != null);
        main.findViewById(R.id.calendar).performClick();
        Activity cal = next(main, CalendarActivity.class);
        CalendarView month = cal.findViewById(R.id.calendarView);
        Calendar today = Calendar.getInstance();
        until("today's schedules", () -> list(cal).getAdapter().getItemCount() == 2);
        // Calendar.MONTH is zero-based, hence the +1 for the title's month number.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", text(cal, R.id.tv_bar_title));
        List<String> shown = texts(list(cal));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("上午 09: 30", "上午 11: 00", "上海宏达建设有限公司", "陈经理", "下午 02: 00", "南京金陵装饰工程公司", "王总")));
        until("month marked", () -> !marks(month).isEmpty());
        // The marks must be exactly user 1's stored days of this month, no more and no fewer.
        assertEquals(storedDays(1), marks(month));

        // 无日程的一天：空页；再点回今天
        int free = 1;
        while (marks(month).contains(String.format("%tY%<tm%02d", today, free))) free++;
        tapDay(month, free);
        until("free day", () -> list(cal).getAdapter().getItemCount() == 1 && texts(list(cal)).contains("暂无日程提醒"));
        // With no schedules on the chosen day the date header is hidden.
        assertFalse(cal.findViewById(R.id.date).isShown());
        tapDay(month, today.get(Calendar.DAY_OF_MONTH));
        until("today again", () -> list(cal).getAdapter().getItemCount() == 2);
        // The header shows the date without leading zeros: replaceAll turns 2024-05-07 into
        // 2024-5-7, and a day such as 10 is left as is.
        assertEquals(String.format("%tY-%<tm-%<td", today).replaceAll("-0", "-"), text(cal, R.id.date));

        // row(RecyclerView, int) here returns the first row's view; its delete button sits behind
        // the main item.
        View first = row(list(cal), 0), delete = first.findViewById(R.id.delete);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 600 to 300 over 60 ms, with y moving by only 2 px so the gesture
        // reads as horizontal.
        touch(first, MotionEvent.ACTION_DOWN, 600, 20, t, t);
        touch(first, MotionEvent.ACTION_MOVE, 400, 22, t, t + 20);
        touch(first, MotionEvent.ACTION_MOVE, 300, 22, t, t + 40);
        touch(first, MotionEvent.ACTION_UP, 300, 22, t, t + 60);
        // Gives the row's settle animation 400 ms; afterwards the main item must rest shifted left
        // by the delete button's width, within half a pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(-delete.getWidth(), first.findViewById(R.id.main_item).getTranslationX(), 0.5f);
        delete.performClick();
        until("deleted", () -> "删除日程成功".equals(toast()));
        // After the server confirms, the list keeps the one remaining schedule of today and record
        // 1 is gone from the store.
        assertEquals(1, list(cal).getAdapter().getItemCount());
        assertNull(server.store.get("schedules", 1));
        assertTrue(texts(list(cal)).contains("南京金陵装饰工程公司"));
    }

    /** Opens the time popup of a row, turns its wheels to today + days, hour:minute, and confirms. */
    private static View pickTime(Activity add, int rowId, int days, int hour, int minute) {
        click(add, rowId);
        PopupWindow window = popupWindow();
        View pop = window.getContentView();
        WheelDatePicker date = pop.findViewById(R.id.wheel);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        int[] ymd = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            // Children 0, 2 and 4 of the date picker are used as the year, month and day wheels;
            // the odd children between them are skipped.
            WheelPicker w = (WheelPicker) date.getChildAt(i * 2);
            // The wheel data holds Integers, so indexOf finds the item by value after ymd[i] is
            // autoboxed; month is stored 1-based to match.
            w.setSelectedItemPosition(w.getData().indexOf(ymd[i]));
        }
        ((WheelPicker) pop.findViewById(R.id.wheel_hour)).setSelectedItemPosition(hour);
        ((WheelPicker) pop.findViewById(R.id.wheel_minute)).setSelectedItemPosition(minute);
        pop.findViewById(R.id.confirm).performClick();
        idle();
        // Confirm must close the popup even when the form then refuses the time, which
        // formChecksContactOrderAndCompleteness relies on.
        assertFalse("confirm closes the popup", window.isShowing());
        // Returned so callers can check which wheels the popup showed.
        return pop;
    }

    private static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Zero-padded yyyy-MM-dd for today plus days, the format the form's time rows use.
        return String.format("%tY-%<tm-%<td", c);
    }

    /** The customers area's records that the customer and contact pickers would list. */
    private JsonObject customer() {
        // One customer with a single contact of id 77; insert returns the stored record, whose id
        // the pickers hand back.
        JsonObject c = server.json("name", "宁波港城物流园", "brandType", "");
        JsonArray contacts = new JsonArray();
        contacts.add(server.json("id", 77, "name", "周经理", "brandType", 0));
        c.add("contactList", contacts);
        return server.store.insert("customers", c);
    }

    /** A project held by the user, as the projects area keeps it. */
    private JsonObject enquiry(int userId, String name) {
        JsonObject e = server.json("projectName", name, "brandType", "1");
        // holders is keyed by the user id as a string; status 3 is the value this area's seed uses
        // for a held project.
        e.add("holders", server.json(String.valueOf(userId), server.json("status", 3)));
        return server.store.insert("enquiries", e);
    }

    /** The customer and contact pickers (the customers area's lists) hand back their choice. */
    private static void pickCustomerAndContact(Activity add, JsonObject c) {
        click(add, R.id.customer);
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The same picker screen serves both fields and is told which by the type extra; the
        // contact picker also gets the chosen customer's id.
        assertEquals(CalendarAddActivity.CODE_CUSTOMER, pick.getIntExtra("type", 0));
        // Answers the customer picker with the name and id it would return.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("content", str(c, "name")).putExtra("id", c.get("id").getAsInt()));
        click(add, R.id.contact);
        pick = shadowOf(add).getNextStartedActivity();
        assertEquals(CalendarAddActivity.CODE_CONTACT, pick.getIntExtra("type", 0));
        assertEquals(c.get("id").getAsInt(), pick.getIntExtra("id", 0));
        JsonObject contact = c.getAsJsonArray("contactList").get(0).getAsJsonObject();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("content", str(contact, "name")).putExtra("id", contact.get("id").getAsInt()));
    }

    /** Picks the project, repeat and reminder through their own screens. */
    private static void pickTheRest(Activity add, String project, int repeatRow, int remindRow) {
        click(add, R.id.relevance_project);
        Activity projects = next(add, CalendarSearchActivity.class);
        RecyclerView rows = projects.findViewById(R.id.recycler_view);
        until("projects", () -> rows.getAdapter().getItemCount() > 0);
        // The project is found by the row's full text, which carries a suffix after the name, so
        // callers pass that displayed text.
        int row = texts(rows).indexOf(project);
        assertTrue(project, row >= 0);
        row(rows, row).performClick();
        returnTo(add, projects);
        click(add, R.id.schedule_repeat);
        Activity repeat = next(add, ScheduleRepeatActivity.class);
        // Repeat and reminder options are chosen by their row view ids on those screens.
        click(repeat, repeatRow);
        returnTo(add, repeat);
        click(add, R.id.remind);
        Activity remind = next(add, ScheduleRemindActivity.class);
        click(remind, remindRow);
        returnTo(add, remind);
    }

    @Test
    public void newScheduleIsStoredListedAndShownReadOnly() {
        JsonObject c = customer();
        // Another user's project next to user 1's, so the project search has a record that is not
        // the user's.
        enquiry(2, "别人的项目");
        JsonObject project = enquiry(1, "宁波港仓储扩建");
        Activity cal = calendar("13800000003", 3);
        click(cal, R.id.iv_title_right);
        Activity add = next(cal, CalendarAddActivity.class);

        pickCustomerAndContact(add, c);
        pickTime(add, R.id.start, 0, 8, 0);
        pickTime(add, R.id.end, 0, 8, 45);
        String day = date(0);
        assertEquals(day + " 08:00", row(add, R.id.start));
        assertEquals(day + " 08:45", row(add, R.id.end));
        pickTheRest(add, "宁波港仓储扩建(赢胜)", R.id.text_3, R.id.text_6);
        type(add, R.id.remark, "确认仓库面积");
        // The counter shows remark length out of 200; the six-character remark gives 6/200.
        assertEquals("6/200", text(add, R.id.text_num));
        click(add, R.id.right_text);
        until("created", add::isFinishing);
        assertEquals("新建成功", toast());

        JsonObject r = server.store.find("schedules", "remark", "确认仓库面积");
        assertEquals(c.get("id"), r.get("customerId"));
        assertEquals("周经理", str(r, "contactName"));
        assertEquals(project.get("id"), r.get("enquiryId"));
        assertEquals("1", str(r, "executeUserId"));
        // Rows text_3 and text_6 store repeatType 2, aheadType 2 and aheadValue 1, not all-day;
        // the detail screen below shows them as 每周 and 1小时前.
        assertEquals("2|2|1|false", str(r, "repeatType") + "|" + str(r, "aheadType") + "|" + str(r, "aheadValue") + "|" + str(r, "isWhole"));

        returnTo(cal, add);
        // The new 08:00 schedule sorts ahead of today's seeded ones, making three rows with it
        // first.
        until("listed", () -> list(cal).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("上午 08: 00", "宁波港城物流园", "上午 08: 45", "周经理"), texts(row(list(cal), 0).findViewById(R.id.main_item)));
        row(list(cal), 0).findViewById(R.id.main_item).performClick();
        Activity detail = next(cal, CalendarAddActivity.class);
        // The detail form is filled asynchronously; the customer row leaving its unset text marks
        // the load done.
        until("detail", () -> !"选择".equals(row(detail, R.id.customer)));
        assertEquals("日程详情", text(detail, R.id.title_text));
        // The project row shows the bare project name, without the suffix shown in the search
        // list.
        assertEquals(Arrays.asList("宁波港城物流园", "周经理", day + " 08:00", day + " 08:45", "宁波港仓储扩建", "每周", "1小时前"),
                Arrays.asList(row(detail, R.id.customer), row(detail, R.id.contact), row(detail, R.id.start), row(detail, R.id.end),
                        row(detail, R.id.relevance_project), row(detail, R.id.schedule_repeat), row(detail, R.id.remind)));
        assertEquals("确认仓库面积", text(detail, R.id.remark));
        // The save button is hidden, which keeps the detail view read-only.
        assertFalse(detail.findViewById(R.id.right_text).isShown());
    }

    /**
     * Down, three moves at quarter steps and up, 10 ms apart at mid-height; from 600 to 100 the
     * moves land at 475, 350 and 225.
     */
    private static void fling(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, fromX, y, t, t);
        for (int i = 1; i <= 3; i++) touch(v, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, t, t + i * 10);
        touch(v, MotionEvent.ACTION_UP, toX, y, t, t + 40);
        idle();
    }

    @Test
    public void eachUserSeesOwnSchedulesAndSwipesToTheNextMonth() throws Exception {
        Activity cal = calendar("13800000004", 4);
        assertEquals(Arrays.asList("上午 10: 00", "南京金陵装饰工程公司", "上午 11: 00", "王总"),
                texts(row(list(cal), 0).findViewById(R.id.main_item)));
        assertEquals(1, list(cal).getAdapter().getItemCount());
        CalendarView month = cal.findViewById(R.id.calendarView);
        until("month marked", () -> !marks(month).isEmpty());
        // User 2's marks match its own stored days, not user 1's.
        assertEquals(storedDays(2), marks(month));

        fling(month, 600, 100);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals((next.get(Calendar.MONTH) + 1) + "月", text(cal, R.id.tv_bar_title));
        // After the swipe the list shows the 1st of next month, empty here, and the grid carries
        // no marks.
        until("the 1st of next month", () -> texts(list(cal)).contains("暂无日程提醒"));
        assertTrue(marks(month).isEmpty());
    }

    @Test
    public void scheduleGoneMeanwhileGivesTheServersMessage() {
        Activity cal = calendar("13800000003", 3);
        until("today's schedules", () -> list(cal).getAdapter().getItemCount() == 2);
        // Removes schedule 1 from the store behind the screen's back, so the next delete and
        // detail load both get the server's refusal.
        server.store.delete("schedules", 1);
        row(list(cal), 0).findViewById(R.id.delete).performClick();
        until("refused", () -> "日程不存在".equals(toast()));
        // A refused delete leaves both rows in place.
        assertEquals(2, list(cal).getAdapter().getItemCount());

        // Clears the previous toast so the second wait cannot match the same message.
        ShadowToast.reset();
        row(list(cal), 0).findViewById(R.id.main_item).performClick();
        Activity detail = next(cal, CalendarAddActivity.class);
        until("refused", () -> "日程不存在".equals(toast()));
        // A refused detail load leaves the form unfilled.
        assertEquals("选择", row(detail, R.id.customer));
    }

    @Test
    public void detailShowsAllDayDatesRepeatReminderAndEmptyRemark() {
        loginAs("13800000003", 3);
        // Record 3 is all-day, running from three days ago to two days ago, so its rows show dates
        // without times.
        Activity whole = start(CalendarAddActivity.class, new Intent().putExtra("id", 3));
        until("detail", () -> !"选择".equals(row(whole, R.id.customer)));
        assertTrue(((UserInfoLayout) whole.findViewById(R.id.all_day)).getaSwitch().isChecked());
        assertEquals(Arrays.asList(date(-3), date(-2), "每月", "1天前", "现场技术交底"), Arrays.asList(row(whole, R.id.start),
                row(whole, R.id.end), row(whole, R.id.schedule_repeat), row(whole, R.id.remind), text(whole, R.id.remark)));

        Activity timed = start(CalendarAddActivity.class, new Intent().putExtra("id", 2));
        until("detail", () -> !"选择".equals(row(timed, R.id.customer)));
        assertFalse(((UserInfoLayout) timed.findViewById(R.id.all_day)).getaSwitch().isChecked());
        // An empty remark shows 无, and the character counter is hidden.
        assertEquals(Arrays.asList(date(0) + " 14:00", "每周", "1小时前", "无"), Arrays.asList(row(timed, R.id.start),
                row(timed, R.id.schedule_repeat), row(timed, R.id.remind), text(timed, R.id.remark)));
        assertFalse(timed.findViewById(R.id.text_num).isShown());
    }

    @Test
    public void formChecksContactOrderAndCompleteness() {
        loginAs("13800000003", 3);
        Activity add = start(CalendarAddActivity.class, new Intent());
        click(add, R.id.contact);
        assertEquals("请先选择客户", toast());
        // Contact before customer is refused with a toast and no picker is started.
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add, R.id.right_text);
        until("incomplete", () -> "请填写完整".equals(toast()));

        pickTime(add, R.id.start, 0, 10, 0);
        ShadowToast.reset();
        // An end before the start is refused and the end row stays unset.
        pickTime(add, R.id.end, 0, 9, 0);
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals("选择", row(add, R.id.end));
        ShadowToast.reset();
        pickTime(add, R.id.end, 0, 10, 0);
        // An end equal to the start is refused as well.
        assertEquals("an end equal to the start is refused", "开始时间不能大于结束时间", toast());
        pickTime(add, R.id.end, 0, 10, 30);
        ShadowToast.reset();
        // Moving the start past the end (10:30) is refused and the start keeps 10:00.
        pickTime(add, R.id.start, 0, 11, 0);
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(date(0) + " 10:00", row(add, R.id.start));
        View allDay = ((UserInfoLayout) add.findViewById(R.id.all_day)).getaSwitch();
        // All-day on, end picked as tomorrow, which counts from its midnight; all-day off again,
        // then a 09:00 start today is accepted because it is earlier.
        allDay.performClick();
        pickTime(add, R.id.end, 1, 0, 0);
        allDay.performClick();
        pickTime(add, R.id.start, 0, 9, 0);
        assertEquals("a date picked all-day counts from its midnight", date(0) + " 09:00", row(add, R.id.start));
        // None of the attempts reached the store: user 1 still has its three seeded schedules.
        assertEquals("nothing stored", 3, server.store.where("schedules", "executeUserId", 1).size());
    }

    @Test
    public void allDayScheduleTakesDatesOnlyAndIsStoredWhole() {
        JsonObject c = customer();
        enquiry(1, "宁波港仓储扩建");
        loginAs("13800000003", 3);
        Activity add = start(CalendarAddActivity.class, new Intent());
        ((UserInfoLayout) add.findViewById(R.id.all_day)).getaSwitch().performClick();
        // All-day is switched on before picking, so the popup hides its hour wheel and the row
        // shows the date alone.
        View pop = pickTime(add, R.id.start, 0, 10, 0);
        assertFalse(pop.findViewById(R.id.wheel_hour).isShown());
        assertEquals(date(0), row(add, R.id.start));
        pickTime(add, R.id.end, 0, 0, 0);
        // In all-day mode an end on the start day is accepted, unlike the timed case where an
        // equal end is refused.
        assertEquals("an all-day end on the start day is taken", date(0), row(add, R.id.end));
        pickTime(add, R.id.end, 1, 0, 0);
        assertEquals(date(1), row(add, R.id.end));
        pickCustomerAndContact(add, c);
        pickTheRest(add, "宁波港仓储扩建(赢胜)", R.id.text_1, R.id.text_1);
        click(add, R.id.right_text);
        until("created", add::isFinishing);

        JsonObject r = last("schedules");
        // Options text_1 on both screens store repeatType 0, aheadType -1 and aheadValue 0, with
        // all-day set and an empty remark.
        assertEquals("true|0|-1|0|", str(r, "isWhole") + "|" + str(r, "repeatType") + "|" + str(r, "aheadType") + "|" + str(r, "aheadValue") + "|" + str(r, "remark"));
        // An all-day start is stored as today's local midnight in milliseconds.
        assertEquals(day(System.currentTimeMillis()).getTimeInMillis(), r.get("startTime").getAsLong());
    }
}
