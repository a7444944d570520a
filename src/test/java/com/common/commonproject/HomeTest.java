/*
 * Checks the home dashboard and the statistics screens opened from its cards, after editing the
 * server store. Each test first changes store records, since the screens read them when they
 * start. age() pushes every seeded date back to 2000, so that in period figures only the records a
 * test inserts with now count. contract, item and customer insert such records. card, figures and
 * ranking read the values back from the views.
 */
package com.common.commonproject;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.modules.client_manager.ClientManagerActivity;
import com.common.commonproject.modules.main.activity.ConsultActivity;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity;
import com.common.commonproject.modules.main.activity.ContractManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.HuikuanDetailActivity;
import com.common.commonproject.modules.main.activity.MyCustomerActivity;
import com.common.commonproject.modules.main.activity.OrderManagerActivity;
import com.common.commonproject.modules.main.activity.VisitActivity;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.product.ProductListActivity;
import com.common.commonproject.stubserver.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

/** Home dashboard and my statistics with rankings and payment records. */
public class HomeTest extends AppTestBase {

    /**
     * A fixed timestamp in milliseconds, used by age() for the numeric date fields. Enquiries take
     * a formatted string instead.
     */
    private static final long OLD = 946684800000L; // 2000-01-01
    /**
     * Read once per test, so the inserted records and the expected title and date strings all use
     * the same instant.
     */
    private final long now = System.currentTimeMillis();

