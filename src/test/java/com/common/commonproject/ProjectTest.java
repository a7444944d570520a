/*
 * Drives the app's project and visit screens under Robolectric against a test server whose records
 * are read and changed through server.store, then checks both what the screens show and what the
 * store holds. Each test begins with home(), which logs in with a mobile number and user type and
 * waits until that type and its permissions are loaded. Screens are reached by tapping through and
 * following the started activity, or by starting an activity directly. A screen opened for a
 * result is run on its own and its result is handed back with receiveResult. Lists are read
 * through rows(), and asynchronous answers are awaited with until().
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.client_manager.FollowDetailActivity;
import com.common.commonproject.modules.main.activity.AddFollowActivity;
import com.common.commonproject.modules.main.activity.AllocationActivity;
import com.common.commonproject.modules.main.activity.CalendarSearchActivity;
import com.common.commonproject.modules.main.activity.ConsultActivity;
import com.common.commonproject.modules.main.activity.ConsultAddActivity2;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.activity.ConsultSearchActivity;
import com.common.commonproject.modules.main.activity.NoteAddActivity;
import com.common.commonproject.modules.main.activity.VisitActivity;
import com.common.commonproject.modules.main.activity.VisitAddActivity;
import com.common.commonproject.modules.main.activity.spread.AddShouFangActivity;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/** Projects and visit records. */
public class ProjectTest extends AppTestBase {

