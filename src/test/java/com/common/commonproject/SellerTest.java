/*
 * Drives the sales screens against server.store seeds as a manager (type 4) and a director (type
 * 5) user. It covers the region list in the sales tab, a region's paged seller list, the search
 * screen with its keyword box and a side drawer of three filter groups (region, gender, creation
 * period), a seller's detail with its info and work fragments and the three lists they open, and
 * the report tab. names and chosen read adapter data instead of views, so they also count rows
 * that are not laid out. pick taps drawer options by their visible text, and slide steps the
 * looper and calls computeScroll to run the drawer's animation.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.bean.FilterBean;
import com.common.commonproject.bean.response.SellerListBean;
import com.common.commonproject.modules.login_regist.report.MainReportFragment;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.fragment.MainSellFragment;
import com.common.commonproject.modules.sell.activity.SellSearchActivity;
import com.common.commonproject.modules.sell.activity.SellerContractActivity;
import com.common.commonproject.modules.sell.activity.SellerDetailActivity;
import com.common.commonproject.modules.sell.activity.SellerEnquiryActivity;
import com.common.commonproject.modules.sell.activity.SellerGuaranteeActivity;
import com.common.commonproject.modules.sell.activity.SellerListActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SellerTest extends AppTestBase {

    /** Manager, tab 销售管理: the regions; a region opens its sellers, a manager row with its job label. */
    @Test
    public void regionOpensItsSellers() {
        View tab = sellTab("13800000004", 4);
        RecyclerView regions = tab.findViewById(R.id.recyclerView);
        // Three region rows, each read as its name followed by an arrow.
        until("regions", () -> regions.getChildCount() == 3);
        assertEquals(Arrays.asList("上海", ">", "江苏", ">", "浙江", ">"), texts(regions));

        regions.getChildAt(1).performClick();
        // follow returns the screen the tab's activity started from that click.
        Activity list = follow((Activity) tab.getContext());
        assertTrue(list instanceof SellerListActivity);
        // The list title is the region name followed by 销售.
        assertEquals("江苏销售", text(list, R.id.tv_title));
        RecyclerView rv = recycler(list.findViewById(R.id.fl_content));
        until("sellers of 江苏", () -> names(rv).equals(Arrays.asList("李四", "陈晓燕", "刘强")));
        // A row with a job label also shows its mobile after a bar; ordinary rows show only a name
        // and a phone.
        assertEquals(Arrays.asList("李四", "区域经理", " | 13800000004"), texts(rv.getChildAt(0)));
        assertEquals(Arrays.asList("陈晓燕", "13900000101"), texts(rv.getChildAt(1)));
    }

    /** A region's list pages by 20 as it is scrolled to its end. */
    @Test
    public void regionListPages() {
        // Copies seller 104 twenty-two times under new userIds 200 to 221, keeping its other
        // fields and so its region.
        for (int i = 0; i < 22; i++) {
            JsonObject r = server.store.find("sellers", "userId", 104).deepCopy();
            r.addProperty("userId", 200 + i);
            server.store.insert("sellers", r);
        }
        loginAs("13800000004", 4);
        Activity list = start(SellerListActivity.class, new Intent().putExtra("id", 3).putExtra("title", "浙江"));
        RecyclerView rv = recycler(list.findViewById(R.id.fl_content));
        // The first page holds 20 rows; scrolling to the last one loads the rest, and all 24 must
        // then be present.
        until("first page", () -> names(rv).size() == 20);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        until("second page", () -> names(rv).size() == 24);
    }

    /** Director, search icon: keyword by name or phone, then the drawer's region and gender. */
    @Test
    public void searchByKeywordAndDrawerFilters() {
        SellSearchActivity search = openSearch("13800000005", 5, true);
        search(search, "张");
        // A name keyword narrows the list to the single matching seller.
        until("keyword matches", () -> names(search).equals(Arrays.asList("张三")));
        search(search, "1390000010");
        // A partial phone number matches four sellers, in list order.
        until("phone matches", () -> names(search).equals(Arrays.asList("陈晓燕", "刘强", "黄丽", "周涛")));

        openDrawer(search);
        pick(search, 0, "江苏");
        pick(search, 1, "女");
        search.findViewById(R.id.confirm).performClick();
        // Region and gender filters combine, leaving one seller.
        until("女 in 江苏", () -> names(search).equals(Arrays.asList("陈晓燕")));
        // Confirm starts the drawer closing; stepping the slide runs it to the end so it is no
        // longer visible.
        slide(drawer(search));
        assertFalse(drawer(search).isDrawerVisible(GravityCompat.END));
    }

    /** A seller row: profile, work counts, and the three lists filtered to that seller. */
    @Test
    public void sellerDetailAndWork() {
        View tab = sellTab("13800000004", 4);
        RecyclerView regions = tab.findViewById(R.id.recyclerView);
        until("regions", () -> regions.getChildCount() == 3);
        regions.getChildAt(0).performClick();
        Activity list = follow((Activity) tab.getContext());
        RecyclerView rv = recycler(list.findViewById(R.id.fl_content));
        until("sellers of 上海", () -> names(rv).equals(Arrays.asList("张三", "钱多多")));
        rv.getChildAt(0).performClick();
        Activity detail = follow(list);
        assertTrue(detail instanceof SellerDetailActivity);
        // The header text fills in after the detail loads, so the asserts wait for it.
        until("header", () -> ((TextView) detail.findViewById(R.id.tv_des)).getText().length() > 0);
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals("上海 | 销售一部", text(detail, R.id.tv_des));
        // Fragment 0 holds the profile fields and fragment 1 the work counts, in the manager's
        // order.
        View info = fragmentView(detail, 0);
        assertEquals(Arrays.asList("销售一部", "上海", "销售员", "男", "28", "13800000003", "2023.02.15", "负责浦东片区"),
                values(info, R.id.tv_department, R.id.tv_region, R.id.tv_job, R.id.tv_sex, R.id.tv_age, R.id.tv_mobile, R.id.tv_join_date, R.id.tv_remark));

        View job = fragmentView(detail, 1);
        until("counts", () -> ((TextView) job.findViewById(R.id.tv_enquiry)).getText().length() > 0);
        // The counts carry a 份 suffix: 2 projects, 6 guarantees, 3 contracts.
        assertEquals(Arrays.asList("2份", "6份", "3份"), values(job, R.id.tv_enquiry, R.id.tv_guarante, R.id.tv_contract));

        job.findViewById(R.id.ll_enquiry).performClick();
        Activity enquiries = follow(detail);
        assertTrue(enquiries instanceof SellerEnquiryActivity);
        RecyclerView erv = recycler(enquiries.findViewById(R.id.fl_content));
        until("projects", () -> erv.getChildCount() == 2);
        // containsAll is used because rows hold further texts besides these.
        assertTrue(texts(erv.getChildAt(0)).containsAll(Arrays.asList("虹桥商务中心", "已拜访", "张三销售员创建", "2024-03-05")));
        assertTrue(texts(erv.getChildAt(1)).containsAll(Arrays.asList("滨江花园二期", "待拜访", "分配至张三销售员")));
        erv.getChildAt(1).performClick();
        // The second project row opens its detail with id 1.
        assertEquals(1, assertStarted(enquiries, ConsultDetailActivity2.class).getIntExtra("id", 0));

        job.findViewById(R.id.ll_guarante).performClick();
        Activity guarantees = follow(detail);
        assertTrue(guarantees instanceof SellerGuaranteeActivity);
        RecyclerView grv = recycler(guarantees.findViewById(R.id.fl_content));
        // Guarantee rows are counted through the adapter, matching the 6 shown on the work page.
        until("guarantees", () -> adapterSize(grv) == 6);

        job.findViewById(R.id.ll_contract).performClick();
        Activity contracts = follow(detail);
        assertTrue(contracts instanceof SellerContractActivity);
        RecyclerView crv = recycler(contracts.findViewById(R.id.fl_content));
        until("contracts", () -> adapterSize(crv) == 3);
        assertTrue(texts(crv.getChildAt(0)).containsAll(Arrays.asList("杭州地铁站装修工程", "张三", "2026-01-10")));
    }

    /** Manager, tab 报表: the list load fails at once, so the empty view shows without the title bar. */
    @Test
    public void reportTabShowsNoReports() {
        // The ll2 tab hosts the report fragment, whose list load fails at once here.
        View report = tab("13800000004", 4, R.id.ll2, MainReportFragment.class);
        assertTrue(texts(report).contains("暂无报表"));
        assertEquals(View.GONE, report.findViewById(R.id.ll_toolbar).getVisibility());
    }

    /** 创建日期: the period counts back from today; 全部 in every group lifts the filters again. */
    @Test
    public void createdPeriodAndAllOptions() {
        // Seller 104 is made 3 days old and 101 is made 20 days old (86,400,000 ms per day), so
        // one week catches only the first and one month catches both.
        server.store.find("sellers", "userId", 104).addProperty("createTime", System.currentTimeMillis() - 3 * 86400000L);
        server.store.find("sellers", "userId", 101).addProperty("createTime", System.currentTimeMillis() - 20 * 86400000L);
        SellSearchActivity search = openSearch("13800000004", 4, false);
        openDrawer(search);
        pick(search, 2, "最近一周");
        search.findViewById(R.id.confirm).performClick();
        until("a week", () -> names(search).equals(Arrays.asList("周涛")));
        pick(search, 2, "最近一月");
        search.findViewById(R.id.confirm).performClick();
        until("a month", () -> names(search).equals(Arrays.asList("陈晓燕", "周涛")));

        pick(search, 1, "男");
        search.findViewById(R.id.confirm).performClick();
        // Gender and period combine: of the two sellers made this month only one is male.
        until("men of a month", () -> names(search).equals(Arrays.asList("周涛")));
        pick(search, 1, "全部");
        pick(search, 2, "全部");
        search.findViewById(R.id.confirm).performClick();
        // 全部 in the gender and period groups lifts both filters, bringing back all seven sellers.
        until("everyone", () -> names(search).size() == 7);
    }

    /** 重置 clears the choices on screen only: a confirm with nothing chosen keeps the last filter. */
    @Test
    public void resetClearsChoicesButKeepsFilter() {
        SellSearchActivity search = openSearch("13800000005", 5, false);
        openDrawer(search);
        pick(search, 0, "浙江");
        pick(search, 0, "上海");
        // Options within a group are single-choice: picking 上海 after 浙江 leaves only 上海 selected.
        assertEquals(Arrays.asList("上海"), chosen(search, 0));
        search.findViewById(R.id.confirm).performClick();
        until("上海", () -> names(search).equals(Arrays.asList("张三", "钱多多")));

        // Reset unselects every option in the three groups, yet confirming with nothing chosen
        // keeps the list filtered to 上海.
        search.findViewById(R.id.reset).performClick();
        settle();
        for (int g = 0; g < 3; g++) assertTrue(chosen(search, g).isEmpty());
        search.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals(Arrays.asList("张三", "钱多多"), names(search));
    }

    /** No match shows 暂无数据 instead of the list; a region without sellers shows 暂无销售. */
    @Test
    public void emptyResults() {
        SellSearchActivity search = openSearch("13800000004", 4, false);
        search(search, "无此人");
        // No match shows the no-data view and hides the list.
        until("no data", () -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.recyclerview).getVisibility());

        // Adds a region with no sellers; the list is then started with id 4 for it.
        server.store.insert("sellerRegions", server.json("title", "安徽"));
        Activity list = start(SellerListActivity.class, new Intent().putExtra("id", 4).putExtra("title", "安徽"));
        until("empty view", () -> texts(list.findViewById(R.id.fl_content)).contains("暂无销售"));
    }

    // ---- helpers

    private View sellTab(String mobile, int type) {
        // The ll3 tab hosts the sales fragment with the region list.
        return tab(mobile, type, R.id.ll3, MainSellFragment.class);
    }

    /** The search screen from the tab's search icon, or (for the rules) started as that icon starts it. */
    private SellSearchActivity openSearch(String mobile, int type, boolean fromTab) {
        SellSearchActivity search;
        // From the tab the screen is reached through the search icon; otherwise it is started
        // directly after login.
        if (fromTab) {
            View tab = sellTab(mobile, type);
            tab.findViewById(R.id.iv_title_right).performClick();
            search = (SellSearchActivity) follow((Activity) tab.getContext());
        } else {
            loginAs(mobile, type);
            search = start(SellSearchActivity.class, new Intent());
        }
        RecyclerView groups = search.findViewById(R.id.recyclerview_filter);
        // The drawer's three filter groups must be laid out before pick or chosen can reach them.
        until("filter groups", () -> groups.getChildCount() == 3);
        return search;
    }

    private static DrawerLayout drawer(Activity search) {
        return search.findViewById(R.id.mDrawableLayout);
    }

    /** Runs the drawer's slide frame by frame (nothing draws it here). */
    private static void slide(DrawerLayout d) {
        // 60 frames of 16 ms, about a second of animation; computeScroll advances the drawer by
        // one step per frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            d.computeScroll();
        }
    }

    /** Taps the filter icon and lets the drawer slide in. */
    private static void openDrawer(Activity search) {
        search.findViewById(R.id.iv_filter).performClick();
        slide(drawer(search));
        assertTrue(drawer(search).isDrawerOpen(GravityCompat.END));
    }

    private static View fragmentView(Activity a, int index) {
        // Fragments are taken by their index in the support manager's list.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static RecyclerView recycler(View v) {
        // First RecyclerView found inside v.
        return find(v, RecyclerView.class);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Object host) {
        // host is either a RecyclerView or the search screen, whose result list is
        // R.id.recyclerview.
        RecyclerView rv = host instanceof RecyclerView ? (RecyclerView) host : ((Activity) host).findViewById(R.id.recyclerview);
        List<String> out = new ArrayList<>();
        // Reads nickName from the adapter's data, so rows loaded by paging count even when they
        // are off screen.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) out.add(((SellerListBean.ListBean) o).nickName);
        return out;
    }

    private static List<String> values(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(((TextView) root.findViewById(id)).getText().toString());
        return out;
    }

    /** Taps an option of a drawer group. */
    private static void pick(Activity search, int group, String title) {
        RecyclerView groups = search.findViewById(R.id.recyclerview_filter);
        // Each group row holds its own options list; only laid-out option views are scanned.
        RecyclerView options = groups.getChildAt(group).findViewById(R.id.recyclerview);
        for (int i = 0; i < options.getChildCount(); i++) {
            View o = options.getChildAt(i);
            if (texts(o).contains(title)) {
                // Taps the first option whose texts include title, then settles so the choice is
                // applied before the next step.
                o.findViewById(R.id.rootView).performClick();
                settle();
                return;
            }
        }
        // Fails the test when no shown option carries that text.
        throw new AssertionError("no option " + title);
    }

    @SuppressWarnings("unchecked")
    private static List<String> chosen(Activity search, int group) {
        // Reads the group's FilterBean from the drawer adapter and returns the titles of its
        // selected options in list order.
        FilterBean g = (FilterBean) ((BaseQuickAdapter) ((RecyclerView) search.findViewById(R.id.recyclerview_filter)).getAdapter()).getItem(group);
        List<String> out = new ArrayList<>();
        g.childList.stream().filter(c -> c.selected).forEach(c -> out.add(c.title));
        return out;
    }
}
