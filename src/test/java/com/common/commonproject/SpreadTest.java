/*
 * Robolectric tests that log in as a spread user, open the app's screens, and check two things:
 * what each screen shows, and which activity each tap starts. The expected data comes from records
 * in server.store and from answers set up with server.route. Most tests open the home screen
 * through home(). Others call loginAs first and then build or start one activity directly. Several
 * tests change the store or add routes before logging in, so the screens load the changed data.
 * The private helpers at the end read titles or company names from a list's BaseQuickAdapter data
 * rather than from the drawn rows.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.BindingProjectDetailBean;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.bean.UListDesignBean;
import com.common.commonproject.modules.client_manager.ClientManagerActivity;
import com.common.commonproject.modules.main.activity.ConsultAddActivity2;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2Spread;
import com.common.commonproject.modules.main.activity.ConsultDetailSpreadActivity;
import com.common.commonproject.modules.main.activity.ConsultSearchActivity;
import com.common.commonproject.modules.main.activity.ContractManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.VisitActivity;
import com.common.commonproject.modules.main.activity.spread.RecProjDetailActivity;
import com.common.commonproject.modules.main.activity.spread.RecProjectActivity;
import com.common.commonproject.modules.main.activity.spread.SpreadConsultActivity;
import com.common.commonproject.modules.main.activity.spread.SpreadDesignDetailActivity;
import com.common.commonproject.modules.main.activity.spread.SpreadProjSearchActivity;
import com.common.commonproject.modules.main.fragment.spread.SpreadDesignFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadProjectFragment;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.product.ProductListActivity;
import com.common.commonproject.modules.search.client_search.ClientSearchSpreadActivity;
import com.common.commonproject.stubserver.Store;
import com.previewlibrary.GPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Spread roles: home, recommended projects and their detail, public resources, design institutes. */
public class SpreadTest extends AppTestBase {

    /** The spread home lists ≤3 unestablished recommended projects, unusual contracts, the notice; rows and shortcuts open their screens. */
    @Test
    public void spreadHomeListsAndShortcuts() {
        MainActivity main = home("13800000009", 9);
        ViewGroup wait = main.findViewById(R.id.wait_ll);
        // The until on the first title comes before the exact comparison, so that comparison only
        // runs once the rows are present.
        until("recommended rows", () -> texts(wait).contains("苏州湾体育中心"));
        // Six texts for three rows: each row gives its title and then its date, and the dates fall
        // from 2026-02-18 to 2026-01-12.
        assertEquals(Arrays.asList("苏州湾体育中心", "2026-02-18", "钱江新城商务中心", "2026-02-03", "滨江科创园研发楼", "2026-01-12"), texts(wait));
        until("unusual contracts", () -> texts(main.findViewById(R.id.unusual_ll)).contains("杭州地铁站装修工程"));
        assertEquals("推广项目登记规范", text(main, R.id.text_notice));

        wait.getChildAt(0).performClick();
        Intent detail = assertStarted(main, RecProjDetailActivity.class);
        // The intent carries 4, the record's id, not the row position 0; getIntExtra's fallback 0
        // would fail this check if the extra were missing.
        assertEquals(4, detail.getIntExtra("id", 0));
        ((ViewGroup) main.findViewById(R.id.unusual_ll)).getChildAt(0).performClick();
        assertStarted(main, ContractManagerDetailActivity.class);
        main.findViewById(R.id.rl_notice).performClick();
        settle();
        Intent notice = assertStarted(main, MessageDetailActivity.class);
        assertEquals("推广项目登记规范", notice.getStringExtra("title"));
        main.findViewById(R.id.error_more).performClick();
        settle();
        Intent unusual = assertStarted(main, ContractManagerActivity.class);
        // Expects index 2 rather than the fallback 0, so the extra must be present and set to 2.
        assertEquals(2, unusual.getIntExtra("index", 0));
        main.findViewById(R.id.wait_more).performClick();
        assertStarted(main, RecProjectActivity.class);
        main.findViewById(R.id.tv_bill_error).performClick();
        assertStarted(main, ClientManagerActivity.class);

        int[] shortcuts = {R.id.consult, R.id.guarantee, R.id.project_introduce, R.id.visit_record};
        // The two arrays are paired by position: tapping shortcuts[i] must start opens[i]. So
        // consult starts RecProjectActivity and guarantee starts SpreadConsultActivity, whatever
        // the ids suggest.
        Class<?>[] opens = {RecProjectActivity.class, SpreadConsultActivity.class, ProductListActivity.class, VisitActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            assertStarted(main, opens[i]);
        }
    }

