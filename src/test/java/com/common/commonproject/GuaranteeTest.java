/*
 * Drives the guarantee screens end to end against the seeded server store, then reads that store
 * back to check what each screen saved or deleted. Each test logs in as a role, opens a list, form
 * or detail activity, and answers pickers by replaying their results through Robolectric's
 * shadowOf(...).receiveResult. The helpers share AppTestBase's server and its store. The store
 * starts with seven guarantees, so a newly saved form always becomes record 8. Store edits and the
 * signed() call have to happen before the screen that reads them is opened, because the form loads
 * the user's details when it starts.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.main.activity.AccessoryActivity;
import com.common.commonproject.modules.main.activity.AreaSearchActivity;
import com.common.commonproject.modules.main.activity.CalendarSearchActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.GuaranteeActivity;
import com.common.commonproject.modules.main.activity.GuaranteeAddActivity;
import com.common.commonproject.modules.main.activity.GuaranteeDetailActivity;
import com.common.commonproject.modules.main.activity.GuaranteeKeywordSearchActivity;
import com.common.commonproject.modules.main.activity.GuaranteeQuanActivity;
import com.common.commonproject.modules.main.activity.GuaranteeQuanSearchActivity;
import com.common.commonproject.modules.main.activity.GuaranteeSearchActivity;
import com.common.commonproject.modules.main.activity.GuaranteeSelectConsultActivity;
import com.common.commonproject.modules.main.activity.MyGuaranteeSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Guarantees: lists and search, the form, its pickers, the detail. */
public class GuaranteeTest extends AppTestBase {

    /**
     * The list-style activities used here (quan, search, area and keyword pickers) all show their
     * results in a RecyclerView with the id recycler.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler);
    }

    /**
     * The condition is true only when an adapter is set and its size equals n exactly, so a list
     * holding more rows than expected also fails. The null check keeps adapterSize from being
     * called before the fragment or activity has set an adapter.
     */
    private static void loaded(RecyclerView rv, int n) {
        until(n + " rows", () -> rv.getAdapter() != null && adapterSize(rv) == n);
    }

    /** Picks a choice in a popup window (the add and edit menus). */
    private static void popup(int id) {
        // A menu must already be open (ll_add on the list, fl_toobar_right on the detail), or
        // there is no popup to look up the choice in.
        click(popup().findViewById(id));
    }

    /** Confirms the app's NormalTipDialog and returns its text. */
    private static String confirm(Activity a) {
        // idle() comes first so the dialog fragment is committed before the lookup by its tag. If
        // no dialog with that tag is showing, d is null and the next line throws.
        idle();
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("FlowerTipDialog");
        // The text is read before tv_right is clicked, because the click confirms and closes the
        // dialog.
        String content = text(d.getView(), R.id.tv_content);
        click(d.getView().findViewById(R.id.tv_right));
        return content;
    }

