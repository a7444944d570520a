/*
 * Drives the order screens against the seeded test server. Each test logs in as a seeded user and
 * either opens the main screen or starts an activity directly with an "id" extra. It waits for
 * lists to load, then taps rows and buttons and checks which activity each Intent targets and with
 * which id. Several tests change server.store first, by dropping role ids from permission entries
 * or by removing or copying shipment records. They then read those records back to check what the
 * app sent. The private helpers at the end find pager pages, RecyclerView rows and order-number
 * texts, so assertions can compare lists of visible text.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.common.commonproject.modules.main.activity.AccessoryActivity;
import com.common.commonproject.modules.main.activity.DeiverGoodsDetailActivity;
import com.common.commonproject.modules.main.activity.InvoiceDetailActivity;
import com.common.commonproject.modules.main.activity.OrderManagerActivity;
import com.common.commonproject.modules.main.activity.OrderManagerDetailActivity;
import com.common.commonproject.modules.main.activity.OrderSearchActivity;
import com.common.commonproject.modules.main.activity.ReturnTicketActivity;
import com.common.commonproject.modules.main.activity.SaleReturnActivity;
import com.common.commonproject.modules.main.activity.SaleReturnDetailActivity;
import com.common.commonproject.modules.main.activity.SaleReturnDetailActivity2;
import com.common.commonproject.modules.mine.activity.KefuActivity;
import com.common.commonproject.modules.web.SendLogActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Orders: tab lists and search, detail, shipments, sales returns, returned invoices. */
public class OrderTest extends AppTestBase {

