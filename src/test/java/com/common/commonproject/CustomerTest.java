/*
 * Robolectric tests for the customer list, its filter panel and sort choices, keyword search, the
 * creation form and the customer detail, all against the test server's store. Salesman tests reach
 * the list through the customer tab fragment, and the manager test reaches it through the home
 * shortcut. Each test waits with until for the adapter data or the shown text before asserting.
 * Visit records are emptied before every test, and the tests that sort by visits insert their own.
 * The create and detail tests compare the screen with the store, for example the saved customer's
 * source, city and contacts, or the enquiry and contract counts.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.bean.ClientManagerBean;
import com.common.commonproject.modules.client_manager.ClientManagerActivity;
import com.common.commonproject.modules.client_manager.ClientManagerDetailActivity;
import com.common.commonproject.modules.client_manager.CustomerCreatActivity;
import com.common.commonproject.modules.client_manager.frg.ClientManagerOuterFragment;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity;
import com.common.commonproject.modules.search.client_search.ClientSearchActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CustomerTest extends AppTestBase {

    /** The list's default order (最新动态) follows the visit records: these tests bring their own. */
    @Before
    public void noVisits() {
        server.store.all("follows").clear();
    }

    /** Salesman, tab 客户管理: the stored customers, then the filter panel's level and period. */
    @Test
    public void customerListFromSalesmanTab() {
        View outer = salesmanCustomerTab();
        RecyclerView rv = list(outer);
        // names reads the adapter's data, not attached rows, so 6 counts every stored customer
        // even if off screen.
        until("customers", () -> names(rv).size() == 6);
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_address);
        assertEquals("上海市浦东新区张江路88号", first.getText().toString());

        outer.findViewById(R.id.ll_select_action).performClick();
        // Lets the filter panel open before its visibility is checked.
        settle();
        assertEquals(View.VISIBLE, outer.findViewById(R.id.ll_select).getVisibility());
        tapRow(outer, R.id.rv_level, 0);       // A级
        tapRow(outer, R.id.rv_creat_time, 3);  // 最近半年
        // Confirm applies both choices, leaves only two customers and hides the panel again.
        outer.findViewById(R.id.tv_confirm).performClick();
        until("A-level customers of half a year", () -> names(rv).equals(Arrays.asList("上海宏达建设有限公司", "苏州园区建材商行")));
        assertEquals(View.GONE, outer.findViewById(R.id.ll_select).getVisibility());
    }

    /** + on the customer tab, source dialog, region picker fed by the area tree, save. */
    @Test
    public void createCustomerFromList() {
        View outer = salesmanCustomerTab();
        outer.findViewById(R.id.ll_add).performClick();
        // The tab view's context is its host activity, which is the one that started the form.
        Activity form = follow((Activity) outer.getContext());
        assertTrue(form instanceof CustomerCreatActivity);

        form.findViewById(R.id.tv_cus_source).performClick();
        settle();
        // The chosen label is what the store later holds as the customer's source.
        click(dialog(), "客户介绍");
        settle();
        type(form, R.id.et_cus_name, "常州新城商贸");
        type(form, R.id.et_contack_name, "周经理");
        type(form, R.id.et_contact_work, "采购");
        type(form, R.id.et_contack_phone, "13911112222");
        type(form, R.id.et_address, "延陵西路9号");
        form.findViewById(R.id.tv_select_address).performClick();
        // Polls until the latest dialog is showing and holds a ListView, since the area tree loads
        // after the click.
        until("area dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        Dialog areas = ShadowDialog.getLatestDialog();
        ListView lv = find(areas.getWindow().getDecorView(), ListView.class);
        // Each pick replaces the list with the next level, so the three picks join into the region
        // text checked below.
        pickArea(lv, "江苏省");
        pickArea(lv, "苏州市");
        pickArea(lv, "姑苏区");
        assertEquals("江苏省苏州市姑苏区", text(form, R.id.tv_select_address));
        form.findViewById(R.id.tv_toolbar_right).performClick();
        // The form finishing means the save request succeeded.
        until("saved", form::isFinishing);

        assertEquals("新建客户成功", toast());
        JsonObject c = server.store.find("customers", "name", "常州新城商贸");
        assertEquals("客户介绍", str(c, "source"));
        assertEquals("苏州市", str(c, "city"));
        assertEquals("延陵西路9号", str(c, "address"));
        assertEquals("周经理", str(c.getAsJsonArray("contactList").get(0).getAsJsonObject(), "name"));
        // The new customer is stored with user id 1 as its first salesman.
        assertEquals(1, c.getAsJsonArray("salesmanList").get(0).getAsJsonObject().get("userId").getAsInt());
    }

    /** A list row opens the detail: base info, then the work counts and the customer's projects. */
    @Test
    public void customerDetailFromList() {
        // One enquiry and one contract for customer 1 feed the counts and lists; the contract of
        // customer 2 must stay out of this customer's contract list.
        server.store.insert("enquiries", json("{customerId:1,status:1,enquirySn:'XM001',projectName:'张江科创园',companyName:'上海宏达建设有限公司',createTime:'2024-03-01'}"));
        server.store.insert("contracts", json("{customerId:1,status:1,number:'HT001',title:'科创园供货合同',customerName:'上海宏达建设有限公司'}"));
        server.store.insert("contracts", json("{customerId:2,status:1,number:'HT002',title:'其他客户合同'}"));
        View outer = salesmanCustomerTab();
        RecyclerView rv = list(outer);
        until("customers", () -> names(rv).size() == 6);
        rv.getChildAt(0).performClick();
        Activity detail = follow((Activity) outer.getContext());
        assertTrue(detail instanceof ClientManagerDetailActivity);
        // The customer name is shown with a suffix in parentheses once the base info has loaded.
        until("base info", () -> texts(detail).contains("上海宏达建设有限公司(赢胜)"));
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(Arrays.asList("自主开发", "A级", "92.5%", "上海市浦东新区", "张江路88号", "陈经理", "13911110002", "张三")));

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Counts are compared with store counts, not fixed numbers, so seed data cannot break
        // them; page 2 of the detail pager shows them.
        String enquiries = "" + server.store.count("enquiries", "customerId", 1);
        until("counts", () -> enquiries.equals(text(detail, R.id.tv_price)));
        assertEquals("" + server.store.count("guarantees", "customerId", 1), text(detail, R.id.tv_book));
        assertEquals("" + server.store.count("contracts", "customerId", 1), text(detail, R.id.tv_bill));
        detail.findViewById(R.id.ll_price).performClick();
        Activity projects = follow(detail);
        until("projects", () -> texts(projects).contains("张江科创园"));
        rowWith(list(projects.getWindow().getDecorView()), "张江科创园").performClick();
        assertStarted(projects, ConsultDetailActivity.class);
        // the customer's guarantees show their creation time as a date, as the guarantee list does
        detail.findViewById(R.id.ll_book).performClick();
        Activity books = follow(detail);
        // Guarantee times must show as a date followed by a space and a time, and no raw 13-digit
        // millisecond value may be shown.
        until("guarantees", () -> texts(books).stream().anyMatch(t -> t.startsWith("2024-03-01 ")));
        assertFalse(texts(books).stream().anyMatch(t -> t.matches("\\d{13}")));
        detail.findViewById(R.id.ll_bill).performClick();
        Activity contracts = follow(detail);
        until("contracts", () -> texts(contracts).contains("科创园供货合同"));
        assertFalse(texts(contracts).contains("其他客户合同"));
    }

    /** Sort popup and 最新创建 reorder; 最新动态 puts the customer with the latest visit first and shows it. */
    @Test
    public void sortChoicesReorderTheList() {
        // One visit an hour old and one with a fixed older time; under the default order the
        // customer with the newest visit comes first, the one with the older visit second, then
        // the rest.
        server.store.insert("follows", json("{customerId:5,userId:9,name:'钱多多',createTime:" + (System.currentTimeMillis() - 3600_000) + "}"));
        server.store.insert("follows", json("{customerId:6,userId:1,name:'张三',createTime:1700049600000}"));
        View outer = salesmanCustomerTab();
        RecyclerView rv = list(outer);
        until("customers", () -> names(rv).size() == 6);
        assertEquals(Arrays.asList("徐汇城市更新项目部", "宁波港城物流园", "上海宏达建设有限公司"), names(rv).subList(0, 3));
        TextView dynamic = rv.getChildAt(1).findViewById(R.id.tv_dynamic);
        // Row 1 shows the older visit's timestamp formatted as a date with two spaces before the
        // visitor's name.
        assertEquals("2023/11/15  张三提交了跟进记录", dynamic.getText().toString());

        outer.findViewById(R.id.ll_dynamic_action).performClick();
        // tv_dynamic3 in the sort popup orders by level, with the A-level customers first.
        popup().findViewById(R.id.tv_dynamic3).performClick();
        until("by level", () -> names(rv).equals(Arrays.asList("上海宏达建设有限公司", "苏州园区建材商行", "南京金陵装饰工程公司",
                "杭州西湖置业集团", "徐汇城市更新项目部", "宁波港城物流园")));
        // tv_new sorts by creation time, newest first.
        outer.findViewById(R.id.tv_new).performClick();
        until("newest first", () -> names(rv).get(5).equals("宁波港城物流园") && names(rv).get(0).equals("上海宏达建设有限公司")
                && names(rv).get(1).equals("南京金陵装饰工程公司"));
    }

    /** The search icon opens the customer search; the keyword lists only matching customers. */
    @Test
    public void keywordSearchListsMatchingCustomers() {
        View outer = salesmanCustomerTab();
        outer.findViewById(R.id.ll_search).performClick();
        Activity search = follow((Activity) outer.getContext());
        assertTrue(search instanceof ClientSearchActivity);
        // The keyword 江苏 matches exactly two customers, in this order.
        search(search, "江苏");
        RecyclerView rv = list(search.getWindow().getDecorView());
        until("matches", () -> names(rv).equals(Arrays.asList("南京金陵装饰工程公司", "苏州园区建材商行")));
    }

    /** Managers reach the list by the home shortcut: a back button, no + (no 客户管理/增加). */
    @Test
    public void managerOpensListFromHomeShortcut() {
        // Type 4 waits until the client_manager shortcut is shown on home.
        Activity main = main("13800000004", 4, m -> shown(m, R.id.client_manager));
        main.findViewById(R.id.client_manager).performClick();
        Activity a = follow(main);
        assertTrue(a instanceof ClientManagerActivity);
        // The activity's fl_content hosts the same list as the tab.
        RecyclerView rv = list(a.findViewById(R.id.fl_content));
        until("customers", () -> names(rv).size() == 6);
        assertEquals(View.GONE, a.findViewById(R.id.ll_add).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_left).getVisibility());
        a.findViewById(R.id.ll_left).performClick();
        // The back view finishes the activity.
        assertTrue(a.isFinishing());
    }

    /** Without 客户管理/查看 a row only gives its toast. */
    @Test
    public void rowWithoutViewPermissionOnlyToasts() {
        // Revoking 客户管理 for type 3 also hides the add button.
        revoke("客户管理", 3);
        View outer = salesmanCustomerTab();
        RecyclerView rv = list(outer);
        until("customers", () -> names(rv).size() == 6);
        assertEquals(View.GONE, outer.findViewById(R.id.ll_add).getVisibility());
        rv.getChildAt(0).performClick();
        assertEquals("暂无查看权限", toast());
        assertNull(shadowOf((Activity) outer.getContext()).getNextStartedActivity());
    }

    /** The form's own check: no name, no request. */
    @Test
    public void createWithoutNameAsksForIt() {
        loginAs("13800000003", 3);
        Activity form = start(CustomerCreatActivity.class, new Intent());
        type(form, R.id.et_contack_name, "周经理");
        form.findViewById(R.id.tv_toolbar_right).performClick();
        settle();
        assertEquals("请输入客户名称", toast());
        // The store still holds six customers, so no create request was sent.
        assertEquals(6, server.store.all("customers").size());
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    private View salesmanCustomerTab() {
        // Logs in as the salesman and returns the view of the tab shown by ll3, hosted by
        // ClientManagerOuterFragment.
        return tab("13800000003", 3, R.id.ll3, ClientManagerOuterFragment.class);
    }

    private static RecyclerView list(View root) {
        // Finds a RecyclerView inside fl_content, so the list inside the fragment is reached.
        return find(root.findViewById(R.id.fl_content), RecyclerView.class);
    }

    /** Names of the customers the list holds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The raw BaseQuickAdapter cast needs the suppression; every data item is taken as a
        // ListBean.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) out.add(((ClientManagerBean.ListBean) o).name);
        return out;
    }

    private static void pickArea(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(lv.getAdapter().getItem(i))) {
                // Clicks the matching position with a null view, then settles so the next level
                // can load.
                lv.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // A name missing from the current level fails the test.
        throw new AssertionError("no area " + name);
    }
}