    // The four cards counted from the records, the latest notice, waiting projects and unusual contracts
    @Test
    public void homeDashboardShowsFiguresNoticeAndLists() {
        age();
        int c = contract(1, now);
        // Two items on one new contract: 25000 with status 2 and 15000 with status 1. On the
        // payment card they show as 2.50 new, 1.50 outstanding and 4.00 in total, i.e. in units of
        // 10000.
        item(c, 25000, now, 2);
        item(c, 15000, now, 1);
        customer(1);
        // A copy of enquiry 2, inserted as a new record. Its holder 1 gets status 4 and its
        // createTime is now, so the project card counts one new project.
        JsonObject enquiry = server.store.insert("enquiries", Store.copy(server.store.get("enquiries", 2), "id"));
        enquiry.add("holders", server.json("1", server.json("status", 4)));
        enquiry.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));

        Activity main = home("13800000003", 3);
        // The other cards are only checked once the payment card shows these figures.
        until("payment card", () -> figures(main, "回款").equals(asList("2.50", "1.50", "4.00")));
        assertEquals(asList("1", "3"), figures(main, "项目管理"));
        assertEquals(asList("1", "4"), figures(main, "合同"));
        assertEquals(asList("1", "5"), figures(main, "客户"));

        LinearLayout wait = main.findViewById(R.id.wait_ll), unusual = main.findViewById(R.id.unusual_ll);
        assertEquals("滨江花园二期", texts(wait).get(0));
        assertEquals("杭州地铁站装修工程", text(unusual.getChildAt(0), R.id.home_name));
        wait.getChildAt(0).performClick();
        // The first waiting project opens consult detail 1, and the first unusual contract opens
        // contract detail 3.
        assertEquals(1, assertStarted(main, ConsultDetailActivity.class).getIntExtra("id", 0));
        unusual.getChildAt(0).performClick();
        assertEquals(3, assertStarted(main, ContractManagerDetailActivity.class).getIntExtra("id", 0));

        assertEquals("五月销售冲刺通知", text(main, R.id.text_notice));
        main.findViewById(R.id.rl_notice).performClick();
        Activity notice = follow(main);
        assertTrue(notice instanceof MessageDetailActivity);
        assertTrue(texts(notice).containsAll(asList("消息详情", "五月销售冲刺通知", "2024-05-06 09:00:00")));
    }

    // A manager opens the payment card: chart, ranking of his salesmen, one salesman's payment records
    @Test
    public void paymentStatisticsRankSalesmenAndOpenTheirRecords() {
        age();
        // User 1 is on the manager's team and user 9 is not. Only the 30000 payment should appear
        // in the ranking and in 张三's records.
        item(contract(1, now), 30000, now, 2);
        item(contract(9, now), 50000, now, 2);
        Activity main = home("13800000004", 4);
        card(main, "回款").performClick();
        Activity stats = follow(main);
        assertTrue(stats instanceof MyCustomerActivity);
        View day = page(stats, 0);
        RecyclerView rows = day.findViewById(R.id.recycler_view);
        until("ranking", () -> ranking(rows).size() == 1);
        View root = stats.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(asList("我的回款", "区域销售员回款金额排名表", "销售员", "日增", "总量")));
        // his own team only: 钱多多 is an area manager himself
        assertEquals(asList(asList("上海/张三", "3", "63")), ranking(rows));

        ColumnChartView chart = day.findViewById(R.id.columnChartView);
        // The chart has one column per day of the current month so far. The last column is today,
        // with the value 3.
        until("chart", () -> chart.getColumnChartData().getColumns().size() == Calendar.getInstance().get(Calendar.DATE));
        List<Column> columns = chart.getColumnChartData().getColumns();
        assertEquals(3f, columns.get(columns.size() - 1).getValues().get(0).getValue(), 0.01);

        rows.getChildAt(0).performClick();
        Activity detail = follow(stats);
        assertTrue(detail instanceof HuikuanDetailActivity);
        View d = detail.getWindow().getDecorView();
        until("records", () -> texts(d).contains("金额：￥30000.00"));
        // The record lines use contract()'s title and the day of now.
        assertTrue(texts(d).containsAll(asList("张三的回款明细", "项目：合同1-" + now, "时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)))));
        assertFalse(texts(d).contains("金额：￥50000.00"));
        // back on the ranking, 日增 sorts the same team, not the opened salesman's list
        click(day, "日增");
        settle();
        assertEquals(asList(asList("上海/张三", "3", "63")), ranking(rows));
    }

    // 今天 / 本月 / 本季 on a card ask for that period: by type for counts, by start and end date for payments
    @Test
    public void periodTabsReloadACardForTheirPeriod() {
        age();
        // Contracts signed now, at the start of this month and at the start of this quarter, each
        // with a paid 10000 item.
        long[] times = {now, since(2), since(3)};
        for (long t : times) item(contract(1, t), 10000, t, 2);
        Activity main = home("13800000003", 3);
        View contracts = card(main, "合同"), payments = card(main, "回款");
        String[] tabs = {"今天", "本月", "本季"};
        for (int p = 1; p <= 3; p++) {
            long n = 0;
            // The expected count for tab p is the number of sign times at or after since(p).
            // Usually that is 1, 2 and 3; on the first day of a quarter all three fall under 今天.
            for (long t : times) if (t >= since(p)) n++;
            // Each 10000 item shows as 1.00, and nothing is outstanding. The card's total of 6
            // contracts does not change with the tab.
            String count = "" + n, paid = n + ".00";
            click(contracts, tabs[p - 1]);
            until(tabs[p - 1] + " contracts", () -> figures(contracts).equals(asList(count, "6")));
            click(payments, tabs[p - 1]);
            until(tabs[p - 1] + " payments", () -> figures(payments).equals(asList(paid, "0.00", paid)));
        }
    }

    // shortcuts, labels and waiting projects by role; the more-links; visits need the 拜访记录 permission
    @Test
    public void shortcutsAndWaitingProjectsFollowTheRole() {
        Activity sales = home("13800000003", 3);
        List<String> t = texts(sales.findViewById(R.id.view_pager_type));
        assertTrue(t.containsAll(asList("报单管理", "产品介绍", "拜访记录", "质量反馈")));
        assertFalse(t.contains("客户管理"));
        assertEquals("待拜访项目", text(sales, R.id.project_type));
        assertTrue(texts(card(sales, "项目管理")).contains("新增项目管理(份)"));
        sales.findViewById(R.id.report_manager).performClick();
        assertStarted(sales, OrderManagerActivity.class);
        sales.findViewById(R.id.project_introduce).performClick();
        assertStarted(sales, ProductListActivity.class);
        sales.findViewById(R.id.visit_record).performClick();
        assertStarted(sales, VisitActivity.class);
        tap(sales.findViewById(R.id.wait_more));
        assertStarted(sales, ConsultActivity.class);
        tap(sales.findViewById(R.id.error_more));
        // error_more opens the contract list on index 2.
        assertEquals(2, assertStarted(sales, ContractManagerActivity.class).getIntExtra("index", 0));
        sales.findViewById(R.id.tv_bill_error).performClick();
        assertStarted(sales, ClientManagerActivity.class);

        // a manager without 拜访记录/查看
        server.store.find("authorities", "id", 2).getAsJsonArray("children").get(0).getAsJsonObject()
                .getAsJsonArray("roles").remove(new JsonPrimitive(4));
        Activity manager = home("13800000004", 4);
        t = texts(manager.findViewById(R.id.view_pager_type));
        assertTrue(t.containsAll(asList("订单管理", "客户管理", "拜访记录")));
        assertFalse(t.contains("报单管理"));
        assertEquals("待分配项目", text(manager, R.id.project_type));
        assertTrue(texts(card(manager, "项目分配")).contains("项目分配总量(份)"));
        until("waiting allocation", () -> texts(manager.findViewById(R.id.wait_ll)).contains("南京地铁5号线"));
        manager.findViewById(R.id.client_manager).performClick();
        assertStarted(manager, ClientManagerActivity.class);
        manager.findViewById(R.id.visit_record).performClick();
        // Without the view right, the visit shortcut only shows a toast and starts nothing.
        assertEquals("暂无查看权限", toast());
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    // 日增 / 总量 sort the ranking down and up; a salesman row outside payments opens nothing
    @Test
    public void rankingSortsByIncreaseOrTotal() {
        // A new customer today for user 9 gives 钱多多's row an increase of 1.
        customer(9);
        Activity stats = stats("13800000005", 5, "客户");
        RecyclerView rows = page(stats, 0).findViewById(R.id.recycler_view);
        until("ranking", () -> ranking(rows).size() == 2);
        assertEquals(asList(asList("上海/钱多多", "1", "3"), asList("江苏/李四", "0", "4")), ranking(rows));
        click(page(stats, 0), "日增");
        // 日增 sorts ascending here, so 李四 (0) comes before 钱多多 (1).
        until("increase up", () -> names(rows).equals(asList("江苏/李四", "上海/钱多多")));
        // The first tap on 总量 sorts the totals descending (李四 4 first) and the second tap
        // ascending.
        tap(stats.findViewById(R.id.rl_total));
        settle();
        until("total down", () -> names(rows).equals(asList("江苏/李四", "上海/钱多多")));
        tap(stats.findViewById(R.id.rl_total));
        until("total up", () -> names(rows).equals(asList("上海/钱多多", "江苏/李四")));
        rows.getChildAt(0).performClick();
        // 钱多多's team is himself alone. On the customer card his row shows no arrow and tapping it
        // opens nothing.
        until("his salesmen", () -> names(rows).equals(asList("上海/钱多多")));
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.right_image).getVisibility());
        rows.getChildAt(0).performClick();
        assertNull(shadowOf(stats).getNextStartedActivity());
    }

    // a director's ranking lists the managers; a manager row drills down to the salesmen and 返回上一级 comes back
    @Test
    public void directorDrillsDownToAManagersSalesmenAndBack() {
        Activity stats = stats("13800000005", 5, "客户");
        View day = page(stats, 0);
        RecyclerView rows = day.findViewById(R.id.recycler_view);
        until("managers", () -> names(rows).equals(asList("江苏/李四", "上海/钱多多")));
        assertTrue(texts(day).containsAll(asList("区域经理客户数量排名表", "区域/经理")));
        List<List<String>> managers = ranking(rows);
        // Row 0 is 李四, whose only salesman is 张三 with the same increase and total as 李四's manager
        // row.
        rows.getChildAt(0).performClick();
        // each manager's team is his own: no salesman counts under two managers
        until("salesmen", () -> names(rows).equals(asList("上海/张三")));
        assertEquals(managers.get(0).subList(1, 3), ranking(rows).get(0).subList(1, 3));
        assertTrue(texts(day).containsAll(asList("返回上一级", "区域销售员客户数量排名表", "销售员")));
        click(day, "返回上一级");
        until("managers again", () -> names(rows).equals(asList("江苏/李四", "上海/钱多多")));
        assertEquals(View.GONE, day.findViewById(R.id.back).getVisibility());
        assertTrue(texts(day).contains("区域经理客户数量排名表"));
        // 总量 sorts the managers again, down then up
        tap(stats.findViewById(R.id.rl_total));
        settle();
        tap(stats.findViewById(R.id.rl_total));
        until("managers by total up", () -> names(rows).equals(asList("上海/钱多多", "江苏/李四")));
        assertTrue(texts(day).contains("区域经理客户数量排名表"));
        // After sorting ascending, row 0 is 钱多多, and his team row repeats his own figures.
        rows.getChildAt(0).performClick();
        until("his salesmen", () -> names(rows).equals(asList("上海/钱多多")));
        assertEquals(managers.get(1).subList(1, 3), ranking(rows).get(0).subList(1, 3));
    }

    // a salesman's ranking shows only on the payment card: the salesmen of his region
    @Test
    public void salesmanRankingShowsOnlyForPayments() {
        Activity main = home("13800000003", 3);
        card(main, "项目管理").performClick();
        Activity projects = follow(main);
        // On the project card the salesman gets no ranking list (INVISIBLE). The payment card
        // shows the two salesmen of his region.
        assertEquals(View.INVISIBLE, page(projects, 0).findViewById(R.id.ll_list).getVisibility());
        card(main, "回款").performClick();
        Activity payments = follow(main);
        RecyclerView rows = page(payments, 0).findViewById(R.id.recycler_view);
        until("region salesmen", () -> ranking(rows).size() == 2);
        assertEquals(View.VISIBLE, page(payments, 0).findViewById(R.id.ll_list).getVisibility());
        assertTrue(names(rows).containsAll(asList("上海/张三", "上海/钱多多")));
    }

    // nothing to show: placeholder rows, no notice bar (its tap does nothing), no payment records
    @Test
    public void emptyListsShowPlaceholders() {
        server.store.all("notices").clear();
        // With holder 1 of enquiry 1 at status 4 and contract 3 at status 1, the waiting and
        // unusual lists are left empty.
        server.store.get("enquiries", 1).getAsJsonObject("holders").getAsJsonObject("1").addProperty("status", 4);
        server.store.get("contracts", 3).addProperty("status", 1);
        Activity main = home("13800000003", 3);
        until("placeholders", () -> texts(main.findViewById(R.id.unusual_ll)).equals(asList("暂无数据")));
        assertEquals(asList("暂无数据"), texts(main.findViewById(R.id.wait_ll)));
        // With no notices the bar is hidden, and tapping it starts nothing.
        assertEquals(View.GONE, main.findViewById(R.id.rl_notice).getVisibility());
        main.findViewById(R.id.rl_notice).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        age();
        // With every record aged, user 1's payment detail shows 暂无回款.
        Activity detail = start(HuikuanDetailActivity.class, new Intent().putExtra("userId", 1).putExtra("flag", 1).putExtra("name", "张三"));
        until("empty records", () -> texts(detail).contains("暂无回款"));
    }

    // ---- helpers

    private Activity home(String mobile, int type) {
        // Home is ready once the shortcut pager exists, all four cards are in view_pager and
        // wait_ll has at least one row or its placeholder.
        return main(mobile, type, m -> m.findViewById(R.id.view_pager_type) != null
                && ((ViewGroup) m.findViewById(R.id.view_pager)).getChildCount() == 4 && ((ViewGroup) m.findViewById(R.id.wait_ll)).getChildCount() > 0);
    }

    /**
     * Opens the statistics screen behind the named card.
     */
    private Activity stats(String mobile, int type, String card) {
        Activity main = home(mobile, type);
        card(main, card).performClick();
        return follow(main);
    }

    /** Moves the seeded records out of every current period. */
    private void age() {
        // Enquiries store createTime as a formatted string; the other tables use millisecond
        // timestamps.
        for (JsonObject r : server.store.all("enquiries")) r.addProperty("createTime", "2000-01-01 00:00:00");
        for (JsonObject r : server.store.all("contracts")) r.addProperty("signTime", OLD);
        for (JsonObject r : server.store.all("contractItems")) r.addProperty("returnTime", OLD);
        for (JsonObject r : server.store.all("customers")) r.addProperty("createTime", OLD);
    }

    private int contract(int userId, long signTime) {
        // A copy of contract 1 with its own userId and signTime. The title 合同<userId>-<signTime>
        // lets record lines be matched exactly.
        JsonObject c = server.store.insert("contracts", Store.copy(server.store.get("contracts", 1), "id"));
        c.addProperty("userId", userId);
        c.addProperty("signTime", signTime);
        c.addProperty("title", "合同" + userId + "-" + signTime);
        c.addProperty("totalPrice", 100000);
        c.addProperty("status", 1);
        return c.get("id").getAsInt();
    }

    private void item(int contractId, double price, long time, int status) {
        // Payment items are built from an empty object. Only the contract, amount, time and status
        // are set.
        JsonObject i = server.store.insert("contractItems", new JsonObject());
        i.addProperty("contractId", contractId);
        i.addProperty("price", price);
        i.addProperty("returnTime", time);
        i.addProperty("status", status);
    }

    private void customer(int salesmanId) {
        // A copy of customer 1 whose first salesman entry is moved to salesmanId, created now so
        // it counts as new.
        JsonObject c = server.store.insert("customers", Store.copy(server.store.get("customers", 1), "id"));
        c.getAsJsonArray("salesmanList").get(0).getAsJsonObject().addProperty("userId", salesmanId);
        c.addProperty("createTime", now);
    }

    /** Start of the current day (1), month (2) or quarter (3). */
    private static long since(int period) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The day is set to 1 before the month is changed, so a day such as the 31st cannot roll
        // over into the next month.
        if (period > 1) c.set(Calendar.DAY_OF_MONTH, 1);
        // month / 3 * 3 gives the first month of the quarter; for example, Calendar.MONTH 4 (May)
        // becomes 3 (April).
        if (period > 2) c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTimeInMillis();
    }

    /**
     * Searches only the cards currently in view_pager by their name text, and fails with the
     * missing card's name.
     */
    private static View card(Activity main, String name) {
        ViewGroup pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView n = pager.getChildAt(i).findViewById(R.id.name);
            if (name.equals(n.getText().toString())) return pager.getChildAt(i);
        }
        throw new AssertionError("no card " + name);
    }

    private static List<String> figures(Activity main, String name) {
        return figures(card(main, name));
    }

    /** New / (outstanding, payment card only) / total figures of a card. */
    private static List<String> figures(View card) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.add_people, R.id.no_return, R.id.all_people}) {
            TextView v = card.findViewById(id);
            if (v.isShown()) out.add(v.getText().toString());
        }
        return out;
    }

    private static View page(Activity stats, int i) {
        return pageView(stats.findViewById(R.id.view_pager), i);
    }

    /**
     * Goes through the RecyclerView's laid-out children only. Views without a name field, such as
     * headers or placeholders, are skipped. Each row becomes its name, increase and total.
     */
    private static List<List<String>> ranking(RecyclerView rows) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (r.findViewById(R.id.name) != null) out.add(asList(text(r, R.id.name), text(r, R.id.add), text(r, R.id.total)));
        }
        return out;
    }

    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (List<String> r : ranking(rows)) out.add(r.get(0));
        return out;
    }
}
