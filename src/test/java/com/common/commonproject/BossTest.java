package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.modules.product.productfeedback.ProductFeedBackActivity;
import com.common.commonproject.modules.product.productfeedback.StatContractActivity;
import com.common.commonproject.modules.projectsdatastistics.ProjectsDataStatisticsActity;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.NewStatisticsCharactorAct;
import com.common.commonproject.modules.report.DeliverAmountActivity;
import com.common.commonproject.modules.report.UserCountActivity;
import com.common.commonproject.modules.salesvisit.productfeedback.SalesVisitActivity;
import com.common.commonproject.modules.salesvisit.productfeedback.character.SalesVisitCharactorAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The boss's report tab and its statistics screens, counted by the stand-in from the other areas' records. */
public class BossTest extends AppTestBase {

    /**
     * Indexed by the zero-based Calendar month divided by 3, so months 0–2 give 第一季度 and month 4
     * (May) gives 4/3 = 1, 第二季度.
     */
    private static final String[] QUARTERS = {"第一季度", "第二季度", "第三季度", "第四季度"};

    @Before
    public void resetStatics() throws Exception {
        // The brand test leaves this at 2 (亚罗斯); other tests expect every brand counted.
        BaseApplication.mBrandType = 0;
        // Static fields keep their value from one test to the next in the same JVM, and the
        // drill-down tests expect a first tap on a director row to open the 区域/经理 level.
        setStatic(NewStatisticsCharactorAct.class, "levelType", 0);
        setStatic(SalesVisitCharactorAct.class, "levelType", 0);
    }

    // ---- jobs, from the report tab ----