    /** Taps a form row and answers its picker with the extras that picker sets. */
    private static void pick(Activity form, int rowId, Class<?> picker, Intent result) {
        // The result is replayed against the very intent the form started, so the form's result
        // handler sees its own request. The caller must put in the extras that picker would
        // return, for example content alone for the creditor, or content and id for the debtor.
        click(form, rowId);
        Intent started = assertStarted(form, picker);
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, result);
        // Lets the form apply the result to its row before the test reads the text back.
        idle();
    }

    /**
     * Picker result carrying a display name and a record id. For example, result("上海宏达建设有限公司", 1)
     * names the debtor and sets customer id 1.
     */
    private static Intent result(String content, int id) {
        return new Intent().putExtra("content", content).putExtra("id", id);
    }

    /**
     * Reads GuaranteeActivity's private fragmentList by reflection. Its order matches the tabs in
     * magic_indicator: for the salesman, index 0 is 已提交, 1 is 已下单, 2 is 已作废 and 3 is 草稿箱.
     */
    @SuppressWarnings("unchecked")
    private static List<BaseRefreashFragment> pages(Activity g) throws Exception {
        Field f = GuaranteeActivity.class.getDeclaredField("fragmentList");
        f.setAccessible(true);
        return (List<BaseRefreashFragment>) f.get(g);
    }

    /** The main screen of a role, with its permissions loaded. */
    private Activity mainWithRights(String mobile, int userType) {
        // The main screen counts as ready only when the vp pager has an adapter and
        // BaseApplication.mAuthorityBeans is non-empty. Screens opened afterwards therefore find
        // the authority list already loaded.
        return main(mobile, userType, m -> ((ViewPager) m.findViewById(R.id.vp)).getAdapter() != null && !BaseApplication.mAuthorityBeans.isEmpty());
    }

    private Activity guaranteeList(String mobile, int userType) {
        Activity main = mainWithRights(mobile, userType);
        click(main, R.id.guarantee);
        return next(main, GuaranteeActivity.class);
    }

    private JsonObject guarantee(int id) {
        // Returns null once the record has been removed, which the delete checks rely on.
        return server.store.get("guarantees", id);
    }

    private String signed(String mobile) {
        // The one-byte file lets the signature URL resolve on the server. The URL is stored as the
        // user's electronicSign, and a submitted guarantee copies it (checked in the full-form
        // test).
        server.files.put("sign.png", new byte[]{1});
        String url = server.baseUrl() + "/upload/sign.png";
        server.store.find("users", "mobile", mobile).addProperty("electronicSign", url);
        return url;
    }

    private Activity form(String type, int id) {
        // type add_guaratee opens the full form and ele_book opens the book-only form with the
        // content section hidden. An id of -1 starts a new record; any other id loads that stored
        // record. The form is ready once the user's name has been filled in.
        Activity form = start(GuaranteeAddActivity.class, new Intent().putExtra("type", type).putExtra("id", id));
        until("user info", () -> !text(form, R.id.guarantee_name).isEmpty());
        return form;
    }

    /** Adds a photo through the picture picker stand-in and waits for its upload. */
    private static void addPhoto(Activity form) throws Exception {
        // The last item of book_recyclerview is the add tile, so with n items there are n-1
        // photos.
        RecyclerView book = form.findViewById(R.id.book_recyclerview);
        int n = book.getAdapter().getItemCount();
        click(row(book, n - 1).findViewById(R.id.iv_photo));
        // The picture picker is built from the intent the form started, so it runs with the form's
        // own request.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        File png = new File(picker.getCacheDir(), "photo.png");
        // A four-byte file that starts with the PNG signature is enough to serve as the picked
        // image.
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picker's result goes to whatever the picker itself started. The form then expects
        // exactly one more item once the upload finishes; for example, an empty book goes from 1
        // item (the tile) to 2.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        returnTo(form, picker);
        until("uploaded", () -> book.getAdapter().getItemCount() == n + 1);
    }

    private static void chooseComponent(Activity form, int which) {
        click(form, R.id.rl_component);
        // rl_component opens a support AlertDialog list, and the test clicks the entry at index
        // which through the list's own adapter view.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        idle();
    }

    /**
     * Fills the model, unit price and quantity of item row i. The row's total is price times
     * quantity; for example, 35.5 and 40 give 1420.0.
     */
    private static void fillRow(RecyclerView rows, int i, String model, String price, String num) {
        View r = row(rows, i);
        type(r, R.id.item_standard, model);
        type(r, R.id.item_price, price);
        type(r, R.id.item_num, num);
    }

    @Test
    public void listsByStatusDeleteADraftAndOpenBothForms() throws Exception {
        Activity g = guaranteeList("13800000003", 3);
        // A salesman (user type 3) sees four tabs, draft box last.
        assertEquals(Arrays.asList("已提交", "已下单", "已作废", "草稿箱"), texts(g.findViewById(R.id.magic_indicator)));
        List<BaseRefreashFragment> pages = pages(g);
        loaded(pages.get(0).recyclerView, 2);
        List<String> submitted = texts(pages.get(0).recyclerView);
        assertTrue(submitted.containsAll(Arrays.asList("担保书编号: DB202403010001", "滨江花园二期", "上海宏达建设有限公司", "挤塑板", "4560.00", "已提交")));
        assertEquals("临港物流园", text(row(pages.get(0).recyclerView, 0), R.id.project_name));
        loaded(pages.get(1).recyclerView, 1);
        assertTrue(texts(pages.get(1).recyclerView).contains("虹桥商务中心"));
        loaded(pages.get(2).recyclerView, 1);
        assertTrue(texts(pages.get(2).recyclerView).contains("已作废"));

        RecyclerView drafts = pages.get(3).recyclerView;
        loaded(drafts, 2);
        assertFalse(texts(drafts).contains("草稿箱"));
        // Row 1 of the draft box is record 5 and row 0 is record 6. Deleting row 1 has to leave
        // record 6 untouched.
        click(row(drafts, 1).findViewById(R.id.delete));
        assertEquals("确定删除此草稿箱吗?", confirm(g));
        until("draft deleted", () -> guarantee(5) == null);
        loaded(drafts, 1);
        assertNotNull(guarantee(6));

        click(g, R.id.ll_add);
        popup(R.id.ele_book);
        Activity ele = next(g, GuaranteeAddActivity.class);
        // The ele_book entry hides the content section, while add_guaratee shows it with the
        // project row still at its placeholder.
        assertEquals(View.GONE, ele.findViewById(R.id.content).getVisibility());
        click(g, R.id.ll_add);
        popup(R.id.add_guaratee);
        Activity full = next(g, GuaranteeAddActivity.class);
        assertEquals(View.VISIBLE, full.findViewById(R.id.content).getVisibility());
        assertEquals("相关项目名称", text(full, R.id.consult_name));
    }

    @Test
    public void fullFormIsSubmittedWithRowsPhotoAndStoredSignature() throws Exception {
        loginAs("13800000003", 3);
        String sign = signed("13800000003");
        // A real enquiry is inserted so the project picked later refers to an existing record.
        JsonObject enquiry = server.store.insert("enquiries", server.json("projectName", "滨江花园三期", "customerId", 1));
        int enquiryId = enquiry.get("id").getAsInt();
        Activity form = form("add_guaratee", -1);
        assertEquals("张三", text(form, R.id.guarantee_name));

        pick(form, R.id.rl_quan, GuaranteeQuanActivity.class, new Intent().putExtra("content", "华东建材有限公司"));
        pick(form, R.id.rl_wu, CalendarSearchActivity.class, result("上海宏达建设有限公司", 1));
        chooseComponent(form, 0);
        pick(form, R.id.rl_product_name, GuaranteeSearchActivity.class, new Intent().putExtra("content", "挤塑板"));
        type(form, R.id.level, "B1");
        pick(form, R.id.rl_brand, GuaranteeSearchActivity.class, new Intent().putExtra("content", "金盾"));
        pick(form, R.id.relate, GuaranteeSelectConsultActivity.class, result("滨江花园三期", enquiryId).putExtra("oaType", "我的项目"));
        addPhoto(form);

        RecyclerView rows = form.findViewById(R.id.recyclerview_item);
        fillRow(rows, 0, "XPS-30", "35.5", "40");
        // 35.5 × 40 = 1420.0 for the first row. The second row, 40 × 10 = 400, makes the goods
        // total 1820; adding 80 of accessories gives the creditor price 1900 checked below.
        assertEquals("1420.0", text(row(rows, 0), R.id.total));
        click(form, R.id.add_button);
        fillRow(rows, 1, "XPS-50", "40", "10");
        type(form, R.id.volume, "50");
        type(form, R.id.total_price, "1820");
        type(form, R.id.accessory_price, "80");
        type(form, R.id.zhai_price, "1900");
        type(form, R.id.deliver_address, "上海市浦东新区张江路88号");
        type(form, R.id.deliver_person, "陈工");
        type(form, R.id.phone, "13900001111");
        type(form, R.id.remark, "月底前交货");
        click(form, R.id.submit);
        until("submitted", form::isFinishing);
        assertEquals("保存成功", toast());

        // Seven seeded guarantees, so the submitted form is record 8, saved with status 1
        // (submitted) and type 1 (full form). Component index 0 is stored as 买断.
        JsonObject g = guarantee(8);
        assertEquals(1, g.get("status").getAsInt());
        assertEquals(1, g.get("type").getAsInt());
        assertEquals("滨江花园三期", str(g, "title"));
        assertEquals(sign, str(g, "electronicSign"));
        assertEquals("买断", str(g, "creditorConstitute"));
        assertEquals(1900, g.get("creditorPrice").getAsInt());
        assertEquals(1, g.getAsJsonArray("fileList").size());
        assertTrue(str(g, "fileList").contains(server.baseUrl() + "/upload/"));
        JsonArray items = JsonParser.parseString(str(g, "productDetailJson")).getAsJsonArray();
        assertEquals(2, items.size());
        assertEquals("XPS-30", items.get(0).getAsJsonObject().get("model").getAsString());
        assertEquals("XPS-50", items.get(1).getAsJsonObject().get("model").getAsString());
        assertEquals("挤塑板", items.get(1).getAsJsonObject().get("name").getAsString());

        Activity list = start(GuaranteeActivity.class, null);
        RecyclerView submitted = pages(list).get(0).recyclerView;
        // The new record makes three submitted guarantees, and it is listed first.
        loaded(submitted, 3);
        assertEquals("滨江花园三期", text(row(submitted, 0), R.id.project_name));
    }

    @Test
    public void pickersReturnTheirValuesToTheForm() {
        signed("13800000003");
        loginAs("13800000003", 3);
        Activity form = form("add_guaratee", -1);

        // Creditor picker: four entries, and the search for 浙江 narrows them to one. The choice
        // travels back through the search screen and then the picker to reach the form.
        click(form, R.id.rl_quan);
        Activity quan = next(form, GuaranteeQuanActivity.class);
        loaded(list(quan), 4);
        click(quan, R.id.fl_toobar_right);
        Activity quanSearch = next(quan, GuaranteeQuanSearchActivity.class);
        search(quanSearch, "浙江");
        loaded(list(quanSearch), 1);
        click(row(list(quanSearch), 0));
        returnTo(quan, quanSearch);
        returnTo(form, quan);
        assertEquals("浙江新型墙材有限公司", text(form, R.id.quan));

        click(form, R.id.rl_brand);
        Activity brands = next(form, GuaranteeSearchActivity.class);
        loaded(list(brands), 3);
        click(row(list(brands), 1));
        returnTo(form, brands);
        assertEquals("长城", text(form, R.id.brand));

        click(form, R.id.rl_product_name);
        Activity products = next(form, GuaranteeSearchActivity.class);
        loaded(list(products), 4);
        click(products, R.id.fl_toobar_right);
        Activity keyword = next(products, GuaranteeKeywordSearchActivity.class);
        search(keyword, "岩棉");
        loaded(list(keyword), 1);
        click(row(list(keyword), 0));
        returnTo(products, keyword);
        returnTo(form, products);
        assertEquals("岩棉板", text(form, R.id.product_name));

        // The debtor must be picked before the project, because the project picker is started with
        // the debtor's id as customerId (4 here).
        pick(form, R.id.rl_wu, CalendarSearchActivity.class, result("苏州园区建设集团", 4));
        click(form, R.id.relate);
        Intent toProjects = shadowOf(form).getNextStartedActivity();
        assertEquals(4, toProjects.getIntExtra("customerId", 0));
        // With oaType 跨局项目, the area row is shown on the form.
        shadowOf(form).receiveResult(toProjects, Activity.RESULT_OK, result("苏州工业园厂房", 5).putExtra("oaType", "跨局项目"));
        idle();
        assertEquals("苏州工业园厂房", text(form, R.id.relate));
        assertTrue(form.findViewById(R.id.rl_area).isShown());

        click(form, R.id.rl_area);
        Activity areas = next(form, AreaSearchActivity.class);
        loaded(list(areas), 2);
        RecyclerView inner = row(list(areas), 0).findViewById(R.id.recycler);
        // Each area group lists its heading followed by its regions. Row 1 of the inner list of
        // the first group is 江苏.
        assertEquals(Arrays.asList("华东局", "上海", "江苏", "浙江"), texts(row(list(areas), 0)));
        click(row(inner, 1));
        returnTo(form, areas);
        assertEquals("江苏", text(form, R.id.tv_area));

        // Saving as a draft stores status 3 and becomes record 8. regionId, customerId and
        // creditorName come from the area, debtor and creditor picks above.
        click(form, R.id.drafts);
        until("draft saved", form::isFinishing);
        JsonObject draft = guarantee(8);
        assertEquals(3, draft.get("status").getAsInt());
        assertEquals(12, draft.get("regionId").getAsInt());
        assertEquals(4, draft.get("customerId").getAsInt());
        assertEquals("浙江新型墙材有限公司", str(draft, "creditorName"));
    }

    @Test
    public void detailShowsTheGuaranteeItsFilesAndContractThenEditsAndDeletes() throws Exception {
        signed("13800000003");
        Activity g = guaranteeList("13800000003", 3);
        RecyclerView submitted = pages(g).get(0).recyclerView;
        loaded(submitted, 2);
        // Row 1 of the submitted tab is record 1, DB202403010001, whose contract is contract 1.
        click(row(submitted, 1));
        Activity detail = next(g, GuaranteeDetailActivity.class);
        until("detail", () -> "DB202403010001".equals(text(detail, R.id.num)));
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.containsAll(Arrays.asList("担保书详情", "已提交", "滨江花园二期", "2024-03-01", "华东建材有限公司", "上海宏达建设有限公司",
                "张三", "13800000003", "XPS-30", "XPS-50", "35.5", "3550", "710", "120.00", "4560.00", "分两批交货")));

        click(detail, R.id.accessory);
        Activity files = next(detail, AccessoryActivity.class);
        assertEquals(2, ((RecyclerView) files.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(detail, R.id.contract);
        Intent contract = assertStarted(detail, ContractManagerDetailActivity.class);
        assertEquals(1, contract.getIntExtra("id", 0));

        click(detail, R.id.fl_toobar_right);
        popup(R.id.ele_book);
        // The detail's ele_book menu entry reopens record 1 in the form. In this edit mode the
        // drafts button is hidden and both item rows are loaded.
        Activity edit = next(detail, GuaranteeAddActivity.class);
        until("record and signature loaded", () -> "B1".equals(text(edit, R.id.level)) && !text(edit, R.id.guarantee_name).isEmpty());
        assertEquals(View.GONE, edit.findViewById(R.id.drafts).getVisibility());
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.recyclerview_item)).getAdapter().getItemCount());
        type(edit, R.id.remark, "改为一次交货");
        click(edit, R.id.submit);
        until("updated", edit::isFinishing);
        assertEquals("改为一次交货", str(guarantee(1), "remark"));
        // back on the detail: it reloads, each item still once (heading + 2 rows per column)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        until("detail reloaded", () -> "改为一次交货".equals(text(detail, R.id.remark)));
        assertEquals(3, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.horizontal_ll)).getChildAt(1)).getChildCount());
        // A fresh detail started with the same intent must show the saved remark as well.
        Activity again = start(GuaranteeDetailActivity.class, detail.getIntent());
        until("reloaded", () -> "改为一次交货".equals(text(again, R.id.remark)));

        click(again, R.id.fl_toobar_right);
        popup(R.id.delete_guaratee);
        // Confirming removes record 1 on the server and closes the detail.
        assertEquals("确定要删除担保书吗？", confirm(again));
        until("deleted", again::isFinishing);
        assertNull(guarantee(1));
    }

    @Test
    public void searchFindsAllStatusesAndOpensDraftsInTheForm() {
        Activity g = guaranteeList("13800000003", 3);
        click(g, R.id.iv_toolbar_right2);
        Activity search = next(g, MyGuaranteeSearchActivity.class);
        // 临港 matches two records in different statuses. Row 0 is draft 5, which opens in the form
        // as ele_book. Row 1 opens the detail with type 2.
        search(search, "临港");
        RecyclerView found = list(search);
        loaded(found, 2);
        assertTrue(texts(found).containsAll(Arrays.asList("临港物流园", "已提交", "删除")));
        click(row(found, 0));
        Intent draft = assertStarted(search, GuaranteeAddActivity.class);
        assertEquals("ele_book", draft.getStringExtra("type"));
        assertEquals(5, draft.getIntExtra("id", 0));
        click(row(found, 1));
        Intent detail = assertStarted(search, GuaranteeDetailActivity.class);
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void formChecksRequiredFieldsInOrderAndAnEmptyDraft() {
        loginAs("13800000003", 3);
        Activity form = form("add_guaratee", -1);
        click(form, R.id.drafts);
        // An empty draft is refused, so the store keeps its seven records.
        assertEquals("没有填写", toast());
        // Submit reports only the first missing field, in this order. After each message the loop
        // fills that field. The eighth pass has nothing left to fill and stops at the missing
        // photo, so messages has one more entry than fills.
        String[] messages = {"请输入债权人", "请选择债务人", "请选择债权构成", "请选择产品", "请输入等级", "请选择品牌", "请选择项目", "请上传担保书"};
        Runnable[] fills = {
                () -> pick(form, R.id.rl_quan, GuaranteeQuanActivity.class, new Intent().putExtra("content", "华东建材有限公司")),
                () -> pick(form, R.id.rl_wu, CalendarSearchActivity.class, result("上海宏达建设有限公司", 1)),
                () -> chooseComponent(form, 2),
                () -> pick(form, R.id.rl_product_name, GuaranteeSearchActivity.class, new Intent().putExtra("content", "挤塑板")),
                () -> type(form, R.id.level, "B1"),
                () -> pick(form, R.id.rl_brand, GuaranteeSearchActivity.class, new Intent().putExtra("content", "金盾")),
                () -> pick(form, R.id.relate, GuaranteeSelectConsultActivity.class, result("滨江花园二期", 1)),
        };
        for (int i = 0; i < messages.length; i++) {
            click(form, R.id.submit);
            assertEquals(messages[i], toast());
            if (i < fills.length) fills[i].run();
        }
        assertEquals("（空）", text(form, R.id.component));
        // Every submit above was refused, so no record was added.
        assertEquals(7, server.store.all("guarantees").size());

        // 草稿里已有附件，但用户还没有电子签章
        Activity draft = form("add_guaratee", 6);
        until("draft loaded", () -> "B1".equals(text(draft, R.id.level)));
        click(draft, R.id.submit);
        assertEquals("电子签章无效，请重新填写", toast());
        assertFalse(draft.isFinishing());
    }

    @Test
    public void itemRowsKeepOneRowLimitDecimalsAndPhotosStopAtSix() {
        loginAs("13800000003", 3);
        Activity form = form("add_guaratee", -1);
        RecyclerView rows = form.findViewById(R.id.recyclerview_item);
        // Deleting the only item row is refused with a toast.
        click(row(rows, 0).findViewById(R.id.delete));
        assertEquals("不能全部删除", toast());
        EditText price = row(rows, 0).findViewById(R.id.item_price), num = row(rows, 0).findViewById(R.id.item_num);
        // The price field's input rules: 05 becomes 0, a lone dot becomes 0., and at most five
        // decimals are kept (1.2345678 becomes 1.23456).
        price.setText("05");
        assertEquals("0", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("1.2345678");
        assertEquals("1.23456", price.getText().toString());
        TextView total = row(rows, 0).findViewById(R.id.total);
        // The total shows -- until both price and quantity are set; 2.5 × 4 = 10.0.
        assertEquals("--", total.getText().toString());
        price.setText("2.5");
        num.setText("4");
        assertEquals("10.0", total.getText().toString());
        click(form, R.id.add_button);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(row(rows, 1).findViewById(R.id.delete));
        assertEquals(1, rows.getAdapter().getItemCount());
        // Deleting the added row 1 leaves row 0's price unchanged.
        assertEquals("2.5", text(row(rows, 0), R.id.item_price));

        // An ele_book draft with six stored photos and an empty debtorName, inserted to test the
        // photo limit.
        JsonObject six = server.store.insert("guarantees", server.json("status", 3, "type", 2, "salesmanId", 1, "createTime", 0L,
                "debtorName", "", "enquiryTitle", "", "productDetailJson", "",
                "fileList", Arrays.asList("/a/1.jpg", "/a/2.jpg", "/a/3.jpg", "/a/4.jpg", "/a/5.jpg", "/a/6.jpg")));
        Activity full = form("ele_book", six.get("id").getAsInt());
        RecyclerView book = full.findViewById(R.id.book_recyclerview);
        // Six photos plus the add tile give 7 items. The empty debtor name makes the debtor row
        // show its placeholder 选择.
        until("photos", () -> book.getAdapter().getItemCount() == 7);
        assertEquals("选择", text(full, R.id.wu));
        // With six photos, tapping the tile only shows a toast and starts no picker.
        click(row(book, 6).findViewById(R.id.iv_photo));
        assertEquals("照片最多不能超过六张", toast());
        assertNull(shadowOf(full).getNextStartedActivity());
        click(row(book, 0).findViewById(R.id.iv_delete));
        // Deleting one photo leaves 5 photos plus the tile, so the saved fileList holds 5.
        assertEquals(6, book.getAdapter().getItemCount());
        click(full, R.id.drafts);
        until("saved", full::isFinishing);
        assertEquals(5, guarantee(six.get("id").getAsInt()).getAsJsonArray("fileList").size());
    }

    @Test
    public void draftsReopenInTheirFormAndAreSavedInPlace() throws Exception {
        Activity g = guaranteeList("13800000003", 3);
        RecyclerView drafts = pages(g).get(3).recyclerView;
        loaded(drafts, 2);
        // Draft row 1 is record 5, an ele_book draft, so it opens with the content section hidden.
        click(row(drafts, 1));
        Activity ele = next(g, GuaranteeAddActivity.class);
        until("draft loaded", () -> "上海临港置业有限公司".equals(text(ele, R.id.wu)));
        assertEquals(View.GONE, ele.findViewById(R.id.content).getVisibility());
        assertEquals(View.VISIBLE, ele.findViewById(R.id.drafts).getVisibility());
        type(ele, R.id.level, "A");
        click(ele, R.id.drafts);
        until("saved", ele::isFinishing);
        // Saving writes into record 5 in place: its status stays 3 (draft) and the store still has
        // seven records.
        assertEquals("A", str(guarantee(5), "productLevel"));
        assertEquals(3, guarantee(5).get("status").getAsInt());
        assertEquals(7, server.store.all("guarantees").size());

        click(row(drafts, 0));
        Activity full = next(g, GuaranteeAddActivity.class);
        until("rows loaded", () -> "三期备货".equals(text(full, R.id.remark)));
        assertEquals(View.VISIBLE, full.findViewById(R.id.content).getVisibility());
        // Draft row 0 is a full-form draft whose item rows are loaded, with the quantity shown as
        // 30.0.
        assertEquals("30.0", text(row(full.findViewById(R.id.recyclerview_item), 0), R.id.item_num));
    }

    @Test
    public void managersSeeEveryonesSubmittedAndOrderedButCannotAddEditOrDelete() throws Exception {
        Activity g = guaranteeList("13800000004", 4);
        // A manager (user type 4) sees only the submitted and ordered tabs, and the toolbar add
        // icon is hidden.
        assertEquals(Arrays.asList("已提交", "已下单"), texts(g.findViewById(R.id.magic_indicator)));
        assertEquals(View.GONE, g.findViewById(R.id.iv_toolbar_a).getVisibility());
        RecyclerView submitted = pages(g).get(0).recyclerView;
        // The manager's submitted list has three rows, including other salesmen's guarantees.
        loaded(submitted, 3);
        assertTrue(texts(submitted).contains("苏州工业园厂房"));

        click(row(submitted, 2));
        Activity detail = next(g, GuaranteeDetailActivity.class);
        until("detail", () -> "DB202403010001".equals(text(detail, R.id.num)));
        click(detail, R.id.fl_toobar_right);
        popup(R.id.ele_book);
        // Both menu entries are refused with permission toasts. Nothing is started and record 1 is
        // not deleted.
        assertEquals("暂无编辑权限", toast());
        click(detail, R.id.fl_toobar_right);
        popup(R.id.delete_guaratee);
        assertEquals("暂无删除权限", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(guarantee(1));
    }

    @Test
    public void detailOffersEditOnlyWhenSubmittedAndShowsWhatTheRecordHas() {
        mainWithRights("13800000003", 3);
        // Record 3 has been ordered: the detail shows no toolbar menu and does show the contract
        // row.
        Activity ordered = start(GuaranteeDetailActivity.class, new Intent().putExtra("id", 3).putExtra("type", 1));
        until("ordered", () -> "已下单".equals(text(ordered, R.id.status)));
        assertFalse(ordered.findViewById(R.id.fl_toobar_right).isShown());
        assertTrue(ordered.findViewById(R.id.contract).isShown());

        // Record 2 is a submitted ele_book guarantee: the menu shows, while the product table and
        // contract rows stay hidden.
        Activity ele = start(GuaranteeDetailActivity.class, new Intent().putExtra("id", 2).putExtra("type", 2));
        until("submitted", () -> "已提交".equals(text(ele, R.id.status)));
        assertTrue(ele.findViewById(R.id.fl_toobar_right).isShown());
        assertFalse(ele.findViewById(R.id.horizontal_view).isShown());
        assertFalse(ele.findViewById(R.id.contract).isShown());

        Activity voided = start(GuaranteeDetailActivity.class, new Intent().putExtra("id", 4).putExtra("type", 2));
        until("voided", () -> "已作废".equals(text(voided, R.id.status)));
        // Voided record 4 has no attachments, so tapping accessory only shows a toast.
        click(voided, R.id.accessory);
        assertEquals("没有附件", toast());

        // 已被别处删除时，删除给出服务端的消息
        server.store.delete("guarantees", 2);
        click(ele, R.id.fl_toobar_right);
        popup(R.id.delete_guaratee);
        confirm(ele);
        // The confirmed delete on the missing record shows the server's message, and the detail
        // stays open.
        until("server message", () -> "担保书不存在".equals(toast()));
        assertFalse(ele.isFinishing());
    }
}
