/*
 * Runs the product catalogue, quality feedback and freight screens against the seeded test server,
 * in two groups. One group starts from the main screen; the other checks rules and error paths by
 * starting activities directly after loginAs. Tests change server routes, permissions or store
 * records first, then wait for the UI and check visible texts, toasts, started Intents and the
 * records the app posted. Adding a photo runs the picker activity under Robolectric, serves it a
 * content Uri backed by an in-memory JPEG, and passes the picker's result back to the form.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.main.activity.FreightManagerActivity;
import com.common.commonproject.modules.product.ProductListActivity;
import com.common.commonproject.modules.qualityfeedback.CustomerFeedBackActivity;
import com.common.commonproject.modules.qualityfeedback.addfeedback.AddFeedBackActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Product catalogue and detail, quality feedback (lists, detail, submit) and freight lists. */
public class ProductTest extends AppTestBase {

    // ---- jobs, from the main screen ----

    @Test
    public void catalogueShowsCategoriesAndProductsAndOpensDetail() {
        // home() returns only once BaseApplication.mAuthorityBeans has been filled.
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.project_introduce));
        ProductListActivity list = (ProductListActivity) follow(main);
        ViewPager pager = list.findViewById(R.id.mViewPager);
        // The adapter and the current page are checked before counting rows, because both appear
        // only after loading. The 全部 page lists all six seeded products.
        until("all products", () -> pager.getAdapter() != null && page(pager) != null
                && adapterSize(page(pager).findViewById(R.id.mRecycler)) == 6);
        // The indicator's texts are the category tabs, in order, led by 全部.
        assertEquals("[全部, 防水卷材, 防水涂料, 保温材料]", texts(list.findViewById(R.id.mIndicator)).toString());

        click(list.findViewById(R.id.mIndicator), "防水涂料");
        until("coatings", () -> texts(page(pager)).contains("单组份聚氨酯防水涂料"));
        // Each product row yields three texts: title, category and summary. Two coatings therefore
        // give six texts.
        assertEquals(Arrays.asList("单组份聚氨酯防水涂料", "防水涂料", "涂膜致密，延伸率高", "双组份聚氨酯防水涂料", "防水涂料", "反应固化，耐水耐碱"),
                texts(page(pager)));

        clickRow(page(pager).findViewById(R.id.mRecycler), "单组份聚氨酯防水涂料");
        Activity detail = follow(list);
        RecyclerView recommended = detail.findViewById(R.id.rv_recommand);
        until("detail", () -> texts(detail.findViewById(R.id.tv_title)).contains("单组份聚氨酯防水涂料")
                && recommended.getAdapter().getItemCount() == 3);
        // The description is loaded with loadDataWithBaseURL, and the shadow records the last such
        // call for inspection.
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body><p>适用于卫生间、厨房、阳台。</p></body>"));
        // 推荐：推荐的产品（当前产品不是推荐的）
        clickRow(recommended, "安筑防水卷材SBS改性沥青防水卷材（耐根穿刺）");
        Activity other = follow(detail);
        until("recommended detail", () -> texts(other.findViewById(R.id.tv_title)).contains("SBS改性沥青防水卷材（耐根穿刺）"));
        // The first product has three recommendations. On the recommended product's own detail,
        // that product is left out, so only two remain.
        until("others recommended", () -> ((RecyclerView) other.findViewById(R.id.rv_recommand)).getAdapter().getItemCount() == 2);

        // a refused category list says why
        server.route("GET", "/api/material/category/list", q -> { throw StubServer.fail("分类维护中"); });
        start(ProductListActivity.class, new Intent());
        until("refusal shown", () -> "分类维护中".equals(toast()));
    }

    @Test
    public void feedbackListsShowPendingAndProcessedAndOpenDetail() {
        Activity main = home("13800000004", 4);
        tap(main.findViewById(R.id.quality_return));
        Activity list = follow(main);
        ViewPager pager = list.findViewById(R.id.mViewPager);
        until("pending", () -> texts(page(pager)).contains("卷材搭接处起鼓"));
        // A pending row shows number, time, type, product label, product and content, in that
        // order.
        assertEquals(Arrays.asList("反馈单号：FK201905060001", "2019-05-06 10:20", "质量反馈", "产品名称：", "SBS弹性体改性沥青防水卷材", "卷材搭接处起鼓"),
                texts(page(pager)));
        click(list.findViewById(R.id.mIndicator), "已处理");
        until("processed", () -> texts(page(pager)).contains("发货单与实际数量不符"));

        // The test switches back to 待处理 first, so the row tap lands on the pending page's list.
        click(list.findViewById(R.id.mIndicator), "待处理");
        clickRow(page(pager).findViewById(R.id.mRecycler), "卷材搭接处起鼓");
        Activity detail = follow(list);
        assertEquals("反馈详情", text(detail, R.id.tv_toolbar_center));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待处理", "FK201905060001", "2019-05-06 10:20", "质量反馈", "SBS弹性体改性沥青防水卷材", "卷材搭接处起鼓")));
        // A pending entry has no handling yet, so cons_middle stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.cons_middle).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mRecycler)).getAdapter().getItemCount());
    }

    // under native graphics, as the start command runs: the picked photo is decoded for real
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitsQualityFeedbackWithProductAndPhoto() {
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.quality_return));
        Activity list = follow(main);
        tap(list.findViewById(R.id.ll_add));
        Activity add = follow(list);

        tap(add.findViewById(R.id.tv_feedback_type));
        // tv_quality picks the quality type. The form then requires a product, unlike tv_issue
        // below.
        tap(popup().findViewById(R.id.tv_quality));
        tap(add.findViewById(R.id.tv_select_product));
        // The selector steps through two listing levels before products appear in its list.
        pick("华固");
        pick("SBS改性沥青卷材");
        // the 子分类 tab asks again for the products of the picked category
        until("products", () -> texts(popup()).contains("SBS弹性体改性沥青防水卷材"));
        // The adapter's current data list is kept as a reference for the identity check below.
        BaseQuickAdapter products = (BaseQuickAdapter) ((RecyclerView) popup().findViewById(R.id.mRecycler)).getAdapter();
        List<?> shown = products.getData();
        click(popup().findViewById(R.id.mIndicator), "子分类");
        // Waiting for a different list object shows that the 子分类 tab fetched again, rather than
        // only redrawing the same data.
        until("asked again", () -> products.getData() != shown);
        pick("SBS弹性体改性沥青防水卷材");
        // Picking a product closes the selector and writes its name into tv_select_product.
        assertFalse(popupWindow().isShowing());
        assertEquals("SBS弹性体改性沥青防水卷材", text(add, R.id.tv_select_product));
        type(add, R.id.et_content, "卷材表面有裂纹");
        addPhoto(add);

        tap(add.findViewById(R.id.ll_add));
        // The form finishes itself once the submission succeeds.
        until("submitted", add::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject f = last("feedbacks");
        assertEquals("卷材表面有裂纹", str(f, "content"));
        // The quality type is stored as "2"; the issue type in the next group stores "1".
        assertEquals("2", str(f, "type"));
        assertEquals("SBS弹性体改性沥青防水卷材", str(f.getAsJsonArray("materialList").get(0).getAsJsonObject(), "title"));
        // The photo was uploaded first, so the feedback refers to it by a URL under /upload/ on
        // the test server.
        assertTrue(str(f.getAsJsonArray("fileModelList").get(0).getAsJsonObject(), "url").startsWith(server.baseUrl() + "/upload/"));

        // A fresh list screen must show the new entry on its first page.
        Activity again = start(CustomerFeedBackActivity.class, new Intent());
        until("new feedback listed", () -> texts(page(again.findViewById(R.id.mViewPager))).contains("卷材表面有裂纹"));
    }

    @Test
    public void freightListsShowBothKindsAndOpenDetail() {
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.freight_manager));
        Activity freight = follow(main);
        ViewPager pager = freight.findViewById(R.id.view_pager);
        until("marketing", () -> texts(page(pager)).contains("YF20190501001"));
        // A marketing freight row shows its number and date, then label–value pairs for customer,
        // date, route, applicant and freight amount.
        assertEquals(Arrays.asList("YF20190501001", "2019-05-01", "客户名称", "上海浦江建设", "用车时间", "2019-05-02",
                "用车路线", "上海-苏州", "申请人", "张三", "运费(元)", "350.50"), texts(page(pager)));
        // The 样品 tab lists two entries; the first of them is opened.
        click(freight.findViewById(R.id.magic_indicator), "样品");
        until("specimen", () -> texts(page(pager)).containsAll(Arrays.asList("YF20190503002", "YF20190510003")));

        clickRow(page(pager).findViewById(R.id.recycler), "YF20190503002");
        Activity detail = follow(freight);
        until("detail", () -> texts(detail).contains("杭州城建集团"));
        assertTrue(texts(detail).containsAll(Arrays.asList("运费详情", "2019-05-03", "样品送检", "DB2000002")));
    }

    // ---- rules and error paths ----

    @Test
    public void feedbackFormChecksEachFieldThenStoresIssueWithoutProduct() {
        loginAs("13800000003", 3);
        Activity add = start(AddFeedBackActivity.class, new Intent());
        tap(add.findViewById(R.id.ll_add));
        // Content is checked first, before any other field.
        assertEquals("请填写反馈内容", toast());
        TextView content = add.findViewById(R.id.et_content);
        // This builds 230 copies of one character. The field keeps only 200, shows a toast, and
        // the counter reads 200/200.
        content.setText(new String(new char[230]).replace('\0', '漏'));
        assertEquals("最多只可输入200个字哦！", toast());
        assertEquals(200, content.length());
        assertEquals("200/200", text(add, R.id.tv_limit));
        content.setText("屋面渗水");
        tap(add.findViewById(R.id.ll_add));
        // With content present, the type is checked next.
        assertEquals("请选择反馈类型", toast());

        tap(add.findViewById(R.id.tv_feedback_type));
        tap(popup().findViewById(R.id.tv_quality));
        tap(add.findViewById(R.id.ll_add));
        // The quality type also needs a product before anything else.
        assertEquals("请选择产品名称", toast());

        tap(add.findViewById(R.id.tv_feedback_type));
        tap(popup().findViewById(R.id.tv_issue));
        assertEquals("其他问题", text(add, R.id.tv_feedback_type));
        // Switching to 其他问题 hides the product section, so the product check is skipped and the
        // photo check comes next.
        assertEquals(View.GONE, add.findViewById(R.id.cons_feedback_product).getVisibility());
        tap(add.findViewById(R.id.ll_add));
        assertEquals("请至少上传一张图片", toast());

        int before = server.store.all("feedbacks").size();
        addPhoto(add);
        tap(add.findViewById(R.id.ll_add));
        until("submitted", add::isFinishing);
        // Exactly one record is added, counted against the size taken before the photo was added.
        assertEquals(before + 1, server.store.all("feedbacks").size());
        JsonObject f = last("feedbacks");
        assertEquals("1", str(f, "type"));
        // An issue entry is stored with type "1", an empty materialList and status "1".
        assertEquals(0, f.getAsJsonArray("materialList").size());
        assertEquals("1", str(f, "status"));
    }

    @Test
    public void atMostThreePhotosAndDeletingOneBringsBackTheCameraTile() {
        loginAs("13800000003", 3);
        Activity add = start(AddFeedBackActivity.class, new Intent());
        for (int i = 0; i < 3; i++) addPhoto(add);
        RecyclerView pics = add.findViewById(R.id.mRecycler);
        // Three photos plus the camera tile give four items.
        assertEquals(4, pics.getAdapter().getItemCount());
        // The tile at index 3 is the camera. Tapping it at the limit only shows a toast and starts
        // no picker.
        tap(pics.getChildAt(3).findViewById(R.id.iv_camera));
        assertEquals("最多只能长传三张哦！", toast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());

        tap(pics.getChildAt(0).findViewById(R.id.iv_delete));
        // Deleting a photo drops the count to 3.
        assertEquals(3, pics.getAdapter().getItemCount());
        settle();
        // settle lets the list lay out again, so the camera tile can be found at index 2.
        assertEquals(View.VISIBLE, pics.getChildAt(2).findViewById(R.id.iv_camera).getVisibility());
    }

    @Test
    public void processedFeedbackShowsHandlingAndIssueHidesProduct() {
        // The list is started directly rather than from the main screen, so permissions() loads
        // the permissions itself.
        loginAs("13800000005", 5);
        permissions();
        Activity list = start(CustomerFeedBackActivity.class, new Intent());
        ViewPager pager = list.findViewById(R.id.mViewPager);
        click(list.findViewById(R.id.mIndicator), "已处理");
        until("processed", () -> texts(page(pager)).contains("发货单与实际数量不符"));
        // An issue row shows only four texts, with no product line.
        assertEquals(Arrays.asList("反馈单号：FK201905080002", "2019-05-09 15:30", "问题反馈", "发货单与实际数量不符"), texts(page(pager)));

        clickRow(page(pager).findViewById(R.id.mRecycler), "发货单与实际数量不符");
        Activity detail = follow(list);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("已处理", "2019-05-09 15:30", "已补发两卷", "问题反馈")));
        // An issue entry hides both the product label and the product title on the detail screen.
        assertEquals(View.GONE, detail.findViewById(R.id.tagProductName).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void withoutPermissionsRowsOnlyToastAndAddIsHidden() {
        // Role 3 loses 用户反馈 and 运费管理 before login.
        revoke("用户反馈", 3);
        revoke("运费管理", 3);
        loginAs("13800000003", 3);
        permissions();
        Activity list = start(CustomerFeedBackActivity.class, new Intent());
        // The add button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_add).getVisibility());
        ViewPager pager = list.findViewById(R.id.mViewPager);
        until("pending", () -> texts(page(pager)).contains("卷材搭接处起鼓"));
        clickRow(page(pager).findViewById(R.id.mRecycler), "卷材搭接处起鼓");
        // Without permission, tapping a row only shows a toast; no activity is started.
        assertEquals("暂无查看权限", toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        Activity freight = start(FreightManagerActivity.class, new Intent());
        ViewPager freightPager = freight.findViewById(R.id.view_pager);
        until("marketing", () -> texts(page(freightPager)).contains("YF20190501001"));
        // Clearing toasts first makes sure the next check sees the freight screen's own toast and
        // not the earlier one.
        ShadowToast.reset();
        clickRow(page(freightPager).findViewById(R.id.recycler), "YF20190501001");
        assertEquals("暂无查看权限", toast());
        assertNull(shadowOf(freight).getNextStartedActivity());
    }

    @Test
    public void productListPagesByTen() {
        // Eight copies of material 6 join the six seeded products, for 14 in all.
        for (int i = 1; i <= 8; i++) {
            JsonObject m = server.store.get("materials", 6).deepCopy();
            m.addProperty("title", "挤塑板" + i);
            server.store.insert("materials", m);
        }
        loginAs("13800000003", 3);
        ProductListActivity list = start(ProductListActivity.class, new Intent());
        ViewPager pager = list.findViewById(R.id.mViewPager);
        until("first page", () -> pager.getAdapter() != null && page(pager) != null
                && adapterSize(page(pager).findViewById(R.id.mRecycler)) == 10);
        RecyclerView rows = page(pager).findViewById(R.id.mRecycler);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The first page holds 10 items. Scrolling to the last row loads the remaining 4, for 14.
        until("second page", () -> adapterSize(rows) == 14);
    }

    // ---- helpers ----

    /** The main screen of a seeded user, once the permissions have loaded. */
    private Activity home(String mobile, int userType) {
        return main(mobile, userType, m -> !BaseApplication.mAuthorityBeans.isEmpty());
    }

    /** Loads the signed-in user's permissions the way MainActivity does. */
    private static void permissions() {
        // Blocks on the first emission of the authority request and stores its data in the static
        // field the screens read.
        BaseApplication.mAuthorityBeans = RetrofitHelper.getInstance().userAuthority().toBlocking().first().data;
    }

    /** Taps the row of the product selector showing this title, once it is listed. */
    private static void pick(String title) {
        // The popup must be showing and list the title before the tap; otherwise the tap could hit
        // a stale list.
        until(title, () -> popupWindow() != null && popupWindow().isShowing() && texts(popup()).contains(title));
        clickRow(popup().findViewById(R.id.mRecycler), title);
    }

    /**
     * The counter gives each added photo its own content Uri, so input-stream suppliers registered
     * in one test do not collide.
     */
    private int photos;

    /** Taps the camera tile, picks a gallery image through the PictureSelector stand-in and waits for its upload. */
    private void addPhoto(Activity add) {
        RecyclerView pics = add.findViewById(R.id.mRecycler);
        int before = pics.getAdapter().getItemCount();
        // The last visible tile is the camera tile.
        tap(pics.getChildAt(pics.getChildCount() - 1).findViewById(R.id.iv_camera));
        ShadowActivity.IntentForResult toPicker = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the very Intent the form started, so it sees the form's request
        // extras.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker.intent).setup().get();
        Uri photo = Uri.parse("content://media/external/images/media/" + (++photos));
        // Reading this Uri through the content resolver yields the in-memory JPEG.
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg()));
        // The picker gets the gallery result carrying the Uri, as if an image had been chosen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The picker's result code and Intent are passed back to the form under the form's
        // original request.
        shadowOf(add).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The item count grows only once the upload has finished, so waiting on it covers the
        // upload.
        until("photo uploaded", () -> pics.getAdapter().getItemCount() > before);
        settle();
    }

    private static byte[] jpeg() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Writes an 8×8 RGB image as JPEG into memory; an IOException is turned into an
            // AssertionError.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