    // Salesman's 销售订单 tab lists orders per stage tab; search finds by keyword
    @Test
    public void salesmanOrderTabsListOrdersAndSearchFindsByKeyword() {
        // mainAs returns only once the main screen holds four list fragments; fragment 1 is the
        // order tab host read below.
        MainActivity main = mainAs("13800000003", 3);
        main.findViewById(R.id.ll2).performClick();
        // The root view is kept and queried again in later waits, because its pages fill in
        // asynchronously.
        View orders = main.getListFragment().get(1).getView();
        // Waiting for a known order on page 0 makes sure the tab strip has been built before its
        // titles are checked.
        until("order tabs", () -> texts(page(orders, 0)).contains("订单编号：SO202403010001"));
        assertTrue(texts(orders).containsAll(Arrays.asList("我的订单", "订单确认", "排期生产", "仓库发货", "已完成", "退货")));

        // Pager positions follow the tab title order: 订单确认 0, 排期生产 1, 仓库发货 2, 已完成 3, 退货 4. Tapping
        // 仓库发货 must therefore leave the pager on item 2.
        textView(orders, "仓库发货").performClick();
        until("仓库发货 rows", () -> texts(page(orders, 2)).contains("订单编号：SO202401150005"));
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        // row() climbs from the order-number text to the whole list row, so the tap lands on the
        // row's own click handler.
        row(textView(page(orders, 2), "订单编号：SO202401150005")).performClick();
        // The detail Intent carries the order's record id (5 here) and the tab title under
        // "title".
        Intent detail = assertStarted(main, OrderManagerDetailActivity.class);
        assertEquals(5, detail.getIntExtra("id", -1));
        assertEquals("仓库发货", detail.getStringExtra("title"));

        // The toolbar's right-hand view opens the search screen; follow() picks up the activity
        // that the main screen started.
        orders.findViewById(R.id.fl_toobar_right).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof OrderSearchActivity);
        search(search, "苏州园区建设");
        View results = search.findViewById(R.id.fl_content);
        until("search results", () -> texts(results).contains("订单编号：SO202402180003"));
        // Only one order matches the project keyword, so exactly one order-number text may be
        // shown.
        assertEquals(1, orderNumbers(results).size());
    }

    // 页签按生产环节分组；有发票的订单可看发票详情；退货页签列出全部退货，点开是退货详情
    @Test
    public void tabsGroupOrderStagesAndReturnTabOpensReturnDetail() {
        MainActivity main = mainAs("13800000003", 3);
        main.findViewById(R.id.ll2).performClick();
        View orders = main.getListFragment().get(1).getView();
        // The wait targets page 4, the last page. page() returns a blank View for a fragment that
        // has no view yet, so the earlier pages' checks below are meaningful only after this wait.
        until("tabs", () -> texts(page(orders, 4)).contains("退货单号：TH202401050001"));
        assertEquals(Arrays.asList("订单编号：SO202403010001", "订单编号：SO202403050002"), orderNumbers(page(orders, 0)));
        assertTrue(texts(page(orders, 0)).containsAll(Arrays.asList("订单确认", "未确认")));
        assertEquals(Arrays.asList("订单编号：SO202402180003", "订单编号：SO202402010004"), orderNumbers(page(orders, 1)));
        assertTrue(texts(page(orders, 1)).containsAll(Arrays.asList("排期生产", "质检入库", "···")));
        // Page 3 (已完成) lists three orders; two of them are opened in the loop below.
        assertEquals(Arrays.asList("订单编号：SO202312200006", "订单编号：XS2026030101", "订单编号：XS2026011001"), orderNumbers(page(orders, 3)));
        // 查看详情 opens an invoice of that order (never its refund ticket), whose 关联订单 leads back to the order
        View done = page(orders, 3);
        for (String number : Arrays.asList("SO202312200006", "XS2026011001")) {
            textView(row(textView(done, "订单编号：" + number)), "查看详情").performClick();
            Activity invoice = start(InvoiceDetailActivity.class, assertStarted(main, InvoiceDetailActivity.class));
            // The expected invoice texts come from the order record itself, found in the store by
            // its prodSn.
            JsonObject order = server.store.find("orders", "prodSn", number);
            until("invoice", () -> texts(invoice).contains(str(order, "contractSn")));
            assertTrue(texts(invoice).containsAll(Arrays.asList(str(order, "projectName"), str(order, "customerName"))));
            ((ViewGroup) invoice.findViewById(R.id.ll_order_list)).getChildAt(0).performClick();
            // The first child of ll_order_list is the linked order. Its Intent id must equal the
            // record's id, which closes the loop from order to invoice and back.
            assertEquals(order.get("id").getAsInt(), assertStarted(invoice, OrderManagerDetailActivity.class).getIntExtra("id", -1));
        }

        View returns = page(orders, 4);
        // Return rows show the return number, the project and the amount. The return with id 2 is
        // tapped next.
        assertTrue(texts(returns).containsAll(Arrays.asList("退货单号：TH202402020002", "项目名称: 南京河西商业广场", "¥1340.00")));
        row(textView(returns, "退货单号：TH202402020002")).performClick();
        Intent next = assertStarted(main, SaleReturnDetailActivity.class);
        assertEquals(2, next.getIntExtra("id", -1));
    }

    // 每个订单页签要有 订单管理 下对应的权限；经理从首页快捷入口进入
    @Test
    public void eachOrderTabNeedsItsPermission() {
        // Role 4 loses 排期生产 and 退货 under 订单管理 before it logs in, so only three of the five tabs
        // should remain, in their usual order.
        dropPermission(4, "排期生产", "退货");
        MainActivity main = mainAs("13800000004", 4);
        // The manager reaches orders through the home shortcut order_manager, so the test waits
        // until that view exists.
        until("home shortcuts", () -> main.findViewById(R.id.order_manager) != null);
        main.findViewById(R.id.order_manager).performClick();
        Activity orders = follow(main);
        assertTrue(orders instanceof OrderManagerActivity);
        View root = orders.getWindow().getDecorView();
        until("tabs", () -> texts(root).contains("订单编号：SO202403010001"));
        // The magic_indicator texts are the tab titles only, which keeps the order data out of the
        // comparison.
        List<String> shown = texts(root.findViewById(R.id.magic_indicator));
        assertEquals(Arrays.asList("订单确认", "仓库发货", "已完成"), shown);

        // This removes every stage from role 3. With no tab allowed, the fragment must hide
        // ll_data and show rl_empty.
        dropPermission(3, "订单确认", "排期生产", "仓库发货", "已完成", "退货");
        MainActivity salesman = mainAs("13800000003", 3);
        salesman.findViewById(R.id.ll2).performClick();
        // Nothing will load here, so the test settles instead of waiting on a condition.
        settle();
        View tab = salesman.getListFragment().get(1).getView();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_empty).getVisibility());
    }

    // Detail header, goods table, progress timeline, and its links
    @Test
    public void orderDetailShowsItemsTimelineAndLinks() {
        loginAs("13800000003", 3);
        // The Intent is built the way the list row builds it: id 5 plus the tab title.
        Activity a = start(OrderManagerDetailActivity.class, intent(OrderManagerDetailActivity.class, 5).putExtra("title", "仓库发货"));
        View root = a.getWindow().getDecorView();
        until("detail", () -> texts(root).contains("南京河西商业广场"));
        assertTrue(texts(root).containsAll(Arrays.asList("仓库发货", "指定联系人：陈工", "送货地址：江苏省南京市建邺区江东中路300号",
                "南京建邺城建", "HT202401100005", "SO202401150005", "2024-01-15", "华南星辰", "张三",
                "WM-1001", "SBS改性沥青防水卷材 3mm", "3,000.00", "32.50", "平方米", "WM-1002", "桶",
                "共2种商品 合计：", "¥110900.00")));
        RecyclerView timeline = a.findViewById(R.id.recycler_view);
        // The timeline holds one entry per stage row; this order has three.
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertTrue(texts(timeline).containsAll(Arrays.asList("订单确认", "正常:实际用时1天2024-01-15-2024-01-16",
                "排期生产", "超前:实际用时7天2024-01-16-2024-01-22", "仓库发货", "预计:3天2024-01-23-2024-01-26")));

        // Each link on the detail screen must open its own screen with the same order id 5.
        assertOpens(a, R.id.deiver_goods_detail, DeiverGoodsDetailActivity.class, 5);
        assertOpens(a, R.id.sale_return_detail, SaleReturnActivity.class, 5);
        assertOpens(a, R.id.return_ticket_detail, ReturnTicketActivity.class, 5);
        a.findViewById(R.id.contract_service).performClick();
        assertStarted(a, KefuActivity.class);
    }

    // Confirm delivery with a remark, then ask for the invoice
    @Test
    public void shipmentsConfirmDeliveryWithRemarkAndRequestInvoice() {
        // open() logs in as the salesman and starts the screen with order id 5. That order has two
        // shipments.
        Activity a = open(DeiverGoodsDetailActivity.class, 5);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("shipments", () -> list.getAdapter().getItemCount() == 2);
        View card = row(list, 0);
        // The first card still offers 确认送达 and 物流回单 as well as 申请开票.
        assertTrue(texts(card).containsAll(Arrays.asList("发货单号：FH202401230001", "SBS改性沥青防水卷材 3mm", "1,800.00",
                "共1,800.00件商品 合计：¥", "58500.00", "确认送达", "物流回单", "申请开票")));

        // 确认送达 opens a popup. Its remark text goes with the confirmation when the popup's button
        // is tapped.
        textView(card, "确认送达").performClick();
        PopupWindow pop = popupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.remark)).setText("已签收，外包装完好");
        pop.getContentView().findViewById(R.id.button).performClick();
        // A successful confirmation shows a toast and dismisses the popup.
        until("confirmed", () -> "确认送达".equals(toast()) && !pop.isShowing());
        // The shipment with informId 1 backs the first card. After confirmation its status is "5"
        // and it holds the typed remark.
        JsonObject shipment = server.store.find("shipments", "informId", 1);
        assertEquals("5", str(shipment, "status"));
        assertEquals("已签收，外包装完好", str(shipment, "remark"));
        // After the reload the confirm button is gone and an arrival-date line appears instead.
        until("reloaded", () -> !texts(row(list, 0)).contains("确认送达"));
        assertTrue(texts(row(list, 0)).stream().anyMatch(t -> t.startsWith("到货日期：")));

        // Requesting the invoice sets invoiceStatus to "1". After the reload the button becomes
        // 开票详情.
        textView(row(list, 0), "申请开票").performClick();
        until("invoice asked", () -> "申请发票成功".equals(toast()));
        assertEquals("1", str(shipment, "invoiceStatus"));
        until("reloaded", () -> texts(row(list, 0)).contains("开票详情"));
    }

    // 发货单按钮随回单图片、送达状态、开票状态变化；回单、物流详情、开票详情的去向；超过三种货物另起行
    @Test
    public void shipmentButtonsFollowReceiptsAndStatus() {
        Activity a = open(DeiverGoodsDetailActivity.class, 5);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("shipments", () -> list.getAdapter().getItemCount() == 2);
        // The second card has no receipt image and an invoice already exists, so it shows neither
        // 确认送达 nor 物流回单.
        View noReceipt = row(list, 1);
        assertFalse(texts(noReceipt).contains("确认送达"));
        assertFalse(texts(noReceipt).contains("物流回单"));
        textView(noReceipt, "开票详情").performClick();
        Intent invoice = assertStarted(a, InvoiceDetailActivity.class);
        assertEquals(6, invoice.getIntExtra("id", -1));

        textView(row(list, 0), "物流回单").performClick();
        Intent receipt = assertStarted(a, AccessoryActivity.class);
        // The receipt screen receives a one-element "files" list holding the image's full URL on
        // the test server.
        assertEquals(Arrays.asList(server.baseUrl() + "/upload/receipt-1.jpg"), receipt.getSerializableExtra("files"));
        textView(row(list, 0), "物流详情").performClick();
        Intent log = assertStarted(a, SendLogActivity.class);
        // The logistics log opens in a web screen. Its url ends with the shipment number as a
        // query parameter.
        assertTrue(log.getStringExtra("url").endsWith("/sendLog?number=1"));

        // Order 6 has a single shipment that is already delivered, has a receipt and already has
        // an invoice.
        Activity done = open(DeiverGoodsDetailActivity.class, 6);
        RecyclerView doneList = done.findViewById(R.id.recycler_view);
        until("shipments", () -> doneList.getAdapter().getItemCount() == 1);
        List<String> t = texts(row(doneList, 0));
        assertFalse(t.contains("确认送达"));
        assertTrue(t.containsAll(Arrays.asList("物流回单", "开票详情", "JS聚合物水泥防水涂料", "共2,330.00件商品 合计：¥")));
        assertTrue(t.stream().anyMatch(x -> x.startsWith("到货日期：2023-12-28")));

        // a fourth product keeps one row of its own after the list reloads
        server.store.find("shipments", "informId", 3).addProperty("invoiceStatus", 0);
        Activity four = open(DeiverGoodsDetailActivity.class, 6);
        RecyclerView fourList = four.findViewById(R.id.recycler_view);
        until("shipment", () -> fourList.getAdapter().getItemCount() == 1);
        textView(row(fourList, 0), "申请开票").performClick();
        until("reloaded", () -> texts(row(fourList, 0)).contains("开票详情"));
        // After the reload, ll_list must hold exactly one child view and all four product names
        // must still be shown.
        assertEquals(1, ((ViewGroup) row(fourList, 0).findViewById(R.id.ll_list)).getChildCount());
        assertTrue(texts(row(fourList, 0)).containsAll(Arrays.asList("SBS改性沥青防水卷材 3mm", "高分子自粘胶膜卷材 1.5mm", "防水密封胶 300ml", "JS聚合物水泥防水涂料")));

        // Order 1 has no shipments, so the empty text is expected.
        Activity none = open(DeiverGoodsDetailActivity.class, 1);
        until("empty", () -> texts(none).contains("暂无发货详情"));
    }

    // 每张发货单只列它自己的货物：5、1、3、0 种货物的单混排，逐张滚动复用后也如此
    @Test
    public void recycledShipmentCardsShowOnlyTheirOwnProducts() {
        // Each entry is one card's product count. The 5, 1, 3, 0 pattern repeats so that, while
        // scrolling, holders get bound to cards of different sizes.
        int[] sizes = {5, 1, 3, 0, 5, 1, 3, 0, 5};
        // Copies start from the informId 3 record. deepCopy keeps each card's productList separate
        // from the seed and from the other copies.
        JsonObject seed = server.store.find("shipments", "informId", 3);
        for (int n = 0; n < sizes.length; n++) {
            JsonObject c = seed.deepCopy();
            // informIds start at 10 so they stay apart from the seeded records. prodId 7 is the
            // order id the screen opens below.
            c.addProperty("informId", 10 + n);
            c.addProperty("prodId", 7);
            JsonArray products = new JsonArray();
            // Descriptions encode the card and product index, for example card 2 gets S2P0, S2P1
            // and S2P2. With quantity 1, a card's total count equals sizes[n].
            for (int p = 0; p < sizes[n]; p++) products.add(json("{\"description\": \"S" + n + "P" + p + "\", \"quantity\": 1, \"price\": 1}"));
            c.add("productList", products);
            server.store.all("shipments").add(c);
        }
        Activity a = open(DeiverGoodsDetailActivity.class, 7);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("shipments", () -> list.getAdapter().getItemCount() == sizes.length);
        // card by card down, up and down again, so cards are bound again on recycled holders
        for (int step = 0; step < 3 * sizes.length; step++) {
            // With nine cards, steps 0–8 go to positions 0..8. Steps 9–17 have step / 9 == 1 and
            // go from 8 down to 0. Steps 18–26 go from 0 to 8 again.
            int pos = step / sizes.length == 1 ? sizes.length - 1 - step % sizes.length : step % sizes.length;
            list.scrollToPosition(pos);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                // Each visible child's adapter position says which card it is bound to, and so
                // which names it must show.
                int n = list.getChildAdapterPosition(card);
                List<String> goods = new ArrayList<>();
                // Only texts starting with "S" are collected. This relies on no other text on a
                // card starting with that letter.
                for (String t : texts(card)) if (t.startsWith("S")) goods.add(t);
                List<String> want = new ArrayList<>();
                for (int p = 0; p < sizes[n]; p++) want.add("S" + n + "P" + p);
                assertEquals(want, goods);
                // A card with 3 products must show "共3.00件商品 合计：¥". An empty card must show an
                // empty total, so text left over from a recycled holder fails the check.
                assertEquals(sizes[n] == 0 ? "" : "共" + sizes[n] + ".00件商品 合计：¥", text(card, R.id.total_amount));
            }
        }
    }

    // 确认送达失败：提示服务端消息，弹窗留着可重试
    @Test
    public void failedDeliveryConfirmShowsMessageAndKeepsPopup() {
        Activity a = open(DeiverGoodsDetailActivity.class, 5);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("shipments", () -> list.getAdapter().getItemCount() == 2);
        // The record is removed after the list has loaded. The card is still shown, but the
        // confirm request then fails on the server.
        server.store.all("shipments").removeIf(r -> str(r, "informId").equals("1"));
        textView(row(list, 0), "确认送达").performClick();
        PopupWindow pop = popupWindow();
        pop.getContentView().findViewById(R.id.button).performClick();
        // The toast carries the server's message, and the popup must stay open so the user can
        // retry.
        until("failure", () -> "发货单不存在".equals(toast()));
        assertTrue(pop.isShowing());
    }

    // An order's sales returns, then one return's detail with its material table
    @Test
    public void salesReturnsOfAnOrderAndTheirDetail() {
        Activity a = open(SaleReturnActivity.class, 5);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("returns", () -> texts(list).contains("项目编号:TH202402020002"));
        // Order 5 has exactly one sales return.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(Arrays.asList("聚氨酯防水涂料 20kg", "268.00 x 5.0", "共1类商品  合计:", "1340.00")));

        // 查看详情 opens that return's detail screen.
        textView(list, "查看详情").performClick();
        Activity detail = follow(a);
        assertTrue(detail instanceof SaleReturnDetailActivity);
        View root = detail.getWindow().getDecorView();
        until("return detail", () -> texts(root).contains("南京建邺城建"));
        assertTrue(texts(root).containsAll(Arrays.asList("南京河西商业广场", "HT202401100005", "SO202401150005", "2024-02-02",
                "2024-02-06", "2024-01-15", "陈建国", "示例丁", "WM-1002", "5.0", "268.0", "桶", "共1种物料, 合计: ", "1340.00")));
    }

    // An order's returned invoices; a ticket opens its detail (served by /api/u/invoice/detail)
    @Test
    public void returnedInvoicesOfAnOrder() {
        Activity a = open(ReturnTicketActivity.class, 5);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until("tickets", () -> texts(list).contains("单据号：TP202402080002"));
        // Order 5 has exactly one returned invoice.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(Arrays.asList("南京建邺城建", "2024-02-08", "1340.00")));

        // Tapping the ticket's row opens SaleReturnDetailActivity2. Its detail must show the
        // ticket number, the office, a material and its prices.
        row(textView(list, "单据号：TP202402080002")).performClick();
        Activity ticket = follow(a);
        assertTrue(ticket instanceof SaleReturnDetailActivity2);
        until("ticket detail", () -> texts(ticket).containsAll(Arrays.asList("TP202402080002", "南京办事处", "SBS改性沥青防水卷材 4mm", "33.50", "40.00")));
    }

    private MainActivity mainAs(String mobile, int userType) {
        // Waits until the main screen holds four list fragments, then settles so their first loads
        // can run.
        MainActivity main = main(mobile, userType, m -> m.getListFragment().size() == 4);
        settle();
        return main;
    }

    /** A screen started logged in as the salesman, with the Intent its caller builds. */
    private <T extends Activity> T open(Class<T> cls, int id) {
        loginAs("13800000003", 3);
        return start(cls, intent(cls, id));
    }

    /**
     * The Intent is built on the application context and carries only the "id" extra. Callers add
     * anything else they need.
     */
    private static Intent intent(Class<?> cls, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
    }

    /**
     * It changes only the store. The tests call it before logging in, so the app reads the reduced
     * permissions.
     */
    private void dropPermission(int role, String... names) {
        for (JsonObject a : server.store.all("authorities")) {
            for (JsonElement c : a.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                // Only children of the 订单管理 authority whose names were passed are changed. Names
                // with no matching child are skipped without error.
                if (!a.get("name").getAsString().equals("订单管理") || !Arrays.asList(names).contains(child.get("name").getAsString())) continue;
                JsonArray roles = new JsonArray();
                // The roles array is rebuilt without the given role and keeps every other role in
                // its order.
                for (JsonElement r : child.getAsJsonArray("roles")) if (r.getAsInt() != role) roles.add(r);
                child.add("roles", roles);
            }
        }
    }

    private static void assertOpens(Activity a, int viewId, Class<?> cls, int id) {
        a.findViewById(viewId).performClick();
        // An id of -1 would mean the "id" extra was missing from the Intent.
        assertEquals(id, assertStarted(a, cls).getIntExtra("id", -1));
    }

    /** The view of the order pager's page at this position. */
    private static View page(View orders, int position) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // The page is the fragment the adapter returns for that position.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // A fragment without a view yields a blank View with no text, so text checks fail and
        // waits keep polling until the page is created.
        return f.getView() == null ? new View(orders.getContext()) : f.getView();
    }

    private static List<String> orderNumbers(View list) {
        List<String> out = new ArrayList<>();
        // Order numbers are kept in display order, so callers can compare the exact sequence.
        for (String t : texts(list)) if (t.startsWith("订单编号：")) out.add(t);
        return out;
    }

    /** The row (direct child of its RecyclerView) holding a view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The view must sit inside a RecyclerView; the loop climbs parents until it reaches the
        // RecyclerView's direct child.
        return v;
    }
}