    // The salesman's list by status tab and category, and deleting a draft
    @Test
    public void projectListByTabAndCategoryAndDraftDelete() {
        // User type 3; the consult button opens the project list, which follow() returns as the
        // next started activity.
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.consult));
        Activity list = follow(main);
        // Tab fragment 0 is the first status tab; its first row must carry the project name before
        // anything else is checked.
        until("waiting row", () -> texts(rows(list, 0).get(0)).contains("滨江花园二期"));
        assertTrue(texts(list.findViewById(R.id.magic_indicator)).contains("草稿箱"));
        assertTrue(texts(rows(list, 0).get(0)).contains("李四区域经理分配"));

        // Switching the category on the title indicator reloads every tab; for this category tab 0
        // has no rows, so waiting for it to empty confirms the reload arrived.
        click(list.findViewById(R.id.magic_indicator_title), "局内跨地项目");
        until("category reload", () -> rows(list, 0).isEmpty());
        // Tab fragment 1 holds visited projects and must show exactly one row, for the other
        // project.
        click(list.findViewById(R.id.magic_indicator), "已拜访");
        until("visited row", () -> rows(list, 1).size() == 1 && texts(rows(list, 1).get(0)).contains("虹桥商务中心"));

        click(list.findViewById(R.id.magic_indicator), "草稿箱");
        // the tab's reload must be answered first, or its older list can come back after the delete
        until("drafts reloaded", AppTestBase::answered);
        // Tab fragment 2 is the draft tab; its first row's delete icon asks for confirmation, and
        // tv_right is the dialog's confirming button.
        tap(rows(list, 2).get(0).findViewById(R.id.delete));
        assertTrue(texts(dialog()).contains("确定删除此草稿箱吗?"));
        tap(dialog().findViewById(R.id.tv_right));
        // Both sides are checked: the draft table in the store must be empty and the draft tab
        // must have no rows left.
        until("draft deleted", () -> server.store.all("enquiryDrafts").isEmpty() && rows(list, 2).isEmpty());
    }

    // 20 rows a page, the next page when the list is scrolled to its end
    @Test
    public void projectListPages() {
        // Adds 24 deep copies of record 1 under new names, so the original record is untouched and
        // the list has more than one page of rows.
        for (int i = 0; i < 24; i++) {
            JsonObject e = server.store.get("enquiries", 1).deepCopy();
            e.addProperty("projectName", "项目" + i);
            server.store.insert("enquiries", e);
        }
        home("13800000003", 3);
        Activity list = start(ConsultActivity.class, new Intent());
        // The activity's first refresh fragment is read directly, so its adapter data can be
        // counted rather than only the laid-out rows.
        BaseRefreashFragment f = fragments(list).get(0);
        until("first page", () -> f.baseQuickAdapter.getData().size() == 20);
        // Scrolling to the last item triggers the next page; the data count then goes from 20 to
        // 25, so the second page adds 5 rows.
        f.recyclerView.scrollToPosition(f.baseQuickAdapter.getItemCount() - 1);
        until("second page", () -> f.baseQuickAdapter.getData().size() == 25);
    }

    // Search by keyword, history kept, a result opens the detail
    @Test
    public void searchProject() {
        home("13800000003", 3);
        Activity list = start(ConsultActivity.class, new Intent());
        // The second toolbar icon opens the search screen.
        tap(list.findViewById(R.id.iv_toolbar_right2));
        Activity search = follow(list);
        search(search, "虹桥");
        until("result", () -> rows(search, 0).size() == 1 && texts(rows(search, 0).get(0)).contains("虹桥商务中心"));
        // The search keyword is saved under the ConsultSearch preference key, so a search screen
        // started afresh lists it as a recent search.
        assertEquals("虹桥", DkSPUtils.getString(ConsultSearchActivity.ConsultSearch, ""));
        Activity again = start(ConsultSearchActivity.class, new Intent());
        assertTrue(texts(again.findViewById(R.id.rv_recent_search)).contains("虹桥"));
        // The result row is taken from the first search screen, not the reopened one, and its
        // detail must show the company and the 拜访记录 section.
        tap(rows(search, 0).get(0));
        Activity detail = follow(search);
        until("detail", () -> shows(detail, "虹桥置业有限公司"));
        assertTrue(shows(detail, "拜访记录"));
    }

    // A new project with customer, area, products, brand and one row of each list
    @Test
    public void createProject() {
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.consult));
        Activity list = follow(main);
        // The toolbar's add icon opens the new project form.
        tap(list.findViewById(R.id.iv_toolbar_a));
        Activity add = follow(list);

        tap(add.findViewById(R.id.customer_name));
        // The customer field starts a picker for a result; the picker is not run, only its intent
        // is checked (type 100), and a result with name and id 1 is fed back. The id becomes
        // customerId "1" in the stored record.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CalendarSearchActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(100, pick.intent.getIntExtra("type", 0));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("content", "上海建工集团").putExtra("id", 1));
        type(add, R.id.project_name, "徐汇中心");
        type(add, R.id.project_address, "上海市徐汇区");
        // The area row opens a popup; text3 in it sets oaType to 跨局项目, checked after the save.
        tap(add.findViewById(R.id.rl_project_area));
        tap(popup().findViewById(R.id.text3));
        // Product row 0 becomes productTag and brand row 1 becomes brandTag, each stored as a
        // one-item JSON array string.
        tap(rows(add.findViewById(R.id.project_recycler)).get(0));
        tap(rows(add.findViewById(R.id.brand_recycler)).get(1));

        // The first address row: company row 3 of the popup list gives the 设计院 type, and the
        // customer field gives the institute name; both end up in addressJson.
        View site = rows(add.findViewById(R.id.address_recycler)).get(0);
        tap(site.findViewById(R.id.rl_company));
        tap(rows(popup().findViewById(R.id.recyclerView)).get(3));
        type(site, R.id.customer, "华东设计院");
        View rival = rows(add.findViewById(R.id.rival_recycler)).get(0);
        type(rival, R.id.name, "华美保温");
        type(rival, R.id.youshi, "价格低");
        // The first status row: popup row 1 gives the stage stored in projectStatusJson, and the
        // date popup is confirmed with its default date.
        View status = rows(add.findViewById(R.id.project_status_recycler)).get(0);
        tap(status.findViewById(R.id.rl_status));
        tap(rows(popup().findViewById(R.id.recyclerView)).get(1));
        tap(status.findViewById(R.id.rl_date));
        tap(popup().findViewById(R.id.confirm));
        type(status, R.id.explain, "已报名");
        type(add, R.id.remark, "新项目");

        // Submitting asks for confirmation first; only tv_right on the dialog sends the form.
        tap(add.findViewById(R.id.submit));
        tap(dialog().findViewById(R.id.tv_right));
        until("stored", () -> server.store.find("enquiries", "projectName", "徐汇中心") != null);
        JsonObject e = server.store.find("enquiries", "projectName", "徐汇中心");
        assertEquals("上海建工集团", str(e, "companyName"));
        assertEquals("1", str(e, "customerId"));
        assertEquals("跨局项目", str(e, "oaType"));
        assertEquals("[\"橡塑保温\"]", str(e, "productTag"));
        assertEquals("[\"亚罗斯\"]", str(e, "brandTag"));
        assertTrue(str(e, "addressJson").contains("设计院") && str(e, "addressJson").contains("华东设计院"));
        assertTrue(str(e, "competeJson").contains("价格低"));
        assertTrue(str(e, "projectStatusJson").contains("争取入围品牌阶段"));
        assertToast("新建项目成功");
        // A successful save finishes the form and shows the toast.
        assertTrue(add.isFinishing());
        // the list's reload after the save must be answered first, or it can overwrite the category's list
        until("list reloaded", AppTestBase::answered);
        // The new project belongs to the 跨局项目 category, so it appears in tab 0 only after that
        // category is chosen.
        click(list.findViewById(R.id.magic_indicator_title), "跨局项目");
        until("listed", () -> !rows(list, 0).isEmpty() && texts(rows(list, 0).get(0)).contains("徐汇中心"));
    }

    // A draft saved from the form, reopened from the draft tab and updated
    @Test
    public void draftSavedReopenedAndUpdated() {
        home("13800000003", 3);
        // A form started directly with type 我的项目; the drafts button saves what is typed so far
        // without a customer.
        Activity add = start(ConsultAddActivity2.class, new Intent().putExtra("type", "我的项目"));
        type(add, R.id.project_name, "未完项目");
        tap(add.findViewById(R.id.drafts));
        until("draft stored", () -> server.store.find("enquiryDrafts", "projectName", "未完项目") != null);
        assertToast("新建草稿箱成功");

        Activity list = start(ConsultActivity.class, new Intent());
        // Tab 2 ends with two drafts: the one just saved and one already in the store.
        until("draft row", () -> rows(list, 2).size() == 2);
        tap(rows(list, 2).get(0));
        Activity edit = follow(list);
        // Opening a draft row fills the form asynchronously, so the test waits for the name field
        // before typing over it.
        until("draft loaded", () -> "未完项目".equals(text(edit, R.id.project_name)));
        type(edit, R.id.project_name, "已补全项目");
        tap(edit.findViewById(R.id.drafts));
        until("draft updated", () -> server.store.find("enquiryDrafts", "projectName", "已补全项目") != null);
        assertToast("更新草稿箱");
        // Saving from an opened draft updates it in place, so the draft count stays 2 instead of
        // growing.
        assertEquals(2, server.store.all("enquiryDrafts").size());

        // submitted, a draft saved with a customer keeps it
        JsonObject draft = server.store.find("enquiryDrafts", "projectName", "已补全项目");
        // The draft is given a customerId and a product tag before the form is reopened with the
        // same intent, so that the submit below has the fields the form requires.
        draft.addProperty("customerId", "1");
        draft.addProperty("productTag", "[\"橡塑保温\"]");
        Activity again = start(ConsultAddActivity2.class, edit.getIntent());
        until("draft loaded again", () -> "已补全项目".equals(text(again, R.id.project_name)));
        // Brand row 1 is still picked on the form before submitting; the stored project must keep
        // customerId "1" taken from the draft.
        tap(rows(again.findViewById(R.id.brand_recycler)).get(1));
        tap(again.findViewById(R.id.submit));
        tap(dialog().findViewById(R.id.tv_right));
        until("submitted", () -> server.store.find("enquiries", "projectName", "已补全项目") != null);
        assertEquals("1", str(server.store.find("enquiries", "projectName", "已补全项目"), "customerId"));
    }

    // Detail fields and lists; 修改 edits the project and the detail reloads with the change log
    @Test
    public void projectDetailAndEdit() {
        home("13800000003", 3);
        Activity list = start(ConsultActivity.class, new Intent());
        until("row", () -> !rows(list, 0).isEmpty());
        tap(rows(list, 0).get(0));
        Activity detail = follow(list);
        until("detail", () -> shows(detail, "上海建工集团"));
        List<String> t = texts(detail);
        // Each string must appear as a whole text on the detail; the products are joined with ";
        // ".
        for (String s : new String[]{"滨江花园二期", "待拜访", "橡塑保温; 复合风管", "业主（甲方）", "华美保温", "项目初级阶段", "2024-03-01", "新增拜访", "修改"}) {
            assertTrue(s, t.contains(s));
        }
        // The allocation button on this detail opens the project form for a result; the form is
        // run on its own with that intent.
        tap(detail.findViewById(R.id.allocation));
        ShadowActivity.IntentForResult req = shadowOf(detail).getNextStartedActivityForResult();
        Activity edit = start(ConsultAddActivity2.class, req.intent);
        until("loaded", () -> "滨江花园二期".equals(text(edit, R.id.project_name)));
        // Opened from a detail the form is titled 修改项目 and hides the drafts button.
        assertEquals("修改项目", text(edit, R.id.title_text));
        assertEquals(View.GONE, edit.findViewById(R.id.drafts).getVisibility());
        type(edit, R.id.project_name, "滨江花园三期");
        tap(edit.findViewById(R.id.submit));
        tap(dialog().findViewById(R.id.tv_right));
        until("saved", () -> edit.isFinishing());
        assertToast("更新项目成功");
        // The save keeps the existing address row's id a1 in addressJson instead of storing it as
        // a new row.
        assertTrue(str(server.store.get("enquiries", 1), "addressJson").contains("\"id\":\"a1\""));
        // Handing back the form's result code makes the detail reload; it then shows the new name,
        // 张三, and the change-time section.
        shadowOf(detail).receiveResult(req.intent, shadowOf(edit).getResultCode(), null);
        until("reloaded", () -> shows(detail, "滨江花园三期") && shows(detail, "张三"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.change_time_parent).getVisibility());
    }

    // The older detail from a home waiting row, its contact and product table, then 新增拜访
    @Test
    public void legacyDetailFromHome() {
        Activity main = home("13800000003", 3);
        // The home screen's waiting rows are plain children of wait_ll, not a RecyclerView, so
        // child 0 is tapped directly.
        ViewGroup waiting = main.findViewById(R.id.wait_ll);
        until("waiting rows", () -> texts(waiting).contains("滨江花园二期"));
        tap(waiting.getChildAt(0));
        Activity detail = follow(main);
        until("detail", () -> shows(detail, "陈经理"));
        List<String> t = texts(detail);
        for (String s : new String[]{"李四", "客服录入", "13912345678", "橡塑保温", "复合风管", "待拜访", "新增拜访"}) assertTrue(s, t.contains(s));
        tap(detail.findViewById(R.id.fl_toobar_right));
        // The toolbar's right button starts the visit form for a result with the project's id 1 as
        // the int extra id.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    // For the director: a project waiting for allocation offers 分配
    @Test
    public void legacyDetailOffersAllocationWhenWaiting() {
        // User type 5; its first waiting row is a project whose detail shows 待分配 and the person
        // who entered it.
        Activity main = home("13800000005", 5);
        ViewGroup waiting = main.findViewById(R.id.wait_ll);
        until("waiting rows", () -> texts(waiting).contains("苏州工业园厂房"));
        tap(waiting.getChildAt(0));
        Activity detail = follow(main);
        until("detail", () -> shows(detail, "待分配"));
        assertEquals("客服小刘", text(detail, R.id.allot_person));
        tap(detail.findViewById(R.id.allocation));
        // The allocation screen opened from this detail is titled for a single choice;
        // cancel_operation closes it without choosing.
        Activity allot = start(AllocationActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("项目分配(单选)", text(allot, R.id.tv_toolbar_center));
        tap(allot.findViewById(R.id.cancel_operation));
        assertTrue(allot.isFinishing());
    }

    // The regional manager allots a waiting project to two salesmen
    @Test
    public void allocateToSeveralSalesmen() {
        // User type 4; the consult button opens a list titled 项目分配 instead of the project list.
        Activity main = home("13800000004", 4);
        tap(main.findViewById(R.id.consult));
        Activity list = follow(main);
        assertEquals("项目分配", text(list, R.id.tv_toolbar_center));
        until("waiting row", () -> !rows(list, 0).isEmpty());
        assertTrue(texts(rows(list, 0).get(0)).contains("王五局长分配"));
        tap(rows(list, 0).get(0));
        Activity detail = follow(list);
        // The detail's allocation button carries the text 分配项目 only once the detail has loaded.
        until("detail", () -> "分配项目".equals(text(detail, R.id.allocation)));
        tap(detail.findViewById(R.id.allocation));
        ShadowActivity.IntentForResult req = shadowOf(detail).getNextStartedActivityForResult();
        Activity allot = start(AllocationActivity.class, req.intent);
        // For this user the allocation screen is titled for multiple choice and lists two people.
        assertEquals("销售员(可多选)", text(allot, R.id.tv_toolbar_center));
        RecyclerView people = allot.findViewById(R.id.recycler_view);
        until("people", () -> rows(people).size() == 2);
        tap(rows(people).get(0));
        tap(rows(people).get(1));
        // Both chosen names are joined with " / " in the names field.
        assertEquals("张三 / 钱多多", text(allot, R.id.names));
        tap(allot.findViewById(R.id.comfirm));
        until("allotted", () -> allot.isFinishing());
        assertToast("分配成功");
        // Allocation sets holder status to 3 for both chosen people, keyed by their ids "1" and
        // "9" in the record's holders object.
        JsonObject holders = server.store.get("enquiries", 4).getAsJsonObject("holders");
        assertEquals(3, holders.getAsJsonObject("1").get("status").getAsInt());
        assertEquals(3, holders.getAsJsonObject("9").get("status").getAsInt());
        shadowOf(detail).receiveResult(req.intent, shadowOf(allot).getResultCode(), null);
        // The detail's status text changes as soon as the result is handed back, so it is checked
        // without waiting.
        assertEquals("已分配", text(detail, R.id.status));
        // The project leaves tab 0 and tab 1 then holds two rows; the list reloads asynchronously,
        // so this is awaited.
        until("moved to 已分配", () -> rows(list, 0).isEmpty() && rows(list, 1).size() == 2);
    }

    // For the director: one person only; tapping the chosen one again clears it; nothing chosen is refused
    @Test
    public void directorAllocatesToOnePerson() {
        home("13800000005", 5);
        // Started directly for record 3; each row shows area, role and mobile number together.
        Activity allot = start(AllocationActivity.class, new Intent().putExtra("id", 3));
        RecyclerView people = allot.findViewById(R.id.recycler_view);
        until("people", () -> rows(people).size() == 2);
        assertTrue(texts(rows(people).get(0)).contains("江苏 | 区域经理13800000004"));
        // In single choice the second tap replaces the first: the count reads 1 and only the
        // second name is shown.
        tap(rows(people).get(0));
        tap(rows(people).get(1));
        assertEquals("已选(1): ", text(allot, R.id.selected));
        assertEquals("钱多多", text(allot, R.id.names));
        // Tapping the chosen row again clears it, leaving a count of 0.
        tap(rows(people).get(1));
        assertEquals("已选(0): ", text(allot, R.id.selected));
        // Confirming with nothing chosen shows a toast and does not finish the screen.
        tap(allot.findViewById(R.id.comfirm));
        assertToast("请选择");
    }

    // A visit added from the detail, listed in the project's history, opened in the visit detail
    @Test
    public void addVisitFromProjectAndOpenIt() {
        home("13800000003", 3);
        // Record 1's detail offers 新增拜访 while it has no visits; the toolbar's right button then
        // starts the visit form for a result.
        Activity detail = start(ConsultDetailActivity2.class, new Intent().putExtra("id", 1));
        until("新增拜访", () -> shows(detail, "新增拜访"));
        tap(detail.findViewById(R.id.fl_toobar_right));
        ShadowActivity.IntentForResult req = shadowOf(detail).getNextStartedActivityForResult();
        Activity add = start(AddFollowActivity.class, req.intent);
        // The type popup's door_visit choice is stored as 上门拜访.
        tap(add.findViewById(R.id.type));
        tap(popup().findViewById(R.id.door_visit));
        pickVisitDate(add, 2024, 3, 5);
        // The interviewee picker is run on its own; row 1 of its 3 rows supplies the title 刘工 and
        // the contact number checked below, through its result intent.
        tap(add.findViewById(R.id.shoufang));
        ShadowActivity.IntentForResult who = shadowOf(add).getNextStartedActivityForResult();
        Activity pick = start(AddShouFangActivity.class, who.intent);
        until("interviewees", () -> rows(pick, 0).size() == 3);
        tap(rows(pick, 0).get(1));
        shadowOf(add).receiveResult(who.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        type(add, R.id.edit_title, "首次拜访");
        type(add, R.id.edit_title1, "总工");
        type(add, R.id.edit_title3, "滨江大道88号");
        type(add, R.id.follow_content, "介绍橡塑保温方案");
        type(add, R.id.feed_follow_content, "等待图纸");
        tap(add.findViewById(R.id.add));
        until("saved", () -> add.isFinishing());
        JsonObject f = server.store.find("follows", "content", "介绍橡塑保温方案");
        assertEquals("刘工", str(f, "title"));
        assertEquals("13987654321", str(f, "contract"));
        assertEquals("上门拜访", str(f, "type"));
        // followTime is compared with local midnight of the picked day, built by millis().
        assertEquals(millis(2024, 3, 5), f.get("followTime").getAsLong());
        // Adding a visit sets holder "1" of record 1 to status 4.
        assertEquals(4, server.store.get("enquiries", 1).getAsJsonObject("holders").getAsJsonObject("1").get("status").getAsInt());

        shadowOf(detail).receiveResult(req.intent, shadowOf(add).getResultCode(), null);
        // Once a visit exists the detail shows 拜访记录 instead of 新增拜访, and the same toolbar button
        // now opens the visit history.
        until("拜访记录", () -> shows(detail, "拜访记录") && !shows(detail, "新增拜访"));
        tap(detail.findViewById(R.id.fl_toobar_right));
        Activity history = follow(detail);
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        until("history", () -> rows(rv).size() == 1 && texts(rows(rv).get(0)).contains("介绍橡塑保温方案"));
        tap(rows(rv).get(0));
        Activity visit = follow(history);
        until("visit detail", () -> "介绍橡塑保温方案".equals(text(visit, R.id.tv_content)));
        // A new visit has no comments, so its comment count reads 点评(0).
        assertEquals("点评(0)", text(visit, R.id.tv_comment));
    }

    // A manager comments on a visit; the comment list and count follow
    @Test
    public void managerCommentsOnVisit() {
        home("13800000004", 4);
        // The visit detail takes the follow id as a string extra mFollowId.
        Activity visit = start(FollowDetailActivity.class, new Intent().putExtra("mFollowId", "1"));
        // Visit 1 starts with one comment; the count and the comment list load asynchronously.
        until("comments", () -> "点评(1)".equals(text(visit, R.id.tv_comment)) && !rows(visit, 0).isEmpty());
        assertTrue(texts(rows(visit, 0).get(0)).contains("尽快报价"));
        tap(visit.findViewById(R.id.ll_comment));
        // The comment box is a dialog shown after the tap, so pending work is run before it is
        // looked up.
        settle();
        View box = dialog();
        // An empty comment is refused with a toast and nothing is sent.
        type(box, R.id.et, "");
        tap(box.findViewById(R.id.tv_send));
        assertToast("请输入评论内容");
        type(box, R.id.et, "下周复访");
        tap(box.findViewById(R.id.tv_send));
        until("commented", () -> "点评(2)".equals(text(visit, R.id.tv_comment)));
        // The new comment is appended to the record's postils array at index 1, after the one
        // already there.
        assertEquals("下周复访", str(server.store.get("follows", 1).getAsJsonArray("postils").get(1).getAsJsonObject(), "content"));
    }

    // The manager's visit list: annotations shown, marking read, deleting with confirmation
    @Test
    public void visitListReadAndDelete() {
        Activity main = home("13800000004", 4);
        tap(main.findViewById(R.id.visit_record));
        Activity visits = follow(main);
        until("rows", () -> rows(visits, 0).size() == 2);
        // For user type 4 the add icon on the visit list is hidden.
        assertEquals(View.GONE, visits.findViewById(R.id.iv_toolbar_right2).getVisibility());
        // Row 1 is the older visit with an annotation, showing the annotator's name and role and
        // its text.
        View older = rows(visits, 0).get(1);
        assertTrue(texts(older).contains("李四 推广经理") && texts(older).contains("尽快报价"));
        View newer = rows(visits, 0).get(0);
        // Row 0 is unread: its ll_level1 part is hidden until tv_read is tapped, and then tv_read
        // becomes INVISIBLE, not GONE.
        assertEquals(View.GONE, newer.findViewById(R.id.ll_level1).getVisibility());
        tap(newer.findViewById(R.id.tv_read));
        until("read", () -> rows(visits, 0).get(0).findViewById(R.id.ll_level1).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, rows(visits, 0).get(0).findViewById(R.id.tv_read).getVisibility());

        // Deleting asks for confirmation; after it the list drops to one row and visit 2 is gone
        // from the store.
        tap(rows(visits, 0).get(0).findViewById(R.id.tv_delete));
        assertTrue(texts(dialog()).contains("确定要删除记录吗"));
        tap(dialog().findViewById(R.id.tv_right));
        until("deleted", () -> rows(visits, 0).size() == 1);
        assertToast("删除成功");
        assertNull(server.store.get("follows", 2));
    }

    // A new visit record with a picked project, then edited from its row
    @Test
    public void createAndEditVisitRecord() {
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.visit_record));
        Activity visits = follow(main);
        until("rows", () -> rows(visits, 0).size() == 2);
        // For user type 3 the visit list's add icon starts the record form for a result, titled
        // 新增记录.
        tap(visits.findViewById(R.id.iv_toolbar_right2));
        ShadowActivity.IntentForResult req = shadowOf(visits).getNextStartedActivityForResult();
        Activity add = start(VisitAddActivity.class, req.intent);
        assertEquals("新增记录", text(add, R.id.title));

        // The project field starts the search screen for a result; tapping a result finishes it
        // with the project's id 1, which is handed back to the form.
        tap(add.findViewById(R.id.project));
        ShadowActivity.IntentForResult p = shadowOf(add).getNextStartedActivityForResult();
        Activity search = start(ConsultSearchActivity.class, p.intent);
        search(search, "滨江");
        until("result", () -> rows(search, 0).size() == 1);
        tap(rows(search, 0).get(0));
        assertEquals(1, shadowOf(search).getResultIntent().getIntExtra("id", 0));
        shadowOf(add).receiveResult(p.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // phone_visit in the type popup is stored as 电话拜访.
        tap(add.findViewById(R.id.type));
        tap(popup().findViewById(R.id.phone_visit));
        type(add, R.id.follow_content, "电话确认图纸");
        tap(add.findViewById(R.id.add));
        until("created", () -> add.isFinishing());
        JsonObject f = server.store.find("follows", "content", "电话确认图纸");
        // The picked project is stored as enquiryId "1".
        assertEquals("1", str(f, "enquiryId"));
        assertEquals("电话拜访", str(f, "type"));
        shadowOf(visits).receiveResult(req.intent, shadowOf(add).getResultCode(), null);
        // The list reloads after the result and shows the new record first among its three rows.
        until("listed", () -> rows(visits, 0).size() == 3 && texts(rows(visits, 0).get(0)).contains("电话确认图纸"));

        // Tapping a row's rootView opens the same form for a result, titled 编辑记录 and filled with
        // the record's content.
        tap(rows(visits, 0).get(0).findViewById(R.id.rootView));
        ShadowActivity.IntentForResult e = shadowOf(visits).getNextStartedActivityForResult();
        Activity edit = start(VisitAddActivity.class, e.intent);
        assertEquals("编辑记录", text(edit, R.id.title));
        assertEquals("电话确认图纸", text(edit, R.id.follow_content));
        type(edit, R.id.follow_content, "电话确认图纸和报价");
        pickVisitDate(edit, 2024, 2, 20);
        tap(edit.findViewById(R.id.add));
        until("updated", () -> edit.isFinishing());
        // The record is read back by its own id, so the update is checked on the same record and
        // not on a new one.
        assertEquals("电话确认图纸和报价", str(server.store.get("follows", f.get("id").getAsInt()), "content"));
        assertEquals(millis(2024, 2, 20), server.store.get("follows", f.get("id").getAsInt()).get("followTime").getAsLong());
        shadowOf(visits).receiveResult(e.intent, shadowOf(edit).getResultCode(), null);
        until("relisted", () -> texts(rows(visits, 0).get(0)).contains("电话确认图纸和报价"));

        // an edit that leaves the date row alone keeps the record's date
        tap(rows(visits, 0).get(0).findViewById(R.id.rootView));
        // Started with the intent the row tap produced, without going through a result.
        Activity again = start(VisitAddActivity.class, shadowOf(visits).getNextStartedActivityForResult().intent);
        type(again, R.id.follow_content, "电话确认报价");
        tap(again.findViewById(R.id.add));
        until("updated again", () -> again.isFinishing());
        // The stored date is still the one picked in the previous edit.
        assertEquals(millis(2024, 2, 20), server.store.get("follows", f.get("id").getAsInt()).get("followTime").getAsLong());
    }

    // The manager annotates a visit; the note shows in the list
    @Test
    public void annotateVisit() {
        home("13800000004", 4);
        Activity visits = start(VisitActivity.class, new Intent());
        until("rows", () -> rows(visits, 0).size() == 2);
        // A row's tv_note starts the annotation form for a result.
        tap(rows(visits, 0).get(0).findViewById(R.id.tv_note));
        ShadowActivity.IntentForResult req = shadowOf(visits).getNextStartedActivityForResult();
        Activity note = start(NoteAddActivity.class, req.intent);
        // Adding with no text is refused with a toast.
        tap(note.findViewById(R.id.add));
        assertToast("请填写完整");
        type(note, R.id.follow_content, "请尽快跟进报价");
        // The counter shows typed characters over a limit of 200; the seven characters typed give
        // 7/200.
        assertEquals("7/200", text(note, R.id.text_num));
        tap(note.findViewById(R.id.add));
        until("noted", () -> note.isFinishing());
        shadowOf(visits).receiveResult(req.intent, shadowOf(note).getResultCode(), null);
        until("shown", () -> texts(rows(visits, 0).get(0)).contains("请尽快跟进报价"));
        // After the result the list reloads, and row 0 shows the note with the annotator's name
        // and role.
        assertTrue(texts(rows(visits, 0).get(0)).contains("李四 推广经理"));
    }

    // Add buttons by permission, role and category; tab sets by role
    @Test
    public void addButtonsByRoleAndCategory() {
        // User type 3: the add icon shows for the default category, hides for 跨局项目 and shows again
        // for 公共资源.
        home("13800000003", 3);
        Activity list = start(ConsultActivity.class, new Intent());
        View plus = list.findViewById(R.id.iv_toolbar_a);
        assertEquals(View.VISIBLE, plus.getVisibility());
        click(list.findViewById(R.id.magic_indicator_title), "跨局项目");
        assertEquals(View.GONE, plus.getVisibility());
        click(list.findViewById(R.id.magic_indicator_title), "公共资源");
        assertEquals(View.VISIBLE, plus.getVisibility());
        tap(plus);
        // In the 公共资源 category the add icon passes that category as the form's type extra.
        assertEquals("公共资源", shadowOf(list).getNextStartedActivity().getStringExtra("type"));
        assertEquals(View.VISIBLE, start(VisitActivity.class, new Intent()).findViewById(R.id.iv_toolbar_right2).getVisibility());

        // home() is called again to switch user; it resets the loaded type and permissions, so
        // each wait applies to the new login.
        home("13800000004", 4);
        Activity managerList = start(ConsultActivity.class, new Intent());
        assertEquals(View.GONE, managerList.findViewById(R.id.iv_toolbar_a).getVisibility());
        // For user type 4 the list hides the add icon and has a 待分配 tab.
        assertTrue(texts(managerList.findViewById(R.id.magic_indicator)).contains("待分配"));

        // User type 9 gets the visit list's add icon and user type 10 does not.
        home("13800000009", 9);
        assertEquals(View.VISIBLE, start(VisitActivity.class, new Intent()).findViewById(R.id.iv_toolbar_right2).getVisibility());
        home("13800000010", 10);
        assertEquals(View.GONE, start(VisitActivity.class, new Intent()).findViewById(R.id.iv_toolbar_right2).getVisibility());
    }

    // Without the 查看 permission a project row and the visit shortcut only answer 暂无查看权限
    @Test
    public void viewNeedsPermission() {
        // Removes role 3 from the roles array of every 查看 child of every authority, before logging
        // in so the loaded permissions already lack it.
        for (JsonObject a : server.store.all("authorities")) {
            for (com.google.gson.JsonElement c : a.getAsJsonArray("children")) {
                if (str(c.getAsJsonObject(), "name").equals("查看")) c.getAsJsonObject().getAsJsonArray("roles").remove(new com.google.gson.JsonPrimitive(3));
            }
        }
        Activity main = home("13800000003", 3);
        tap(main.findViewById(R.id.visit_record));
        // The visit shortcut only shows the toast; no activity is started.
        assertToast("暂无查看权限");
        assertNull(shadowOf(main).getNextStartedActivity());
        Activity list = start(ConsultActivity.class, new Intent());
        until("row", () -> !rows(list, 0).isEmpty());
        // The shortcut's toast is cleared first, so the check below can only pass on a toast from
        // the row tap.
        ShadowToast.reset();
        tap(rows(list, 0).get(0));
        assertToast("暂无查看权限");
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // The project form's own checks and its 公共资源 / 第三工厂 presets
    @Test
    public void projectFormChecksAndPresets() {
        home("13800000003", 3);
        // An empty form, submitted through its confirmation dialog, is refused with 请填写完整.
        Activity add = start(ConsultAddActivity2.class, new Intent().putExtra("type", "我的项目"));
        tap(add.findViewById(R.id.submit));
        tap(dialog().findViewById(R.id.tv_right));
        assertToast("请填写完整");
        // A name and a product are still not enough; the form is refused again.
        type(add, R.id.project_name, "只有名称");
        tap(rows(add.findViewById(R.id.project_recycler)).get(0));
        tap(add.findViewById(R.id.submit));
        tap(dialog().findViewById(R.id.tv_right));
        assertToast("请填写完整");
        // The only address row cannot be deleted; once a second row is added, that one can be,
        // leaving one row.
        tap(rows(add.findViewById(R.id.address_recycler)).get(0).findViewById(R.id.address_delete));
        assertToast("不能删除更多");
        tap(add.findViewById(R.id.address_add));
        settle();
        tap(rows(add.findViewById(R.id.address_recycler)).get(1).findViewById(R.id.address_delete));
        settle();
        assertEquals(1, rows(add.findViewById(R.id.address_recycler)).size());
        // None of the refused submits stored a project; the store still holds its 4 records.
        assertEquals(4, server.store.all("enquiries").size());

        // The 公共资源 type presets the area and takes the project extra as the name, and hides both
        // the more section and the drafts button.
        Activity pub = start(ConsultAddActivity2.class, new Intent().putExtra("type", "公共资源").putExtra("project", "推荐项目"));
        assertEquals("公共资源", text(pub, R.id.project_area));
        assertEquals("推荐项目", text(pub, R.id.project_name));
        assertEquals(View.GONE, pub.findViewById(R.id.ll_more).getVisibility());
        assertEquals(View.GONE, pub.findViewById(R.id.drafts).getVisibility());
        Activity third = start(ConsultAddActivity2.class, new Intent().putExtra("type", "第三工厂"));
        assertEquals("第三工厂", text(third, R.id.project_area));
        // The 第三工厂 type presets its area, and the area row then opens no popup.
        tap(third.findViewById(R.id.rl_project_area));
        assertNull(popupWindow());
    }

    // The visit forms' own checks and the server's answer for a project that does not exist
    @Test
    public void visitFormChecksAndMissingProject() {
        home("13800000003", 3);
        // Content alone is not enough for the project visit form.
        Activity add = start(AddFollowActivity.class, new Intent().putExtra("id", 1));
        type(add, R.id.follow_content, "只有内容");
        tap(add.findViewById(R.id.add));
        assertToast("请填写完整");
        Activity visit = start(VisitAddActivity.class, new Intent());
        // On the record form, content of only spaces counts as empty and gets its own message.
        type(visit, R.id.follow_content, "   ");
        tap(visit.findViewById(R.id.add));
        assertToast("请填写拜访内容");
        // Neither refused form stored a visit; the store still holds its 2 visits.
        assertEquals(2, server.store.all("follows").size());

        // A detail for id 99, which is not in the store, shows the server's 项目不存在 message.
        start(ConsultDetailActivity2.class, new Intent().putExtra("id", 99));
        assertToast("项目不存在");
    }

    // ---- helpers ----

    /** Logs in, opens the main screen and waits until the role and its permissions are loaded. */
    private Activity home(String mobile, int userType) {
        // Clears the previous login's type and permissions first; without this the wait below
        // could pass at once on values left by an earlier home() call.
        BaseApplication.userType = 0;
        BaseApplication.mAuthorityBeans = new ArrayList<>();
        return main(mobile, userType, m -> BaseApplication.userType == userType && !BaseApplication.mAuthorityBeans.isEmpty());
    }

    /** Waits until a toast with this text was shown (the home screen's own toasts may come later). */
    private static void assertToast(String text) {
        // Polls instead of checking once, so a toast shown after an asynchronous answer still
        // counts.
        until("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /**
     * True when some view in the activity shows exactly this text.
     */
    private static boolean shows(Activity a, String text) {
        return texts(a).contains(text);
    }

    /**
     * Collects the activity's refresh fragments in fragment manager order; the index passed to
     * rows(Activity, int) is a position in this list.
     */
    private static List<BaseRefreashFragment> fragments(Activity a) {
        List<BaseRefreashFragment> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseRefreashFragment) out.add((BaseRefreashFragment) f);
        }
        return out;
    }

    /** Item rows of the index-th list fragment of an activity. */
    private static List<View> rows(Activity a, int index) {
        return rows(fragments(a).get(index).recyclerView);
    }

    /** Item rows (not header, empty or load-more views) a list has laid out. */
    private static List<View> rows(View list) {
        // Runs idle() first so queued updates reach the list before it is read.
        RecyclerView rv = (RecyclerView) list;
        idle();
        // A list with adapter items but no children has not been laid out, so it is measured 720
        // wide exactly and at most 1280 high and laid out by hand; only the rows that fit are
        // returned.
        if (rv.getChildCount() == 0 && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        }
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Keeps children whose view type is 0 and drops every other type.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** Picks a date on a visit form's date row. */
    private static void pickVisitDate(Activity form, int year, int month, int day) {
        tap(form.findViewById(R.id.date));
        // Sets children 0, 2 and 4 of the wheel layout. The year goes in as year minus 1000 and
        // month and day as zero-based positions, so 2024, 3, 5 gives positions 1024, 2 and 4.
        ViewGroup wheel = popup().findViewById(R.id.wheel);
        ((WheelPicker) wheel.getChildAt(0)).setSelectedItemPosition(year - 1000);
        ((WheelPicker) wheel.getChildAt(2)).setSelectedItemPosition(month - 1);
        ((WheelPicker) wheel.getChildAt(4)).setSelectedItemPosition(day - 1);
        tap(popup().findViewById(R.id.confirm));
    }

    private static long millis(int year, int month, int day) {
        // GregorianCalendar months are zero-based, so month 3 becomes index 2; the time is
        // midnight in the default time zone, matching a day picked on the wheel.
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }
}
