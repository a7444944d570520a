/*
 * Shows a month calendar above a list of schedule entries for the chosen day, and loads both
 * through RetrofitHelper.scheduleList. On init and on each month change, setCurrentMonthSchedule
 * requests the whole displayed month and marks the days that have entries. Selecting a day calls
 * obtainSelectAlert for that single date, which fills InnerAdapter through the shared mDates list.
 * A swipe-row delete calls scheduleDelete, removes the row and re-marks the month. Returning from
 * CalendarAddActivity with RESULT_OK on request 1000 refreshes both the marks and the day list.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.CalendarResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener,BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.iv_title_left) ImageView mIvTitleLeft;
  @BindView(R.id.tv_bar_title) TextView mTvBarTitle;
  @BindView(R.id.iv_title_right) ImageView mIvTitleRight;
  @BindView(R.id.calendarView) CalendarView calendarView;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.calendarLayout) CalendarLayout calendarLayout;
  private InnerAdapter mAdapter;
  @BindView(R.id.date) TextView mDate;

  /**
   * Last day requested by init or onCalendarSelect, written as year-month-day without zero
   * padding, so the 5th of month 3 gives parts 3 and 5; onActivityResult reloads the list for it.
   */
  private String mSelectDate;
  // Year and month currently displayed by calendarView.
  private int mShowYear;
  private int mShowMonth;
  /**
   * Handed to InnerAdapter as its data; onItemChildClick and delete read rows from it by adapter
   * position.
   */
  List<CalendarResponse.DataBean.ListBean> mDates = new ArrayList<>();
  /**
   * Switches the status bar to white before handing the layout id to BaseActivity.
   */
  @Override protected int setLayout() {
    setBarWhite();
    return R.layout.activity_calendar;
  }

  /**
   * Takes today's year and month from calendarView as the shown month, wires the adapter and both
   * calendar listeners, then loads today's list and this month's marks.
   */
  @Override protected void init(Bundle savedInstanceState) {
    int year = calendarView.getCurYear();
    int month = calendarView.getCurMonth();
    mShowYear = year;
    mShowMonth = month;
    mTvBarTitle.setText(month+"月");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new InnerAdapter(mDates);
    mAdapter.setOnItemChildClickListener(this);
    recyclerView.setAdapter(mAdapter);

    calendarView.setOnCalendarSelectListener(this);
    calendarView.setOnMonthChangeListener(this);

    // Built in the same unpadded form as onCalendarSelect uses, so mSelectDate always holds one
    // format.
    String initDate = year + "-" + month +"-" + calendarView.getCurDay();
    obtainSelectAlert(initDate,initDate);
    //月视图上标注有日程的日期
    setCurrentMonthSchedule(year, month);
    mSelectDate = initDate;
  }

  @Override protected void onDestroy() {
    super.onDestroy();

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1000 is the one used by the title-bar add button; onMonthChange is reused to
    // redraw the marks for the month still on screen.
    if (resultCode == RESULT_OK && requestCode == 1000) {
      onMonthChange(mShowYear,mShowMonth);
      if (!TextUtils.isEmpty(mSelectDate)) {
        obtainSelectAlert(mSelectDate,mSelectDate);
      }
    }
  }

  // 日历选择提醒日程列表
  private void obtainSelectAlert(final String startDate, String endDate) {

    // Reads only the first DataBean of the response, so callers pass the same start and end date.
    // An empty list clears mDates, shows the empty view and hides the date label; otherwise the
    // rows are replaced and startDate is shown. Errors are only logged, so the previous list stays
    // visible.
    RetrofitHelper.getInstance().scheduleList(startDate,endDate)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new Subscriber<CalendarResponse>() {
          @Override public void onCompleted() {
            Log.d("CalendarLog", "  onCompleted ");
          }

          @Override public void onError(Throwable e) {
            Log.d("CalendarLog", "  onError ");
          }

          @Override public void onNext(CalendarResponse s) {
            Log.d("CalendarLog", "  onNext ");
            // Assumes the response always carries at least one DataBean; an empty data list would
            // throw here.
            List<CalendarResponse.DataBean.ListBean> selectList = s.getData().get(0).getList();
              if (selectList.size()==0) {
                mDates.clear();
                mAdapter.notifyDataSetChanged();
                showEmpty();
              } else {
                mAdapter.replaceData(selectList);
                hideEmpty(startDate);
              }


          }
        });
  }

  /**
   * INVISIBLE rather than GONE keeps the date label's space in the layout while the empty view is
   * shown.
   */
  private void showEmpty() {
    mAdapter.setEmptyView(getEmptyView());
    mDate.setVisibility(View.INVISIBLE);
  }

  private void hideEmpty(String date) {
    mDate.setVisibility(View.VISIBLE);
    mDate.setText(TextUtils.isEmpty(date) ? "" : date);
  }

  public View getEmptyView() {
    return DkViewUtils.setEmptyTextOrImageTop(
        mContext,
        true,
        "暂无日程提醒",
        true,
        R.mipmap.ic_empty_order);
  }

  @Override public BasePresenter setPresenter() {
    return null;
  }


  /**
   * Builds a marker Calendar for one day with its own scheme color and text, and adds one default
   * Scheme to it.
   */
  private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
    Calendar calendar = new Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
    calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
    calendar.setScheme(text);
    calendar.addScheme(new Calendar.Scheme());
    return calendar;
  }

  @Override public void onCalendarOutOfRange(Calendar calendar) {
  }

  /**
   * Runs for every selection, whether clicked or not, since isClick is ignored; each one issues a
   * single-day request.
   */
  @Override public void onCalendarSelect(Calendar calendar, boolean isClick) {
    String selectDate = calendar.getYear() + "-" + calendar.getMonth() +"-" + calendar.getDay();
    obtainSelectAlert(selectDate,selectDate);
    mSelectDate = selectDate;

  }

  /**
   * Stores the newly shown month, updates the title, and clears the old marks before requesting
   * new ones so the previous month's marks do not remain.
   */
  @Override public void onMonthChange(int year, int month) {
    calendarView.getCurrentMonthCalendars();
    mShowYear = year;
    mShowMonth = month;
    mTvBarTitle.setText(month+"月");
    calendarView.clearSchemeDate();
    setCurrentMonthSchedule(year, month);
  }

  // 在月视图上标注有日程的日期
  private void setCurrentMonthSchedule(final int year, final int month) {
    // The range runs from day 1 to the last day that DKDateUtil.getMonthLastDay returns for this
    // month.
    int day = DKDateUtil.getMonthLastDay(year, month);
    RetrofitHelper.getInstance().scheduleList(year+"-"+month+"-1", year+"-"+month+"-"+day)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new Subscriber<CalendarResponse>() {
          @Override public void onCompleted() {
            Log.d("CalendarLog", "  onCompleted ");
          }

          @Override public void onError(Throwable e) {
            Log.d("CalendarLog", "  onError ");
          }

          @Override public void onNext(CalendarResponse s) {
            // Keyed by the Calendar's toString, with an equal Calendar as the value. Only the day
            // of month is taken from each dateString; year and month come from the request
            // arguments, so "…-07" marks day 7 of the requested month. Days with no entries are
            // skipped, and a dateString that fails to parse is skipped after printing its stack
            // trace.
            Map<String, Calendar> map = new HashMap<>();
            SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM-dd");
            for (CalendarResponse.DataBean bean : s.getData()) {
              if (bean.getList().size() > 0) {

                try {
                  Date dateofenddd = endFormatter.parse(bean.getDateString());
                  java.util.Calendar cal = java.util.Calendar.getInstance();
                  cal.setTime(dateofenddd);
                  int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
                  Log.d("ssee", "    getDay = "+day);
                  map.put(getSchemeCalendar(year, month, day, 0xFFD01027,
                      "假").toString(), getSchemeCalendar(year, month, day, 0xFFD01027, "假"));
                } catch (ParseException e) {
                  e.printStackTrace();
                }

              }
            }

            // Replaces the calendar's marks with this map; with no marked days the map is empty.
            calendarView.setSchemeDate(map);
          }
        });
  }

  /**
   * On success, removes the first row in mDates whose id matches and stops. A missing id changes
   * nothing. On failure, the server message is shown as a toast.
   */
  private void delete(int id){
    RetrofitHelper.getInstance().scheduleDelete(id)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
          @Override public void onSuccess(String data, String code, String msg) {
            for (int i = 0; i < mDates.size(); i++) {
              CalendarResponse.DataBean.ListBean bean = mDates.get(i);
              if (bean.getId() == id) {
                mAdapter.remove(i);
                DkToastUtils.showToast("删除日程成功");
                // The month marks are requested again because the day may no longer have any
                // entries.
                onMonthChange(mShowYear,mShowMonth);
                // If this was the last row, the empty view is shown; the date label is hidden by
                // showEmpty.
                if (mDates.size() == 0) {
                  showEmpty();
                }
                return;
              }
            }
          }

          @Override public void onFailure(String data, String code, String msg) {

            DkToastUtils.showToast(msg);
          }
        }));
  }

  private class InnerAdapter
      extends BaseQuickAdapter<CalendarResponse.DataBean.ListBean, BaseViewHolder> {

    public InnerAdapter(@Nullable List<CalendarResponse.DataBean.ListBean> data) {
      super(R.layout.item_calendar_alert, data);
    }

    /**
     * Start and end times go through judgeAmOrPm. The delete and main_item child clicks are
     * dispatched to onItemChildClick. The swipe layout is closed without animation, so a reused
     * row does not appear already open.
     */
    @Override protected void convert(BaseViewHolder helper, CalendarResponse.DataBean.ListBean item) {
      helper.setText(R.id.first_time, judgeAmOrPm(item.getStartTime()))
          .setText(R.id.sec_time, judgeAmOrPm(item.getEndTime()))
          .setText(R.id.first_name, item.getCustomerName())
          .setText(R.id.sec_name, item.getContactName());
      helper.addOnClickListener(R.id.delete);
      helper.addOnClickListener(R.id.main_item);
      ((SwipeRevealLayout)helper.getView(R.id.content)).close(false);
    }

  }

  /**
   * position indexes mDates, which is the adapter's data list.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.delete:
        delete(mDates.get(position).getId());
        break;
      case R.id.main_item:
        // Opened with startActivity, not for result, so returning from an edit does not pass
        // through onActivityResult's refresh.
        Intent intent = new Intent(this,CalendarAddActivity.class);
        intent.putExtra("id",mDates.get(position).getId());
        startActivity(intent);
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler on this activity after super.onCreate.
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.iv_title_left, R.id.iv_title_right })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
      case R.id.iv_title_right:
        Intent intent = new Intent(this,CalendarAddActivity.class);
        // Request code 1000 is the code checked in onActivityResult.
        startActivityForResult(intent,1000);
        break;
    }
  }

    /**
     * Formats epoch milliseconds in the default time zone as a half-day label, a zero-padded hour,
     * ": " and zero-padded minutes. 9:30 gives "上午 09: 30", 14:05 gives "下午 02: 05", and 12:10
     * gives "下午 00: 10".
     */
    private String judgeAmOrPm(long l){
        Date date = new Date(l);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createdate = formatter.format(date);
        StringBuilder builder = new StringBuilder();
        if (date.getHours()< 12) {
          String s = "上午 "+date.getHours()+": "+date.getMinutes();

          if (date.getHours()<10) {
            builder.append("上午 0"+date.getHours());
          } else {
            builder.append("上午 "+date.getHours());
          }

        }  else if (date.getHours()-12 < 10) {
          builder.append("下午 0"+(date.getHours()-12));
        } else {
          builder.append("下午 "+(date.getHours()-12));
        }

        // Minutes are padded to two digits after a colon and a space.
        if (date.getMinutes() < 10) {
          builder.append(": 0"+date.getMinutes());
        } else {
          builder.append(": "+date.getMinutes());
        }
        Log.d("CalendarLog","     date = "+createdate +"  "+builder.toString());
        return builder.toString();
    }
}