    @Test
    public void reportTabOpensEachReport() {
        // Waits until the report tab's first tile is shown before tapping tiles.
        Activity main = boss();
        // Each pair holds a tile id and the activity class that tapping it must start.
        Object[][] tiles = {{R.id.ll_user_feedback, UserCountActivity.class}, {R.id.ll_receive, StatContractActivity.class},
                {R.id.ll_send, DeliverAmountActivity.class}, {R.id.ll_feedback, ProductFeedBackActivity.class},
                {R.id.llProjectDataStatistics, ProjectsDataStatisticsActity.class}, {R.id.llCallStatistics, SalesVisitActivity.class}};
        // The same main activity is tapped each time without launching the started screen, so each
        // tile is checked on its own.
        for (Object[] t : tiles) {
            tap(main.findViewById((Integer) t[0]));
            // getNextStartedActivity removes the intent it returns, so the next iteration sees
            // only the activity its own tap started.
            assertEquals(((Class<?>) t[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // These two tiles only toast; the toast is reset first so toast() reports this tap and not
        // the previous one.
        for (int id : new int[]{R.id.ll_yingshou, R.id.ll_yinan}) {
            ShadowToast.reset();
            tap(main.findViewById(id));
            assertEquals("暂无数据", toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void userStatisticsCountNewAndTotalCustomersByKind() {
        // Emptied so only the three customers added below are counted.
        server.store.all("customers").clear();
        // lastMonth ends up on the 10th of the previous month and older one year back, giving one
        // customer per period.
        Calendar lastMonth = Calendar.getInstance(), older = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DATE, 10);
        older.add(Calendar.YEAR, -1);
        customer("华东建筑设计院", System.currentTimeMillis());
        customer("苏州安装工程公司", lastMonth.getTimeInMillis());
        customer("南京置业集团", older.getTimeInMillis());
        // The screen opens on the day page, which covers today.
        Activity a = open(R.id.ll_user_feedback);
        View day = page(a);
        // All three customers exist today, so the total reaches 3 once the answer has been shown.
        until("today's users", () -> "3".equals(text(day, R.id.tv_value2)));
        // 新增、新增的业主/安装公司/设计院，累计、累计的三类
        assertEquals(Arrays.asList("1", "0", "0", "1", "3", "1", "1", "1"), Arrays.asList(text(day, R.id.tv_value1),
                text(day, R.id.tv_char1_value1), text(day, R.id.tv_char1_value2), text(day, R.id.tv_char1_value3), text(day, R.id.tv_value2),
                text(day, R.id.tv_char2_value1), text(day, R.id.tv_char2_value2), text(day, R.id.tv_char2_value3)));
        // 饼图和图例按 pie_colors 着色
        List<SliceValue> slices = ((PieChartView) day.findViewById(R.id.piechart2)).getPieChartData().getValues();
        // Index 2 is the third slice, i.e. the third kind, and its colour must match the third
        // legend row's swatch checked below.
        assertEquals(Color.parseColor("#8bce74"), slices.get(2).getColor());
        // The third laid-out legend row; its line view carries the colour as a ColorDrawable
        // background.
        View swatch = ((RecyclerView) day.findViewById(R.id.rv_piechart1)).getChildAt(2).findViewById(R.id.line);
        assertEquals(Color.parseColor("#8bce74"), ((ColorDrawable) swatch.getBackground()).getColor());

        // 上月 10 日：新增的是那天的安装公司，累计不含之后建的
        pickDate(a, lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1, 10);
        // On that day only two customers exist: the one from a year ago and the one created that
        // day; today's customer is later and drops out.
        until("that day's users", () -> "2".equals(text(day, R.id.tv_value2)));
        // The day label joins the wheels' year, the one-based month and the picked day, e.g.
        // 2024年3月10日.
        assertEquals(lastMonth.get(Calendar.YEAR) + "年" + (lastMonth.get(Calendar.MONTH) + 1) + "月10日", text(day, R.id.tv_date));
        // New that day is 1, the 安装公司 in the second kind; the third kind's total is 0 because the
        // design institute was created only today.
        assertEquals(Arrays.asList("1", "1", "0"), Arrays.asList(text(day, R.id.tv_value1), text(day, R.id.tv_char1_value2), text(day, R.id.tv_char2_value3)));
    }

    @Test
    public void paymentCollectionRanksDirectorsAndDrillsDownToSalesmen() {
        // Opens the payment collection screen (StatContractActivity).
        Activity a = open(R.id.ll_receive);
        click(a.findViewById(R.id.indicator_container), "月");
        View month = page(a);
        // On this screen the picker is opened from the share icon rather than the toolbar's right
        // button used by pickDate.
        tap(a.findViewById(R.id.iv_share));
        // Day 0 leaves the day wheel alone, since a month is being picked.
        setWheels(2026, 1, 0);
        // The headline is in units of ten thousand: the 260000 seen in the director table shows
        // here as 26.00.
        until("January's collection", () -> "26.00".equals(text(month, R.id.tv_times)));
        assertEquals("华东局/王五", text(month, R.id.tv_name));
        assertEquals("2026年1月", text(month, R.id.tv_date));
        // One column, matching the single director organisation in the table below.
        assertEquals(1, ((ColumnChartView) month.findViewById(R.id.column_chart)).getColumnChartData().getColumns().size());
        // 品牌占比：亚罗斯的 14 万是有品牌的回款的全部
        until("brand shares", () -> ((PieChartView) month.findViewById(R.id.piechart)).getPieChartData().getValues().get(1).getValue() == 100f);

        tap(month.findViewById(R.id.tv_more));
        // Launches the screen tv_more started, which keeps the picked month as its date.
        Activity directors = follow(a);
        until("directors", () -> rows(directors).size() == 1);
        assertEquals("2026年1月", text(directors, R.id.tv_date));
        // The three totals relate as 470000 = 260000 + 210000.
        assertEquals(Arrays.asList("470000", "260000", "210000"),
                Arrays.asList(text(directors, R.id.tv_num1), text(directors, R.id.tv_num2), text(directors, R.id.tv_num3)));
        // A director row shows its name and two of the figures; the manager rows below add up to
        // it: 260000 + 210000 = 470000 and 260000 + 0 = 260000.
        assertEquals(Arrays.asList("华东局/王五", "470000", "260000"), rows(directors).get(0));

        clickRow(directors, "华东局/王五");
        Activity managers = follow(directors);
        until("managers", () -> rows(managers).size() == 2);
        assertEquals("区域/经理", text(managers, R.id.tv_title));
        assertEquals(Arrays.asList("华东区域/李四", "260000", "260000"), rows(managers).get(0));
        assertEquals(Arrays.asList("销售一部/钱多多", "210000", "0"), rows(managers).get(1));

        clickRow(managers, "华东区域/李四");
        Activity salesmen = follow(managers);
        until("salesmen", () -> rows(salesmen).size() == 1);
        assertEquals("销售员", text(salesmen, R.id.tv_title));
        assertEquals(Arrays.asList("张三", "260000", "260000"), rows(salesmen).get(0));
        clickRow(salesmen, "张三");
        // Salesmen are the last level, so a row tap starts no screen.
        assertNull(shadowOf(salesmen).getNextStartedActivity());
    }

    @Test
    public void deliveryVolumeSumsShippedMaterialsAndListsThemAll() {
        // Opens the delivery volume screen (DeliverAmountActivity).
        Activity a = open(R.id.ll_send);
        click(a.findViewById(R.id.indicator_container), "月");
        View month = page(a);
        pickDate(a, 2024, 1, 0);
        // 3000 is the quantity of the top material for January 2024; its name and unit are checked
        // next.
        until("January 2024", () -> "3000".equals(text(month, R.id.tv_value1)));
        assertEquals(Arrays.asList("SBS改性沥青防水卷材 3mm", "平方米"), Arrays.asList(text(month, R.id.tv_lable1), text(month, R.id.tv_unit)));
        // Two slices, one per material shipped that month.
        assertEquals(2, ((PieChartView) month.findViewById(R.id.piechart1)).getPieChartData().getValues().size());
        pickDate(a, 2023, 12, 0);
        until("December 2023", () -> "1500".equals(text(month, R.id.tv_value1)));

        // The full list keeps the last picked month, December 2023, not January.
        tap(month.findViewById(R.id.tv_more));
        Activity more = follow(a);
        assertEquals("2023年12月", text(more, R.id.tv_date));
        // Rows run by quantity, highest first; the top three rows show no rank text (rank images)
        // and only the fourth shows its rank "4".
        assertEquals(Arrays.asList(Arrays.asList("SBS改性沥青防水卷材 3mm", "1500.0"), Arrays.asList("高分子自粘胶膜卷材 1.5mm", "600.0"),
                Arrays.asList("防水密封胶 300ml", "200.0"), Arrays.asList("4", "JS聚合物水泥防水涂料", "30.0")), rows(more));
    }

    @Test
    public void qualityFeedbackCountsPerMaterialAndPerPerson() {
        // User 1 reports material 1 and user 9 reports materials 1 and 3, so material 1 is counted
        // twice and material 3 once today.
        feedback(1, 1);
        feedback(9, 1, 3);
        Activity a = open(R.id.ll_feedback);
        View day = page(a);
        until("today's feedback", () -> "2".equals(text(day, R.id.tv_times)));
        assertEquals("SBS弹性体改性沥青防水卷材", text(day, R.id.tv_name));
        // The material list shows each reported material once, the most reported first.
        assertEquals(Arrays.asList("SBS弹性体改性沥青防水卷材", "单组份聚氨酯防水涂料"), texts(day.findViewById(R.id.mRecycler)));

        tap(day.findViewById(R.id.tv_more));
        Activity more = follow(a);
        assertEquals(Arrays.asList(Arrays.asList("SBS弹性体改性沥青防水卷材", "2"), Arrays.asList("单组份聚氨酯防水涂料", "1")), rows(more));
        clickRow(more, "SBS弹性体改性沥青防水卷材");
        Activity directors = follow(more);
        until("directors", () -> rows(directors).size() == 1);
        // Both of material 1's feedbacks fall under this director, so his count is 2.
        assertEquals(Arrays.asList("王五", "2"), rows(directors).get(0));
        clickRow(directors, "王五");
        Activity managers = follow(directors);
        until("managers", () -> rows(managers).size() == 2);
        assertEquals("区域/经理", text(managers, R.id.tv_title));
        // The two feedbacks split between two managers, one each.
        assertEquals(Arrays.asList(Arrays.asList("李四", "1"), Arrays.asList("钱多多", "1")), rows(managers));
        clickRow(managers, "钱多多");
        Activity salesmen = follow(managers);
        until("salesmen", () -> rows(salesmen).size() == 1);
        assertEquals("销售员", text(salesmen, R.id.tv_title));
        assertEquals(Arrays.asList("钱多多", "1"), rows(salesmen).get(0));
        // 销售员不再往下
        clickRow(salesmen, "钱多多");
        // As on the other drill-downs, nothing is started below the salesman level.
        assertNull(shadowOf(salesmen).getNextStartedActivity());

        // 选月份：2019 年 5 月的种子反馈
        click(a.findViewById(R.id.indicator_container), "月");
        // The month page of the feedback screen labels its date as year-month, unlike the
        // collection screen.
        View month = page(a);
        pickDate(a, 2019, 5, 0);
        until("May 2019", () -> "1".equals(text(month, R.id.tv_times)));
        // Single-digit months are not padded in this label.
        assertEquals("2019-5", text(month, R.id.tv_date));
    }

    @Test
    public void projectStatisticsShowTotalsAndNewProjectsByOrganisation() {
        // Opens the project statistics screen (ProjectsDataStatisticsActity).
        Activity a = open(R.id.llProjectDataStatistics);
        RecyclerView totals = a.findViewById(R.id.recycler1);
        // Both lists load on their own, so the wait covers one row in recycler1 and three in
        // recycler2.
        until("totals", () -> totals.getChildCount() == 1 && ((RecyclerView) a.findViewById(R.id.recycler2)).getChildCount() == 3);
        assertEquals(Arrays.asList("4", "2", "华东局/王五"), Arrays.asList(text(totals, R.id.textView47), text(totals, R.id.textView55), text(totals, R.id.textView59)));
        // tv_more opens the totals table and tv_more2 the new-projects screen; both are started
        // from the same screen.
        tap(a.findViewById(R.id.tv_more));
        Activity total = follow(a);
        assertEquals(Arrays.asList(Arrays.asList("王五", "2", "4")), rows(total));

        tap(a.findViewById(R.id.tv_more2));
        Activity fresh = follow(a);
        // The new-projects screen has its own period tabs; the month page is then set to March
        // 2024.
        click(fresh.findViewById(R.id.indicator_container), "月");
        View month = page(fresh);
        pickDate(fresh, 2024, 3, 0);
        until("March 2024", () -> "4".equals(text(month, R.id.textView47)));
        // This screen labels a month as 2024-3.
        assertEquals("2024-3", text(month, R.id.textView38));
        assertEquals("华东局/王五", text(month, R.id.textView59));

        tap(month.findViewById(R.id.tv_more));
        Activity directors = follow(fresh);
        assertEquals(Arrays.asList(Arrays.asList("王五", "2")), rows(directors));
        clickRow(directors, "王五");
        Activity managers = follow(directors);
        until("managers", () -> rows(managers).size() == 1);
        assertEquals(Arrays.asList("李四", "1"), rows(managers).get(0));
        // The manager level's form title is the director's organisation followed by 拜访统计表.
        assertEquals("华东局/王五拜访统计表", text(managers, R.id.tv_form_name));
        clickRow(managers, "李四");
        Activity salesmen = follow(managers);
        until("salesmen", () -> rows(salesmen).size() == 1);
        assertEquals(Arrays.asList("张三", "1"), rows(salesmen).get(0));
        clickRow(salesmen, "张三");
        assertNull(shadowOf(salesmen).getNextStartedActivity());
        // 返回一层，层级跟着回到区域
        salesmen.onBackPressed();
        // Back on the salesman screen finishes it; the toolbar's left button finishes the manager
        // screen in the same way.
        assertTrue(salesmen.isFinishing());
        tap(managers.findViewById(R.id.fl_toobar_left));
        assertTrue(managers.isFinishing());
        // The directors screen is still alive, so tapping its row again must open the manager
        // level and not the salesman level.
        clickRow(directors, "王五");
        Activity again = follow(directors);
        until("managers again", () -> rows(again).size() == 1);
        assertEquals("区域/经理", text(again, R.id.tv_title));
        // 回到 局/局长 一层换月份，表跟着重新加载
        again.onBackPressed();
        // The picker is opened on the directors screen itself; with no records in April 2024 its
        // list must empty.
        pickDate(directors, 2024, 4, 0);
        until("April 2024", () -> rows(directors).isEmpty());
    }

    @Test
    public void salesVisitsCountByOrganisationAndDrillDown() {
        // Opens the sales visit screen (SalesVisitActivity); both March 2024 visits fall under one
        // director, manager and salesman.
        Activity a = open(R.id.llCallStatistics);
        click(a.findViewById(R.id.indicator_container), "月");
        View month = page(a);
        pickDate(a, 2024, 3, 0);
        until("March 2024", () -> "2".equals(text(month, R.id.textView47)));
        assertEquals("华东局/王五", text(month, R.id.textView59));
        // The ranked list on the month page shows only this organisation.
        assertEquals(Arrays.asList("华东局/王五"), texts(month.findViewById(R.id.mRecycler)));

        tap(month.findViewById(R.id.tv_more));
        Activity directors = follow(a);
        assertEquals(Arrays.asList(Arrays.asList("王五", "2")), rows(directors));
        clickRow(directors, "王五");
        Activity managers = follow(directors);
        until("managers", () -> rows(managers).size() == 1);
        assertEquals("区域/经理", text(managers, R.id.tv_title));
        assertEquals(Arrays.asList("李四", "2"), rows(managers).get(0));
        clickRow(managers, "李四");
        Activity salesmen = follow(managers);
        until("salesmen", () -> rows(salesmen).size() == 1);
        assertEquals(Arrays.asList("张三", "2"), rows(salesmen).get(0));
        // Leaving both lower screens brings the level back before the directors screen changes its
        // month.
        salesmen.onBackPressed();
        managers.onBackPressed();
        pickDate(directors, 2024, 4, 0);
        until("April 2024", () -> rows(directors).isEmpty());
    }

    // ---- rules and error paths ----

    @Test
    public void periodTabsAskForTodayThisMonthAndThisQuarter() {
        // Emptied so the tabs count only the three shipments added below.
        server.store.all("shipments").clear();
        // monthStart is the 1st of this month at noon; quarterStart is that same day and time in
        // the first month of this quarter.
        Calendar now = Calendar.getInstance(), monthStart = (Calendar) now.clone(), quarterStart = (Calendar) now.clone();
        monthStart.set(Calendar.DATE, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 12);
        quarterStart.setTime(monthStart.getTime());
        // E.g. for month 4 (May), 4 / 3 * 3 = 3, so quarterStart lands on 1 April.
        quarterStart.set(Calendar.MONTH, now.get(Calendar.MONTH) / 3 * 3);
        int day = 0, month = 0;
        Calendar[] times = {now, monthStart, quarterStart};
        for (int i = 0; i < 3; i++) {
            // Quantities 1, 10 and 100 make each sum show which shipments were counted.
            int qty = (int) Math.pow(10, i);
            shipment(times[i].getTimeInMillis(), qty);
            // day and month add each quantity whose shipment falls today or this month. On day 15
            // of May, day = 1 and month = 1 + 10 = 11; on the 1st of a quarter's first month both
            // are 111. The quarter always takes all three, hence "111".
            if (times[i].get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) day += qty;
            if (times[i].get(Calendar.MONTH) == now.get(Calendar.MONTH)) month += qty;
        }
        Activity a = open(R.id.ll_send);
        String[] expected = {String.valueOf(day), String.valueOf(month), "111"};
        // %tm and %td pad to two digits, so the day and month labels read like 2024年05月…; the
        // quarter label comes from QUARTERS.
        String[] labels = {String.format("%tY年%<tm月%<td日", now), String.format("%tY年%<tm月", now), QUARTERS[now.get(Calendar.MONTH) / 3]};
        String[] tabs = {"日", "月", "季"};
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.indicator_container), tabs[i]);
            View p = page(a);
            // The lambda below needs an effectively final copy of the loop index.
            int k = i;
            until(tabs[i], () -> expected[k].equals(text(p, R.id.tv_value1)));
            assertEquals(labels[i], text(p, R.id.tv_date));
        }
    }

    @Test
    public void quarterPickedOnTheCollectionDetailAsksForThatQuarterOfThisYear() {
        // Emptied so the quarter totals come only from the two batches below.
        server.store.all("contractItems").clear();
        Calendar now = Calendar.getInstance(), other = Calendar.getInstance();
        // q is never the current quarter: quarter index 1 gives q = 2, and every other quarter
        // gives q = 1.
        int q = now.get(Calendar.MONTH) / 3 == 1 ? 2 : 1;
        // q * 3 + 1 is the zero-based middle month of quarter q, e.g. q = 1 gives month 4 (May),
        // on the 15th at noon.
        other.set(now.get(Calendar.YEAR), q * 3 + 1, 15, 12, 0);
        // Status 2 stores its time as realTime and status 1 as returnTime (see batch).
        batch(1, 100000, 2, now.getTimeInMillis());
        batch(4, 50000, 1, other.getTimeInMillis());
        Activity a = open(R.id.ll_receive);
        click(a.findViewById(R.id.indicator_container), "季");
        View season = page(a);
        // 100000 in units of ten thousand shows as 10.00.
        until("this quarter", () -> "10.00".equals(text(season, R.id.tv_times)));
        tap(season.findViewById(R.id.iv_more));
        Activity detail = follow(a);
        until("this quarter's table", () -> rows(detail).size() == 1);
        assertEquals(QUARTERS[now.get(Calendar.MONTH) / 3], text(detail, R.id.tv_date));
        // The status-2 batch shows in both figures; the status-1 batch below shows only in the
        // first, giving 50000 and 0.
        assertEquals(Arrays.asList("华东局/王五", "100000", "100000"), rows(detail).get(0));

        // The detail screen's toolbar button opens the quarter picker.
        tap(detail.findViewById(R.id.fl_toobar_right));
        pickQuarter(q);
        assertEquals(QUARTERS[q], text(detail, R.id.tv_date));
        until("the picked quarter", () -> "50000".equals(text(detail, R.id.tv_num3)));
        assertEquals(Arrays.asList("华东局/王五", "50000", "0"), rows(detail).get(0));
    }

    @Test
    public void brandChoiceFiltersCollectionAndNamesTheScreens() {
        Activity a = open(R.id.ll_receive);
        // Tapping the title shows the brand list (ll_pop).
        tap(a.findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pop).getVisibility());
        chooseBrand(a, "亚罗斯");
        // Choosing 亚罗斯 stores brand type 2 in the static field that later requests read.
        assertEquals(2, BaseApplication.mBrandType);
        assertEquals("亚罗斯回笼", text(a, R.id.tv_title));
        assertEquals(View.GONE, a.findViewById(R.id.ll_pop).getVisibility());

        click(a.findViewById(R.id.indicator_container), "月");
        View month = page(a);
        tap(a.findViewById(R.id.iv_share));
        setWheels(2026, 1, 0);
        // 140000 in units of ten thousand shows as 14.00; the brand's total here differs from the
        // 26.00 all brands give.
        until("亚罗斯 in January", () -> "14.00".equals(text(month, R.id.tv_times)));
        tap(month.findViewById(R.id.tv_more));
        Activity detail = follow(a);
        // The detail screen takes the chosen brand's name into its toolbar title.
        assertEquals("亚罗斯回签详情", text(detail, R.id.tv_toolbar_center));
        until("亚罗斯 table", () -> rows(detail).size() == 1);
        assertEquals(Arrays.asList("华东局/王五", "140000", "140000"), rows(detail).get(0));

        // The arrow reopens the brand list; 全部 sets the brand type back to 0.
        tap(a.findViewById(R.id.iv_arrow));
        chooseBrand(a, "全部");
        assertEquals(0, BaseApplication.mBrandType);
        assertEquals("全部品牌回笼", text(a, R.id.tv_title));
    }

    @Test
    public void expiredSessionOnCollectionGoesBackToLogin() {
        // The main screen loads with a valid session before the sessions are dropped.
        Activity main = boss();
        server.sessions.clear();
        ShadowToast.reset();
        tap(main.findViewById(R.id.ll_receive));
        Activity a = follow(main);
        // The collection screen toasts the message and then starts LoginActivity.
        until("login", () -> "登录已失效，请重新登录".equals(toast()));
        assertStarted(a, LoginActivity.class);
    }

    @Test
    public void moreOpensNothingWithoutFigures() {
        // With no contract items the collection page has no figures, so its "more" link must start
        // nothing.
        server.store.all("contractItems").clear();
        Activity a = open(R.id.ll_receive);
        // Nothing changes on screen to wait for, so the looper is just run for a while.
        settle();
        tap(page(a).findViewById(R.id.tv_more));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The feedback screen gets the same check; no feedback is seeded for today here.
        Activity f = open(R.id.ll_feedback);
        settle();
        tap(page(f).findViewById(R.id.tv_more));
        assertNull(shadowOf(f).getNextStartedActivity());
    }

    @Test
    public void drillingIntoAPersonNoLongerThereShowsTheMessage() {
        Activity a = open(R.id.llCallStatistics);
        click(a.findViewById(R.id.indicator_container), "月");
        View month = page(a);
        pickDate(a, 2024, 3, 0);
        until("March 2024", () -> "2".equals(text(month, R.id.textView47)));
        tap(month.findViewById(R.id.tv_more));
        Activity directors = follow(a);
        // User record 3 is removed after the directors list has loaded, so the row is still shown
        // but its request fails.
        server.store.delete("users", 3);
        ShadowToast.reset();
        clickRow(directors, "王五");
        // The manager screen still launches; the message comes from its request.
        follow(directors);
        until("message", () -> "统计单位不存在".equals(toast()));
    }

    // ---- helpers ----

    private void customer(String name, long createTime) {
        // Only name and creation time are set on the customer record.
        server.store.insert("customers", server.json("name", name, "createTime", createTime));
    }

    /**
     * Builds one shipment with a single product at price 10 and adds it directly to the list that
     * all() returns.
     */
    private void shipment(long time, int quantity) {
        JsonObject s = new JsonObject();
        s.addProperty("createTime", time);
        JsonArray products = new JsonArray();
        products.add(server.json("description", "测试卷材", "quantity", quantity, "price", 10));
        s.add("productList", products);
        server.store.all("shipments").add(s);
    }

    /**
     * Status 2 records its time as realTime and any other status as returnTime.
     */
    private void batch(int contractId, int price, int status, long time) {
        server.store.insert("contractItems", server.json("contractId", contractId, "price", price, "status", status,
                status == 2 ? "realTime" : "returnTime", time));
    }

    /** Taps a brand of the open brand list. */
    private static void chooseBrand(Activity a, String brand) {
        // Only laid-out rows are searched; the tap goes to the row's rootView, and settle lets the
        // brand change reach the screen.
        RecyclerView list = a.findViewById(R.id.recyclerView_pop);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(brand)) {
                tap(list.getChildAt(i).findViewById(R.id.rootView));
                settle();
                return;
            }
        }
        throw new AssertionError("no brand " + brand + " in " + texts(list));
    }


