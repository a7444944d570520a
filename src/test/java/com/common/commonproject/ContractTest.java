/*
 * Robolectric tests that drive the contract and invoice screens against a test server whose store
 * holds the seed data. They check which rows, details, toasts and started activities result. Each
 * test logs in with a mobile number and user type. It then opens a screen from a home shortcut, or
 * starts the activity with an int extra "id", and waits on a condition with until before
 * asserting, because lists and details fill after their requests return. Some tests read the
 * server store back to confirm that a click changed it. The private helpers turn ViewPager pages
 * and recycler rows into lists of shown text.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.commonproject.modules.main.activity.AccessoryActivity;
import com.common.commonproject.modules.main.activity.ContractManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.ContractReturnMoneyActivity;
import com.common.commonproject.modules.main.activity.ContractSearchActivity;
import com.common.commonproject.modules.main.activity.InvoiceDetailActivity;
import com.common.commonproject.modules.main.activity.InvoiceManagerActivity;
import com.common.commonproject.modules.main.activity.InvoiceSearchActivity;
import com.common.commonproject.modules.main.activity.OrderManagerDetailActivity;
import com.common.commonproject.modules.web.SendLogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/** Contracts by status, detail and payment batches; invoices, express and tracking page. */
public class ContractTest extends AppTestBase {

