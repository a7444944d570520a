/*
 * Shows project statistics in two lists: a cumulative total at the top, and rows for today, this
 * month and this quarter below. init sets up the toolbar and both adapters, then getData sends
 * four requests in a fixed order and routes each response by its arrival position. The first
 * response fills arrayList1, which the first "more" button later hands to TotalStatisticsActivity.
 * The other three collect in a local list that is shown only when the fourth arrives.
 */
package com.common.commonproject.modules.projectsdatastistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.NewStatisticsActivity;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;

public class ProjectsDataStatisticsActity extends BaseActivity {

    @BindView(R.id.recycler1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler2)
    RecyclerView mRecyclerView2;
    private ProjectStatisticsAdapter1 projectStatisticsAdapter1;
    private ProjectStatisticsAdapter2 projectStatisticsAdapter2;
    private ArrayList<ProjectStatisticsResponse> arrayList1; //截至当前日期项目统计

    @Override
    protected int setLayout() {
        return R.layout.activity_project_statistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();

        ToolbarBuilder.with(this)
                .setTitle("项目数据统计")
                .bind();
        // initView must run before getData so both adapters exist when responses call setNewData.
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        projectStatisticsAdapter1 = new ProjectStatisticsAdapter1();
        projectStatisticsAdapter2 = new ProjectStatisticsAdapter2();
        mRecyclerView1.setLayoutManager(layoutManager);
        mRecyclerView2.setLayoutManager(layoutManager2);
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with an enclosing scroll container.
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView1.setAdapter(projectStatisticsAdapter1);
        mRecyclerView2.setAdapter(projectStatisticsAdapter2);
    }