    /** Tab 推荐项目 splits the records into 未立项/已立项; the search finds by keyword across both; a row opens its detail. */
    @Test
    public void recommendedProjectTabsAndSearch() {
        MainActivity main = home("13800000010", 10);
        // ll2 brings up the tab whose SpreadProjectFragment is then looked up.
        main.findViewById(R.id.ll2).performClick();
        View tab = fragment(main, SpreadProjectFragment.class).getView();
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // ll_left is hidden while the list sits in the main tab; RecProjectActivity started on its
        // own shows it (see recommendedListLoadsMorePages).
        assertEquals(View.GONE, tab.findViewById(R.id.ll_left).getVisibility());
        // Page 0 holds the four unestablished records and page 1 the two established ones; each
        // page's list is reached through pageList.
        until("未立项", () -> titles(pageList(pager, 0)).size() == 4);
        assertEquals(Arrays.asList("苏州湾体育中心", "钱江新城商务中心", "滨江科创园研发楼", "太湖新城学校"), titles(pageList(pager, 0)));
        // The first row shows the number with its 项目编号 prefix, the status, the design institute,
        // the contact and the date.
        assertTrue(texts(pageList(pager, 0).getChildAt(0)).containsAll(Arrays.asList("项目编号: TJ2026021801", "未立项", "苏州园林设计院", "周工", "2026-02-18")));
        // Page 1 is only checked after its indicator tab has been tapped.
        click(tab.findViewById(R.id.magic_indicator), "已立项");
        until("已立项", () -> titles(pageList(pager, 1)).equals(Arrays.asList("宁波东部新城医院", "西湖文化广场改造")));

        tab.findViewById(R.id.iv_toolbar_right2).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof SpreadProjSearchActivity);
        search(search, "西湖");
        RecyclerView found = list(search.getWindow().getDecorView());
        // Requiring exactly one child as well as one title checks the drawn rows, not just the
        // adapter data that titles() reads.
        until("found", () -> titles(found).equals(Arrays.asList("西湖文化广场改造")) && found.getChildCount() == 1);
        assertTrue(texts(found).contains("已立项"));
        found.getChildAt(0).performClick();
        Intent detail = assertStarted(search, RecProjDetailActivity.class);
        // 西湖文化广场改造 is record 3, the same id establishedProjectShowsOrdersAndOpensProject opens
        // directly.
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    /** An unestablished project's detail: data, recommender, images (tap → preview), no orders; 建立项目 opens the public-resource form for it. */
    @Test
    public void recommendedProjectDetailLeadsToProjectForm() {
        MainActivity main = home("13800000009", 9);
        ViewGroup wait = main.findViewById(R.id.wait_ll);
        until("recommended rows", () -> texts(wait).contains("滨江科创园研发楼"));
        // Child 2 is 滨江科创园研发楼, the last of the three home rows.
        wait.getChildAt(2).performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof RecProjDetailActivity);
        TextView action = detail.findViewById(R.id.tv_right);
        // tv_right reads 建立项目 for an unestablished project and 查看项目 once it is established; its
        // text is what marks the detail as loaded.
        until("detail", () -> "建立项目".equals(action.getText().toString()));
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(Arrays.asList("滨江科创园研发楼", "未立项", "方案设计", "TJ2026011201", "华东建筑设计研究院",
                "杭州滨江城建集团", "刘经理", "13700000001", "华防", "SBS改性沥青防水卷材", "陈工", "13900000101")));
        // Only the first nine characters of the date are fixed.
        assertTrue(text(detail, R.id.label3).startsWith("2026-01-1"));
        // ll_order stays hidden while the project is unestablished; for the established record 3
        // it is visible.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order).getVisibility());
        RecyclerView images = detail.findViewById(R.id.rv_image);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_image).getVisibility());
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).findViewById(R.id.image).performClick();
        // Tapping the second image starts the preview with both URLs, built on server.baseUrl(),
        // and with preview_index 1, the tapped position.
        Intent preview = assertStarted(detail, GPreviewActivity.class);
        assertEquals(Arrays.asList(server.baseUrl() + "/upload/bp-1-1.jpg", server.baseUrl() + "/upload/bp-1-2.jpg"),
                preview.getStringArrayListExtra("preview_urls"));
        assertEquals(1, preview.getIntExtra("preview_index", 0));

        action.performClick();
        Activity form = follow(detail);
        assertTrue(form instanceof ConsultAddActivity2);
        assertEquals("公共资源", form.getIntent().getStringExtra("type"));
        assertEquals("滨江科创园研发楼", form.getIntent().getStringExtra("project"));
        // spread_id 1 ties the form to recommended record 1, which is the record checked for
        // status 2 after the submit.
        assertEquals(1, form.getIntent().getIntExtra("spread_id", 0));

        // 提交后推荐项目转为已立项，并指向新建的项目
        ((RecyclerView) form.findViewById(R.id.project_recycler)).getChildAt(0).performClick();
        ((RecyclerView) form.findViewById(R.id.brand_recycler)).getChildAt(0).performClick();
        // The first project_recycler and brand_recycler entries were tapped just above. Submit
        // then opens a dialog, and the test taps its tv_right.
        form.findViewById(R.id.submit).performClick();
        settle();
        dialog().findViewById(R.id.tv_right).performClick();
        // Status 2 is what the detail then shows as 已立项; status 1 records are the unestablished
        // ones (see homeWithoutRecordsShowsPlaceholders). enquiryId then names the new row in
        // enquiries.
        until("established", () -> server.store.get("bindingProjects", 1).get("status").getAsInt() == 2);
        int enquiryId = server.store.get("bindingProjects", 1).get("enquiryId").getAsInt();
        assertEquals("滨江科创园研发楼", str(server.store.get("enquiries", enquiryId), "projectName"));
        // the detail reloads as established, and 查看项目 opens the new project
        until("detail reloaded", () -> "查看项目".equals(action.getText().toString()));
        assertEquals("已立项", text(detail, R.id.status));
        assertEquals("新建项目成功", toast());
        action.performClick();
        Intent project = assertStarted(detail, ConsultDetailSpreadActivity.class);
        // The id must equal the enquiryId read from the store, tying 查看项目 to the enquiry that the
        // submit created.
        assertEquals(enquiryId, project.getIntExtra("id", 0));
        // a project never edited: its modify time is the time it was written
        Activity projectDetail = start(ConsultDetailSpreadActivity.class, project);
        // The expected value is today's date as yyyy-MM-dd in the JVM's default zone, because the
        // enquiry was written during this test.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(projectDetail, R.id.modify_time));
    }

    /** Shortcut 项目管理: tabs 待拜访/已拜访 ask the project lists for public resources and show their answer; a row opens the detail. */
    @Test
    public void publicResourceProjectsListAndDetail() {
        // Each route stores a copy of the query params under its own key ("wait" or "follow"). The
        // loop below then checks every request that reached these routes.
        Map<String, Map<String, String>> asked = new HashMap<>();
        server.route("GET", "/api/u/enquiry/wait/list", q -> {
            asked.put("wait", new HashMap<>(q.params));
            return Store.page(Arrays.asList(json("{id:41,status:3,enquirySn:'XM2026030101',projectName:'萧山机场货运站',companyName:'萧山空港集团',createTime:'2026-03-01'}")), q.params);
        });
        server.route("GET", "/api/u/enquiry/follow/list", q -> {
            asked.put("follow", new HashMap<>(q.params));
            return Store.page(Arrays.asList(json("{id:42,status:4,enquirySn:'XM2026022001',projectName:'临平体育馆',companyName:'临平城投',createTime:'2026-02-20'}")), q.params);
        });
        // This answer is the same for any id. The test expects flowStatus 5 to show as 拜访结束 and
        // oaType to fill project_for_area.
        server.route("GET", "/api/u/enquiry/user/detail/{id}", q -> json("{projectName:'萧山机场货运站',enquirySn:'XM2026030101',oaType:'公共资源',companyName:'萧山空港集团',flowStatus:5,customerId:7}"));

        MainActivity main = home("13800000011", 11);
        main.findViewById(R.id.guarantee).performClick();
        Activity list = follow(main);
        assertTrue(list instanceof SpreadConsultActivity);
        assertEquals("项目管理", text(list, R.id.tv_toolbar_center));
        assertTrue(texts(list.findViewById(R.id.magic_indicator_title)).contains("公共资源"));
        assertEquals(Arrays.asList("待拜访", "已拜访"), texts(list.findViewById(R.id.magic_indicator)));
        assertEquals(View.GONE, list.findViewById(R.id.iv_toolbar_a).getVisibility());
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Both tabs must show their route's record before the params are checked, so both requests
        // have arrived by the loop.
        until("both tabs", () -> texts(pageList(pager, 0)).contains("萧山机场货运站") && texts(pageList(pager, 1)).contains("临平体育馆"));
        assertTrue(texts(pageList(pager, 0)).containsAll(Arrays.asList("项目编号: XM2026030101", "待拜访", "萧山空港集团")));
        assertTrue(texts(pageList(pager, 1)).contains("已拜访"));
        for (Map<String, String> p : asked.values()) {
            // Both list requests must ask for 公共资源 and for page 1 with 20 items; params arrive as
            // strings, hence "1" and "20".
            assertEquals("公共资源", p.get("oaType"));
            assertEquals("1", p.get("pageIndex"));
            assertEquals("20", p.get("pageSize"));
        }

        pageList(pager, 0).getChildAt(0).performClick();
        Activity detail = follow(list);
        assertTrue(detail instanceof ConsultDetailActivity2Spread);
        // 41 is the id of the wait route's record, handed on from the tapped row.
        assertEquals(41, detail.getIntent().getIntExtra("id", 0));
        until("detail", () -> "萧山机场货运站".equals(text(detail, R.id.name)));
        assertEquals("拜访结束", text(detail, R.id.status));
        assertEquals("公共资源", text(detail, R.id.project_for_area));
    }

    /** Tab 设计院管理 lists the institutes by latest recommendation; a row opens its info and its recommended projects by status. */
    @Test
    public void designInstitutesListDetailAndProjects() {
        MainActivity main = home("13800000012", 12);
        main.findViewById(R.id.ll3).performClick();
        View tab = fragment(main, SpreadDesignFragment.class).getView();
        RecyclerView rv = list(tab);
        until("institutes", () -> companies(rv).size() == 4);
        assertEquals(Arrays.asList("苏州园林设计院", "浙江省城乡规划设计院", "华东建筑设计研究院", "南京市建筑设计院"), companies(rv));
        assertTrue(text(rv.getChildAt(0), R.id.tv_dynamic).endsWith("新增了高分子自粘胶膜卷材"));
        // The institute without a dynamic shows 暂无最新动态, here the fourth row.
        assertEquals("暂无最新动态", text(rv.getChildAt(3), R.id.tv_dynamic));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_add).getVisibility());

        rv.getChildAt(2).performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof SpreadDesignDetailActivity);
        assertEquals("华东建筑设计研究院", text(detail, R.id.tv_toolbar_center));
        // customerId travels as a String extra, "101", not as an int.
        assertEquals("101", detail.getIntent().getStringExtra("customerId"));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Page 0 is an info view read through pageView; pages 1 and 2 are project lists read
        // through pageList after their tabs are tapped.
        assertTrue(texts(pageView(pager, 0)).containsAll(Arrays.asList("华东建筑设计研究院", "甲级设计院", "上海市黄浦区汉口路151号",
                "陈工", "13900000101", "推广一部")));
        click(detail.findViewById(R.id.magic_indicator), "推荐项目");
        until("recommended", () -> titles(pageList(pager, 1)).equals(Arrays.asList("滨江科创园研发楼")));
        click(detail.findViewById(R.id.magic_indicator), "推荐发货项目");
        until("established", () -> titles(pageList(pager, 2)).equals(Arrays.asList("西湖文化广场改造")));
    }

    // ---------------------------------------------------------------- rules and error paths

    /** An established project: 已立项, the three order tabs numbered from 1, and 查看项目 opens the project with its id and data. */
    @Test
    public void establishedProjectShowsOrdersAndOpensProject() {
        Map<String, String> asked = new HashMap<>();
        // This route answers with an empty page and keeps the params. A later check can then see
        // that the project screen asked for enquiry 31's follows.
        server.route("GET", "/api/u/enquiry/flow/follow/list", q -> {
            asked.putAll(q.params);
            return Store.page(new ArrayList<>(), q.params);
        });
        // Record 3 loses its projectRealOrderList key entirely, so the shipments page must handle
        // a missing list, not just an empty one, and show 暂无数据.
        server.store.find("bindingProjects", "id", 3).remove("projectRealOrderList"); // nothing shipped: no list at all
        loginAs("13800000009", 9);
        // Built through an ActivityController rather than start(), so the test can call recreate()
        // on it at the end.
        ActivityController<RecProjDetailActivity> shown = Robolectric.buildActivity(RecProjDetailActivity.class, new Intent().putExtra("id", 3)).setup();
        Activity detail = shown.get();
        until("detail", () -> "查看项目".equals(text(detail, R.id.tv_right)));
        assertEquals("已立项", text(detail, R.id.status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_image).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order).getVisibility());
        assertEquals(Arrays.asList("销售信息", "发货信息", "退货信息"), texts(detail.findViewById(R.id.magic_indicator)));
        ViewPager orders = detail.findViewById(R.id.view_pager);
        // Sales rows are numbered from 1 in the 序号 column, one row per product with its code.
        until("sales", () -> texts(pageView(orders, 0)).containsAll(Arrays.asList("序号", "1", "聚氨酯防水涂料 单组分", "WL-1001",
                "2", "SBS改性沥青防水卷材 4mm", "WL-2004")));
        click(detail.findViewById(R.id.magic_indicator), "发货信息");
        until("no shipments", () -> texts(pageView(orders, 1)).contains("暂无数据"));
        click(detail.findViewById(R.id.magic_indicator), "退货信息");
        until("refunds", () -> texts(pageView(orders, 2)).contains("聚氨酯防水涂料 破损退货"));

        detail.findViewById(R.id.tv_right).performClick();
        Activity project = follow(detail);
        assertTrue(project instanceof ConsultDetailSpreadActivity);
        assertEquals(31, project.getIntent().getIntExtra("id", 0));
        // The whole enquiry bean travels as the data extra, beside its id 31.
        assertTrue(project.getIntent().getSerializableExtra("data") instanceof BindingProjectDetailBean.EnquiryBean);
        until("follow lookup", () -> "31".equals(asked.get("enquiryId")));
        assertTrue(texts(project).containsAll(Arrays.asList("西湖文化广场改造", "XM2025111001", "待拜访",
                "杭州西湖文旅集团", "公共资源", "聚氨酯防水涂料; SBS改性沥青防水卷材", "工程部", "马经理")));

        // turned, the order pages keep the lists they were handed
        shown.recreate();
        // After recreate(), shown.get() returns the new activity, and its pager must still contain
        // WL-1001 from the sales page.
        until("orders kept", () -> texts(shown.get().findViewById(R.id.view_pager)).contains("WL-1001"));
    }

    /** With no unestablished project and no notice, the home shows the empty row and hides the banner. */
    @Test
    public void homeWithoutRecordsShowsPlaceholders() {
        // Removing every status-1 record leaves no unestablished project. Records of other
        // statuses stay, such as 西湖文化广场改造, which must still not appear in wait_ll.
        server.store.all("bindingProjects").removeIf(p -> p.get("status").getAsInt() == 1);
        server.store.all("notices").clear();
        MainActivity main = home("13800000009", 9);
        until("notice hidden", () -> main.findViewById(R.id.rl_notice).getVisibility() == View.GONE);
        ViewGroup wait = main.findViewById(R.id.wait_ll);
        // One child is the placeholder row. Tapping it, and then the hidden notice, must start
        // nothing: getNextStartedActivity stays null.
        until("placeholder", () -> wait.getChildCount() == 1);
        assertFalse(texts(wait).contains("西湖文化广场改造"));
        wait.getChildAt(0).performClick();
        main.findViewById(R.id.rl_notice).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A full page of 20 lets the list load the next page; a shorter one ends it. */
    @Test
    public void recommendedListLoadsMorePages() {
        // Adds twenty status-1 records, each createTime one lower than the last. The seeded
        // unestablished records carry 2026 dates, later than these. So the combined list, newest
        // first, ends with 补充项目19 at index 23 of 24: 20 on the first page and 4 on the second.
        for (int i = 0; i < 20; i++) {
            server.store.insert("bindingProjects", json("{status:1,userId:104,projectTitle:'补充项目" + i + "',recommendSn:'TJ-X" + i
                    + "',createTime:" + (1700000000000L - i) + ",recommendTime:1700000000000}"));
        }
        loginAs("13800000009", 9);
        Activity a = start(RecProjectActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_left).getVisibility());
        ViewPager pager = a.findViewById(R.id.view_pager);
        until("first page", () -> titles(pageList(pager, 0)).size() == 20);
        RecyclerView rv = pageList(pager, 0);
        // Scrolling to the last loaded row is what leads to the second page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        until("second page", () -> titles(pageList(pager, 0)).size() == 24);
        assertEquals("补充项目19", titles(rv).get(23));
        a.findViewById(R.id.ll_left).performClick();
        // Standing alone, the activity shows ll_left, and tapping it finishes the activity.
        assertTrue(a.isFinishing());
    }

    /** Sort popup and 最新创建 reorder the institutes; the filter panel sends level and period; the search lists matches or 暂无客户. */
    @Test
    public void designSortFilterAndSearch() {
        MainActivity main = home("13800000009", 9);
        main.findViewById(R.id.ll3).performClick();
        View tab = fragment(main, SpreadDesignFragment.class).getView();
        RecyclerView rv = list(tab);
        until("institutes", () -> companies(rv).size() == 4);
        tab.findViewById(R.id.ll_dynamic_action).performClick();
        popup().findViewById(R.id.tv_dynamic2).performClick();
        until("by name", () -> companies(rv).equals(Arrays.asList("华东建筑设计研究院", "南京市建筑设计院", "苏州园林设计院", "浙江省城乡规划设计院")));
        tab.findViewById(R.id.tv_new).performClick();
        until("newest", () -> companies(rv).equals(Arrays.asList("浙江省城乡规划设计院", "苏州园林设计院", "南京市建筑设计院", "华东建筑设计研究院")));

        tab.findViewById(R.id.ll_select_action).performClick();
        settle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_select).getVisibility());
        tab.findViewById(R.id.tv_confirm).performClick();
        // Confirming the panel without tapping any option already filters the list down to one
        // institute.
        until("created this week", () -> companies(rv).equals(Arrays.asList("浙江省城乡规划设计院")));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_select).getVisibility());
        tab.findViewById(R.id.ll_select_action).performClick();
        tapRow(tab, R.id.rv_level, 2);        // C级
        tapRow(tab, R.id.rv_creat_time, 1);   // 最近一月
        tab.findViewById(R.id.tv_confirm).performClick();
        // Level row 2 and period row 1 together leave only 苏州园林设计院.
        until("C of this month", () -> companies(rv).equals(Arrays.asList("苏州园林设计院")));

        tab.findViewById(R.id.ll_search).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof ClientSearchSpreadActivity);
        // 上海 appears in no company name here, only in 华东建筑设计研究院's address (see
        // designInstitutesListDetailAndProjects), so the search also matches addresses.
        search(search, "上海");
        RecyclerView found = list(search.getWindow().getDecorView());
        until("found", () -> companies(found).equals(Arrays.asList("华东建筑设计研究院")));
        search(search, "北京");
        // 北京 matches nothing, so the list is empty and 暂无客户 is shown.
        until("none", () -> companies(found).isEmpty() && texts(search).contains("暂无客户"));
    }

    /** Empty answers show 暂无数据 on both tabs; the search icon opens the project search. */
    @Test
    public void publicResourceEmptyListsAndSearch() {
        server.route("GET", "/api/u/enquiry/wait/list", q -> Store.page(new ArrayList<>(), q.params));
        server.route("GET", "/api/u/enquiry/follow/list", q -> Store.page(new ArrayList<>(), q.params));
        loginAs("13800000009", 9);
        // BaseApplication.userType is static, so this value stays set for all code running later
        // in the same process.
        BaseApplication.userType = 9;
        Activity list = start(SpreadConsultActivity.class, new Intent());
        ViewPager pager = list.findViewById(R.id.view_pager);
        until("empty lists", () -> texts(pageView(pager, 0)).contains("暂无数据") && texts(pageView(pager, 1)).contains("暂无数据"));
        list.findViewById(R.id.iv_toolbar_right2).performClick();
        // The same iv_toolbar_right2 id starts SpreadProjSearchActivity in the recommended tab but
        // ConsultSearchActivity here.
        assertStarted(list, ConsultSearchActivity.class);
    }

    /** A detail the server does not have fills nothing, and the empty action does nothing. */
    @Test
    public void unknownRecommendedProjectOffersNoAction() {
        loginAs("13800000009", 9);
        Activity detail = start(RecProjDetailActivity.class, new Intent().putExtra("id", 99));
        // Id 99 has no record, so no view text changes; the wait is on AppTestBase::answered
        // instead of on a view.
        until("answered", AppTestBase::answered);
        // Both texts stay empty strings, and tapping the empty tv_right starts nothing.
        assertEquals("", text(detail, R.id.tv_right));
        assertEquals("", text(detail, R.id.name));
        detail.findViewById(R.id.tv_right).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity home(String mobile, int type) {
        // The readiness check passed to main requires the consult shortcut to exist and the ll3
        // tab to be shown.
        return main(mobile, type, m -> m.findViewById(R.id.consult) != null && m.findViewById(R.id.ll3).isShown());
    }

    private static RecyclerView list(View root) {
        // Every caller's list sits under fl_content: a fragment's view, or a search activity's
        // decor view.
        return root.findViewById(R.id.fl_content).findViewById(R.id.recycler);
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // If pageList yields null, the result is an empty list, so conditions such as size() == 4
        // stay false rather than throwing.
        if (rv == null) return out;
        // Reads the adapter's data, not the drawn rows, so items off screen count too. Every item
        // must be a BindingProjectPageListBean.ListBean, or the cast throws ClassCastException.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((BindingProjectPageListBean.ListBean) o).projectTitle);
        return out;
    }

    private static List<String> companies(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Unlike titles() there is no null check: rv must be present, and each item must be a
        // UListDesignBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((UListDesignBean) o).companyName);
        return out;
    }

}