    @Test
    public void contractListsByStatusAndSearch() {
        // Logs in as user type 3 and returns the main activity once its contract_manager view can
        // be found, so the click below has a target.
        Activity main = home("13800000003", 3, R.id.contract_manager);
        main.findViewById(R.id.contract_manager).performClick();
        Activity list = follow(main);
        assertTrue(list instanceof ContractManagerActivity);
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Page 0 is the 待回款 list; the 苏州 project is missing there, so it is held by another status
        // page.
        until("待回款 rows", () -> page(pager, 0).contains("上海中心大厦防水工程"));
        assertFalse(page(pager, 0).contains("苏州工业园厂房屋面"));
        // Clicking the indicator label switches tabs; the 回款异常 rows are then read from page index
        // 2.
        click(list.findViewById(R.id.magic_indicator), "回款异常");
        until("回款异常 rows", () -> page(pager, 2).contains("杭州地铁站装修工程"));
        // a salesman sees only his own contracts
        assertFalse(page(pager, 2).contains("南京江北新区住宅项目"));

        // The toolbar's right-hand view opens the contract search.
        list.findViewById(R.id.fl_toobar_right).performClick();
        Activity search = follow(list);
        assertTrue(search instanceof ContractSearchActivity);
        search(search, "苏州");
        RecyclerView found = search.findViewById(R.id.recycler);
        // Exactly one child means the keyword 苏州 narrowed the results to a single contract.
        until("search result", () -> found.getChildCount() == 1 && texts(found).contains("苏州工业园厂房屋面"));
        rowWith(found, "苏州工业园厂房屋面").performClick();
        // The detail gets the contract id as the int extra "id", read here with default 0, so the
        // 2 proves the row passed its own id.
        Intent detail = assertStarted(search, ContractManagerDetailActivity.class);
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void contractDetailPaymentsAndRemind() {
        loginAs("13800000003", 3);
        // Starts the detail of contract 1 directly instead of going through the list.
        Activity detail = contractDetail(1);
        View root = detail.getWindow().getDecorView();
        until("detail", () -> texts(root).contains("HT2025091501"));
        List<String> t = texts(root);
        assertTrue(t.containsAll(Arrays.asList("待回款", "300000.0", "上海中心大厦防水工程", "2025-09-15",
                "500000.0", "上海建工集团", "SBS改性沥青防水卷材", "4mm PY I", "52.00")));

        detail.findViewById(R.id.detail).performClick();
        Activity money = follow(detail);
        assertTrue(money instanceof ContractReturnMoneyActivity);
        RecyclerView batches = money.findViewById(R.id.recyclerView);
        until("batches", () -> batches.getChildCount() == 3);
        assertTrue(texts(money).containsAll(Arrays.asList(
                "500000.0", "200000.0", "300000.0", "第一批次", "已回款", "第二批次", "待回款", "2026-03-01")));
        // The second batch is still unpaid, so its real payment date view is empty.
        assertEquals("", text(batches.getChildAt(1), R.id.real_date));
        batches.getChildAt(1).findViewById(R.id.remind).performClick();
        // Tapping remind on row index 1 must set isRemind on contractItems record 2 in the store;
        // the test relies on rows 0..2 matching item ids 1..3.
        until("reminded", () -> server.store.get("contractItems", 2).get("isRemind").getAsBoolean());

        detail.findViewById(R.id.accessory).performClick();
        Activity files = follow(detail);
        assertTrue(files instanceof AccessoryActivity);
        // The attachments arrive as a serializable "files" extra of full URLs built on the
        // server's base URL, and the adapter shows both entries.
        List<String> urls = (List<String>) files.getIntent().getSerializableExtra("files");
        assertEquals(server.baseUrl() + "/upload/contract-1-1.jpg", urls.get(0));
        assertEquals(2, ((RecyclerView) files.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void invoicesDetailExpressAndTracking() throws Exception {
        // Logs in as type 4 and waits for the invoice shortcut instead.
        Activity main = home("13800000004", 4, R.id.invoice_manager);
        main.findViewById(R.id.invoice_manager).performClick();
        Activity list = follow(main);
        assertTrue(list instanceof InvoiceManagerActivity);
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Page index 2 is the 已邮寄 tab; the 上海建工集团 invoice has another status and must not appear
        // there.
        click(list.findViewById(R.id.magic_indicator), "已邮寄");
        until("mailed rows", () -> page(pager, 2).contains("杭州城建发展有限公司"));
        assertFalse(page(pager, 2).contains("上海建工集团"));
        rowWith(pageList(pager, 2), "杭州城建发展有限公司").performClick();
        Activity detail = follow(list);
        assertTrue(detail instanceof InvoiceDetailActivity);
        View root = detail.getWindow().getDecorView();
        // The express address city appearing signals that the detail request has returned.
        until("express", () -> texts(root).contains("杭州市"));
        assertTrue(texts(root).containsAll(Arrays.asList("发票已邮寄", "顺丰速运", "SF1400123456789",
                "2026-02-12 09:30:00", "HT2026011001", "TPO防水卷材 1.5mm", "杭州地铁站装修工程")));

        // tv_copy puts the tracking number on the system clipboard and toasts 复制成功.
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1400123456789", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // Runs pending UI work before the next click so the copy step is finished.
        settle();

        detail.findViewById(R.id.ll_express).performClick();
        Intent log = assertStarted(detail, SendLogActivity.class);
        // The tracking page's URL from the started intent is fetched over HTTP, and its body must
        // hold two tracking steps.
        String page = get(log.getStringExtra("url"));
        assertTrue(page.contains("快件已到达杭州西湖营业点，正在派送"));
        assertTrue(page.contains("已签收，签收人：前台"));

        ((ViewGroup) detail.findViewById(R.id.ll_order_list)).getChildAt(0).performClick();
        // Tapping the first order row opens the order detail with id 9.
        Intent trade = assertStarted(detail, OrderManagerDetailActivity.class);
        assertEquals(9, trade.getIntExtra("id", 0));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void homeMoreOpensUnusualTabAndManagersSeeAllUnusual() {
        // Type 5 sees abnormal contracts of every salesman; the home screen's error_more opens the
        // list already on page 2.
        Activity main = home("13800000005", 5, R.id.contract_manager);
        main.findViewById(R.id.error_more).performClick();
        Activity list = follow(main);
        ViewPager pager = list.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        until("unusual rows", () -> page(pager, 2).contains("南京江北新区住宅项目"));
        assertTrue(page(pager, 2).contains("杭州地铁站装修工程"));
        // No 待回款 text on the abnormal page shows that its rows carry only the abnormal status.
        assertFalse(page(pager, 2).contains("待回款"));
    }

    @Test
    public void rowsNeedTheirViewPermission() {
        // Removes the view permission for both modules from type 4 before login, so rows still
        // list but tapping them is refused.
        revoke("合同管理", 4);
        revoke("发票管理", 4);
        Activity main = home("13800000004", 4, R.id.contract_manager);
        main.findViewById(R.id.contract_manager).performClick();
        Activity contracts = follow(main);
        ViewPager pager = contracts.findViewById(R.id.view_pager);
        until("contract rows", () -> page(pager, 0).contains("上海中心大厦防水工程"));
        pageList(pager, 0).getChildAt(0).performClick();
        assertEquals("暂无查看权限", toast());
        // A null next started activity proves no detail was launched.
        assertEquals(null, shadowOf(contracts).getNextStartedActivity());

        // Clears recorded toasts so the second 暂无查看权限 check cannot pass on the first toast.
        ShadowToast.reset();
        main.findViewById(R.id.invoice_manager).performClick();
        Activity invoices = follow(main);
        ViewPager tabs = invoices.findViewById(R.id.viewPager);
        until("invoice rows", () -> page(tabs, 0).contains("上海建工集团"));
        pageList(tabs, 0).getChildAt(0).performClick();
        assertEquals("暂无查看权限", toast());
        assertEquals(null, shadowOf(invoices).getNextStartedActivity());
    }

    @Test
    public void remindingAPaidBatchShowsTheServerMessage() {
        loginAs("13800000003", 3);
        Activity detail = contractDetail(1);
        until("detail", () -> texts(detail).contains("HT2025091501"));
        detail.findViewById(R.id.detail).performClick();
        Activity money = follow(detail);
        RecyclerView batches = money.findViewById(R.id.recyclerView);
        until("batches", () -> batches.getChildCount() == 3);
        // Row 0 is the paid first batch; the server refuses the reminder, its message is shown as
        // a toast and isRemind stays false.
        batches.getChildAt(0).findViewById(R.id.remind).performClick();
        until("toast", () -> "该批次已回款，无需提醒".equals(toast()));
        assertFalse(server.store.get("contractItems", 1).get("isRemind").getAsBoolean());
    }

    @Test
    public void contractWithoutProductsOrAttachments() {
        // Contract 5 has no products and no attachments, so no_data shows and the product strip is
        // hidden.
        loginAs("13800000000", 4);
        Activity detail = contractDetail(5);
        until("detail", () -> texts(detail).contains("HT2026021501"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.horizontal_view).getVisibility());
        detail.findViewById(R.id.accessory).performClick();
        // With no files, accessory only toasts 没有附件 and starts nothing.
        assertEquals("没有附件", toast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void invoiceStatusesHideOrShowExpress() {
        loginAs("13800000004", 4);
        for (int id = 1; id <= 3; id++) {
            Activity detail = start(InvoiceDetailActivity.class, new Intent().putExtra("id", id));
            // The expected label comes from each invoice's stored status: "1" gives 未开票, "2" gives
            // 已开票 and any other value gives 发票已邮寄. The express row is visible only for "3". For
            // example, an invoice with status "2" waits for 已开票 and expects ll_express to be GONE.
            String status = server.store.get("invoices", id).get("status").getAsString();
            String expected = status.equals("1") ? "未开票" : status.equals("2") ? "已开票" : "发票已邮寄";
            until("status " + status, () -> expected.equals(text(detail, R.id.tv_status)));
            assertEquals(status.equals("3") ? View.VISIBLE : View.GONE, detail.findViewById(R.id.ll_express).getVisibility());
        }
    }

    @Test
    public void invoiceSearchMatchesAcrossStatuses() {
        loginAs("13800000004", 4);
        Activity search = start(InvoiceSearchActivity.class, new Intent());
        // The keyword is matched against invoices of every status, and the names must come back in
        // exactly the listed order.
        search(search, "XS202602");
        List<String> expected = Arrays.asList("无锡物流园开发有限公司", "南京江北置业有限公司", "杭州城建发展有限公司");
        until("results", () -> expected.equals(names(search)));
    }

    // ---------------------------------------------------------------- helpers

    private Activity home(String mobile, int type, int shortcut) {
        // The predicate makes main return only after the given shortcut view exists.
        return main(mobile, type, m -> m.findViewById(shortcut) != null);
    }

    private static Activity contractDetail(int id) {
        return start(ContractManagerDetailActivity.class, new Intent().putExtra("id", id));
    }

    private static List<String> page(ViewPager pager, int i) {
        // A page not yet created yields an empty list, so until keeps polling instead of failing
        // on null.
        return pageView(pager, i) == null ? Collections.emptyList() : texts(pageView(pager, i));
    }

    private static List<String> names(Activity a) {
        List<String> out = new java.util.ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recycler);
        // Reads tv_name from attached children only, so rows not laid out are not counted.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), R.id.tv_name));
        return out;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter makes next return the whole stream as one token;
            // try-with-resources closes the scanner and the stream.
            return s.useDelimiter("\\A").next();
        }
    }
}