    /**
     * Seeded boss login, user type 6; ready once the report tab's first tile is shown.
     */
    private Activity boss() {
        return main("13800000006", 6, m -> shown(m, R.id.ll_user_feedback));
    }

    /** Opens a report from the report tab. */
    private Activity open(int tile) {
        // Each call logs in and starts a new main screen.
        Activity main = boss();
        tap(main.findViewById(tile));
        return follow(main);
    }

    /** A feedback of today by this user on these materials, as the feedback form stores it. */
    private void feedback(int userId, int... materials) {
        // createTime is stored as "yyyy-MM-dd HH:mm" text, not as the millisecond time the other
        // records use.
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray list = new JsonArray();
        for (int m : materials) list.add(server.json("id", m, "title", str(server.store.get("materials", m), "title")));
        f.add("materialList", list);
        server.store.insert("feedbacks", f);
    }

    /** Opens the screen's calendar and picks year, month and (when not 0) day. */
    private static void pickDate(Activity a, int year, int month, int day) {
        // The toolbar's right button opens the date picker popup.
        tap(a.findViewById(R.id.fl_toobar_right));
        setWheels(year, month, day);
    }

    /** Turns the shown date picker's wheels and confirms. */
    private static void setWheels(int year, int month, int day) {
        // The wheels are set by position: the year as year − 1000 and the month and day as value −
        // 1, e.g. 2024 → 1024 and March → 2.
        View pop = popup();
        ((WheelPicker) pop.findViewById(R.id.wheelYearPicker)).setSelectedItemPosition(year - 1000);
        ((WheelPicker) pop.findViewById(R.id.wheelMonthPicker)).setSelectedItemPosition(month - 1);
        // Day 0 leaves the day wheel untouched, which is how month pickers are set.
        if (day > 0) ((WheelPicker) pop.findViewById(R.id.wheelDayPicker)).setSelectedItemPosition(day - 1);
        tap(pop.findViewById(R.id.btn_confirm));
        // Confirming must close the popup; otherwise the pick was not taken.
        assertFalse(popupWindow().isShowing());
    }