    /**
     * There is no presenter; this screen calls the API directly in getData.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @OnClick({R.id.tv_more, R.id.tv_more2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // The detail screen opens only after the cumulative response has arrived; before
                // that the list is empty and the tap does nothing.
                if (arrayList1.size() == 1) {
                    ProjectStatisticsResponse projectStatisticsResponse = arrayList1.get(0);
                    Intent intent = new Intent(this, TotalStatisticsActivity.class);
                    intent.putExtra(TotalStatisticsActivity.KEY_DATA, projectStatisticsResponse);
                    startActivity(intent);
                }
                break;
            case R.id.tv_more2:
                startActivity(new Intent(ProjectsDataStatisticsActity.this, NewStatisticsActivity.class));
                break;
                default:
                    break;
        }
    }

    /**
     * 依次加载总计、当天、当月、当季度的项目统计
     */
    public void getData() {

        // A one-element array lets the anonymous listener increment a counter declared in this
        // method; it counts how many successful responses have arrived.
        final int[] i = {0};
        ApiService apiService = RetrofitHelper.getInstance();
        // An empty map sends no date range, and the first response handler labels that result as
        // the total up to today.
        HashMap<String, Object> map1 = new HashMap<>();

        Observable<BaseResponseBean<ProjectStatisticsResponse>> observable1 = apiService.getProjectStatisticsData(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        // Start and end are both today's date in yyyy-MM-dd, so this request covers the current
        // day only.
        map2.put("startDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));
        map2.put("endDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));

        Observable<BaseResponseBean<ProjectStatisticsResponse>> observable2 = apiService.getProjectStatisticsData(map2); //当前日期项目统计
        HashMap<String, Object> map3 = new HashMap<>();
        // The month request passes the current month in yyyy-MM form as both bounds.
        map3.put("startDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM"));
        map3.put("endDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM"));
        Observable<BaseResponseBean<ProjectStatisticsResponse>> observable3 = apiService.getProjectStatisticsData(map3); //当前月份统计
        HashMap<String, Object> map4 = new HashMap<>();
        // The label is compared against four fixed strings below; if none matches, map4 stays
        // empty and the fourth request carries no range.
        String date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        if ("第一季度".equals(date)) {
            // Quarter one runs from January 1st to the day getMonthLastDay returns for March; the
            // other branches follow the same pattern for April–June, July–September and
            // October–December.
            map4.put("startDate", year+"-01-01");
            map4.put("endDate", year+"-03-" + DKDateUtil.getMonthLastDay(year,3));
        } else if ("第二季度".equals(date)) {
            map4.put("startDate", year+"-04-01");
            map4.put("endDate", year+"-06-" + DKDateUtil.getMonthLastDay(year,6));
        } else if ("第三季度".equals(date)) {
            map4.put("startDate", year+"-07-01");
            map4.put("endDate", year+"-09-" + DKDateUtil.getMonthLastDay(year,9));
        } else if ("第四季度".equals(date)) {
            map4.put("startDate", year+"-10-01");
            map4.put("endDate", year+"-12-" + DKDateUtil.getMonthLastDay(year,12));
        }
        // arrayList1 is replaced on each call, so a repeated call does not append to an older
        // cumulative list.
        arrayList1 = new ArrayList<>();
        final ArrayList<ProjectStatisticsResponse> arrayList2 = new ArrayList<>();
        Observable<BaseResponseBean<ProjectStatisticsResponse>> observable4 = apiService.getProjectStatisticsData(map4);//当前季度统计

        // The scheduler transformer from RxSchedulerUtils is applied once to the concatenated
        // stream, so it covers all four requests.
        Observable.Transformer<BaseResponseBean<ProjectStatisticsResponse>,BaseResponseBean<ProjectStatisticsResponse>> compose = RxSchedulerUtils.normalSchedulersTransformer();
        // concatWith subscribes to each request only after the previous one completes, so
        // responses arrive in the order total, day, month, quarter, and the counter switch below
        // depends on that order. In RxJava an error ends the chain, so requests after a failed one
        // are not made.
        observable1.concatWith(observable2).concatWith(observable3).concatWith(observable4)
                .compose(compose)
                .subscribe(new DkSubscriber<ProjectStatisticsResponse>(ProjectsDataStatisticsActity.this, getClass(), new DkListener<ProjectStatisticsResponse>() {
                    @Override
                    public void onSuccess(ProjectStatisticsResponse data, String code, String msg) {
                        i[0]++;
                        // Counter value 1 is the total, 2 the day, 3 the month and 4 the quarter;
                        // each case overwrites dateStr with the label the adapters display.
                        switch (i[0]) {
                            case 1:
                                //项目列表总统计 只有一个
                                data.dateStr = String.format("截止%s",DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                                arrayList1.add(data);
                                projectStatisticsAdapter1.setNewData(arrayList1); //当前项目统计 只有一个
                                break;
                            case 2:
                                data.dateStr = DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日");
                                // Day and month records are only buffered; nothing appears in the
                                // second list until the quarter response arrives.
                                arrayList2.add(data);
                                break;
                            case 3:
                                data.dateStr = DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月");
                                arrayList2.add(data);
                                break;
                            case 4:
                                data.dateStr = Calendar.getInstance().get(Calendar.YEAR) + "第" + DKDateUtil.getQuarterOfYear(new Date()) + "季度";
                                arrayList2.add(data);
                                // The second list receives all three rows at once, in day, month,
                                // quarter order.
                                projectStatisticsAdapter2.setNewData(arrayList2);
                                break;
                                default:
                                    break;
                        }

                    }

                    // Each failure shows the server message as a toast; rows buffered in the local
                    // list so far are not displayed.
                    @Override
                    public void onFailure(ProjectStatisticsResponse data, String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    private String getSeason(String date) {
        String result = null;
        switch (Integer.valueOf(date)) {
            case Calendar.JANUARY:
                result = "一";
                break;
            case Calendar.FEBRUARY:
                result = "二";
                break;
            case Calendar.MARCH:
                result = "三";
                break;
            case Calendar.APRIL:
                result = "四";
                break;
        }
        return result;
    }
}