    /** Drags the season wheel of the shown picker down the list by some quarters and confirms. */
    private static void pickQuarter(int steps) {
        // The season wheel is dragged, not set by position, before confirming.
        View pop = popup();
        WheelPicker w = pop.findViewById(R.id.seasonPicker);
        // h is one step's height, 16 × scaledDensity × 2.2; on the configured xhdpi screen that is
        // 16 × 2 × 2.2 = 70.4 px. The drag starts at y = 300.
        float h = 16 * w.getResources().getDisplayMetrics().scaledDensity * 2.2f, y = 300;
        long t = SystemClock.uptimeMillis();
        // Down, move up by steps × h, then up, spread over two seconds.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - steps * h, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - steps * h, 0));
        // Runs the main looper 500 ms ahead so the wheel settles on its item before the confirm
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(pop.findViewById(R.id.btn_confirm));
    }

    /** The view of the screen's pager's current page. */
    private static View page(Activity a) {
        // Report screens hold their period pages in mViewPager.
        return page((ViewPager) a.findViewById(R.id.mViewPager));
    }

    /** The visible texts of each row of the screen's ranked list (rank images have no text). */
    private static List<List<String>> rows(Activity a) {
        // Only the laid-out rows of mRecycler are read.
        RecyclerView list = a.findViewById(R.id.mRecycler);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /**
     * Rows of the screen's mRecycler list.
     */
    private static void clickRow(Activity a, String text) {
        clickRow((RecyclerView) a.findViewById(R.id.mRecycler), text);
    }
}
