/*
 * Drives the Me tab, and the screens reached from it, end to end against the StubServer from
 * AppTestBase. Each test checks both the UI (texts, visibility, toasts, started activities) and
 * the server's stored users, files and SMS codes. Each test logs in as a seeded user of a given
 * userType, either through openMe, which starts MainActivity and selects its last tab, or by
 * starting one screen directly. The tap helpers press a view and then build the activity it
 * started, so a flow can carry on across screens. openMe sets the shared main field that
 * tap(Fragment, int) reads, so that overload works only after openMe.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.forceupdate.CustomVersionDialogActivity;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.modules.main.fragment.MainMineFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadMineFragment;
import com.common.commonproject.modules.mine.activity.AboutActivity;
import com.common.commonproject.modules.mine.activity.AccountSecureActivity;
import com.common.commonproject.modules.mine.activity.ChangePwdActivity;
import com.common.commonproject.modules.mine.activity.IntroActivity;
import com.common.commonproject.modules.mine.activity.KefuActivity;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.mine.activity.NewsActivity;
import com.common.commonproject.modules.mine.activity.PersonalInfoActivity;
import com.common.commonproject.modules.mine.activity.SignActivity;
import com.common.commonproject.modules.mine.activity.VertifyPhoneActivity;
import com.common.commonproject.modules.mine.fragment.NewsPersonalFragment;
import com.common.commonproject.modules.mine.fragment.NewsSysemFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** Me tab: profile, cache, personal info, messages, customer service, signature, account, password, about. */
public class MineTest extends AppTestBase {

    /**
     * Set only by openMe and used to follow activities started from a tab fragment. It stays null
     * in tests that start a screen directly.
     */
    private MainActivity main;

    /** Logs in, starts MainActivity and taps the last tab 我的; returns its fragment once the profile shows. */
    private Fragment openMe(String mobile, int userType) {
        // The predicate waits until MainActivity has built its tab fragments, so count below is
        // never zero.
        main = main(mobile, userType, m -> m.getListFragment().size() > 0);
        int count = main.getListFragment().size();
        // With two fragments the last tab button is ll2; with any other count ll4 is tapped. In
        // both cases the Me fragment is taken as the last one in the list.
        main.findViewById(count == 2 ? R.id.ll2 : R.id.ll4).performClick();
        Fragment me = main.getListFragment().get(count - 1);
        // A non-empty tv_des shows that the profile request has answered and its data is bound.
        until("profile", () -> !text(me.getView(), R.id.tv_des).isEmpty());
        return me;
    }

    /**
     * Tab fragments live in main, so the started activity is looked up on main rather than on the
     * fragment.
     */
    private Activity tap(Fragment f, int id) {
        tap(f.getView().findViewById(id));
        return follow(main);
    }

    private static Activity tap(Activity a, int id) {
        tap(a.findViewById(id));
        return follow(a);
    }

    /** Rows of a list, once it shows them. */
    private static List<View> rows(RecyclerView list, int atLeast) {
        // Waits for an adapter and at least atLeast laid-out children. Only attached children are
        // returned, so the list may hold more than atLeast rows but never includes rows that were
        // never laid out.
        until("rows", () -> list.getAdapter() != null && list.getChildCount() >= atLeast);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /**
     * Reads the user's record live from the server store, so changes the app makes through the API
     * show up here.
     */
    private JsonObject user(String mobile) {
        return server.store.find("users", "mobile", mobile);
    }

    // Profile, cache size and clearing, personal info with a new avatar
    @Test
    public void meTabShowsProfileClearsCacheAndChangesAvatar() throws Exception {
        // A 4096-byte file in the cache directory makes the cache size non-zero, which gives the
        // clearing step something to delete and the size text something to drop to.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img_cache.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Fragment me = openMe("13800000003", 3);
        assertTrue(me instanceof MainMineFragment);
        List<String> t = texts(me.getView());
        assertTrue(t.toString(), t.containsAll(Arrays.asList("张三", "上海 | 销售员", "电子签名")));
        // Hidden for this user; the spread test expects cv_switch to show once roles are cached.
        assertEquals(View.GONE, me.getView().findViewById(R.id.cv_switch).getVisibility());
        TextView size = me.getView().findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString().startsWith("0"));

        tap(me.getView().findViewById(R.id.ll_cache));
        assertEquals("缓存已清除", toast());
        assertFalse(cached.exists());
        assertTrue(size.getText().toString().startsWith("0"));

        Activity info = tap(me, R.id.ll_user);
        assertTrue(info instanceof PersonalInfoActivity);
        until("info rows", () -> texts(info).contains("13800000003"));
        assertTrue(texts(info).containsAll(Arrays.asList("张三", "销售员", "销售一部", "上海")));

        tap(info.findViewById(R.id.ll_avatar));
        // The avatar tap starts an activity for a result. Its intent is kept so the result below
        // can be delivered against that same request.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo.getPath()));
        // Answers the picker as if one photo had been chosen, putting the same path in both the
        // picture_paths and picture_compress_paths extras.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("picture_paths", paths).putStringArrayListExtra("picture_compress_paths", paths));
        // The upload and the profile save finish asynchronously, so the test waits on the server's
        // record before it checks the toast.
        until("avatar stored", () -> !str(user("13800000003"), "avatar").isEmpty());
        assertEquals("修改成功", toast());
        assertTrue(str(user("13800000003"), "avatar").startsWith(server.baseUrl() + "/upload/"));
        // Exactly one file reached the server, so the avatar was uploaded once.
        assertEquals(1, server.files.size());
    }

    // Message centre, system notices of the role and the user's own messages, a message opens its detail
    @Test
    public void messageCentreListsNoticesAndPersonalMessages() {
        loginAs("13800000003", 3);
        FragmentActivity news = start(NewsActivity.class, new Intent());
        // For userType 3 the store yields exactly two system notices, which are checked in display
        // order below.
        List<View> notices = rows(fragment(news, NewsSysemFragment.class).getRecyclerView(), 2);
        assertEquals(2, notices.size());
        assertTrue(texts(notices.get(0)).containsAll(Arrays.asList("五月销售冲刺通知", "2024-05-06 09:00:00")));
        assertTrue(texts(notices.get(1)).contains("系统升级公告"));
        List<View> messages = rows(fragment(news, NewsPersonalFragment.class).getRecyclerView(), 2);
        assertEquals(2, messages.size());
        assertTrue(texts(messages.get(1)).contains("合同回款提醒"));

        tap(messages.get(1).findViewById(R.id.rootView));
        Activity detail = follow(news);
        assertTrue(detail instanceof MessageDetailActivity);
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("消息详情", "合同回款提醒", "2024-05-02 09:15:00")));
        // Index 4 depends on the order in which texts() walks the detail screen; trim removes
        // whitespace around the message body.
        assertEquals("合同 HT20240301 第二期款项将于 5 月 20 日到期。", t.get(4).trim());
    }

    // Customer service lists the stored questions; a question opens its answer
    @Test
    public void customerServiceShowsQuestionsAndAnswer() {
        loginAs("13800000009", 9);
        Activity kefu = start(KefuActivity.class, new Intent());
        // At least three questions must show; index 1 is the second row, and tapping it opens that
        // question's answer.
        List<View> qa = rows(kefu.findViewById(R.id.recycler_view), 3);
        assertEquals("电子签名有什么用？", text(qa.get(1), R.id.label));
        tap(qa.get(1).findViewById(R.id.rootView));
        Activity detail = follow(kefu);
        assertTrue(texts(detail).contains("电子签名保存后，填写担保书时会自动带出。"));
    }

    // Draw, save: the PNG is uploaded and its address stored as the user's signature, which getUserInfo answers
    @Test
    public void signatureIsSavedAsTheUsersElectronicSign() throws Exception {
        // Grants the storage permission and creates the public Pictures directory, so the
        // signature screen can write its PNG locally before uploading it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Fragment me = openMe("13800000003", 3);
        Activity sign = tap(me, R.id.ll_sign);
        assertTrue(sign instanceof SignActivity);
        draw(sign.findViewById(R.id.paintView));
        tap(sign.findViewById(R.id.tv_save));
        until("signature stored", () -> !str(user("13800000003"), "electronicSign").isEmpty());
        until("closed", sign::isFinishing);
        assertEquals("保存成功", toast());
        String url = str(user("13800000003"), "electronicSign");
        assertTrue(url, url.startsWith(server.baseUrl() + "/upload/") && url.endsWith(".png"));
        // Cross-checks through the app's own Retrofit client, blocking on the first emission, that
        // getUserInfo returns the same stored address.
        assertEquals(url, RetrofitHelper.getInstance().getUserInfo().toBlocking().first().data.electronicSign);
    }

    /**
     * Dispatches one stroke: down at (40,40), then ten moves 10 ms apart, each 20 px right and 12
     * px down, ending at (240,160), then up at 120 ms.
     */
    private static void draw(View canvas) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 10; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 20, 40 + i * 12, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 240, 160, 0));
    }

    // An existing signature is shown under the canvas; 重写 clears it
    @Test
    public void storedSignatureShowsAndRewriteClearsIt() throws Exception {
        loginAs("13800000003", 3);
        // Puts a file under sign.png and sets the user's electronicSign to its /upload path, which
        // SignActivity is expected to load as the canvas background.
        server.files.put("sign.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        user("13800000003").addProperty("electronicSign", "/upload/sign.png");
        Activity sign = start(SignActivity.class, new Intent());
        View canvas = sign.findViewById(R.id.paintView);
        until("signature background", () -> canvas.getBackground() != null);
        tap(sign.findViewById(R.id.tv_repeat));
        // Checked right after the tap with no wait, so the click must clear the background
        // synchronously.
        assertNull(canvas.getBackground());
    }

    // Log out after confirming: token and roles cleared, login screen opened
    @Test
    public void logoutClearsTokenAndRolesAndOpensLogin() {
        Fragment me = openMe("13800000003", 3);
        Activity secure = tap(me, R.id.ll_account);
        assertTrue(secure instanceof AccountSecureActivity);
        until("phone", () -> texts(secure).contains("13800000003"));
        // A non-null list before logout lets the assertNull below prove that logout resets
        // BaseApplication.mRoleArray.
        BaseApplication.mRoleArray = new ArrayList<>();
        tap(secure.findViewById(R.id.ll_exit));
        confirm(secure, R.id.tv_right);
        assertEquals("", DkSPUtils.getString("", ""));
        assertNull(BaseApplication.mRoleArray);
        assertStarted(secure, LoginActivity.class);
    }

    private static void confirm(Activity a, int button) {
        settle();
        // Looks up the confirm dialog by its fragment tag. Its second text must be the logout
        // question, so rewording or reordering the dialog makes this check fail.
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("FlowerTipDialog_setting");
        assertEquals("确定要退出登录吗", texts(d.getView()).get(1));
        tap(d.getView().findViewById(button));
        settle();
    }

    // Cancelling the confirm keeps the session
    @Test
    public void logoutCancelledKeepsTheSession() {
        // loginAs returns the token, which must come through the cancelled confirm unchanged.
        String token = loginAs("13800000003", 3);
        Activity secure = start(AccountSecureActivity.class, new Intent());
        tap(secure.findViewById(R.id.ll_exit));
        confirm(secure, R.id.tv_left);
        assertEquals(token, DkSPUtils.getString("", ""));
        assertNull(shadowOf(secure).getNextStartedActivity());
    }

    // Verify the phone by SMS code, set a new password; the new password then logs in
    @Test
    public void changedPasswordLogsIn() {
        loginAs("13800000003", 3);
        Activity secure = start(AccountSecureActivity.class, new Intent());
        until("phone", () -> texts(secure).contains("13800000003"));
        Activity verify = tap(secure, R.id.ll_change_pwd);
        assertTrue(verify instanceof VertifyPhoneActivity);
        assertTrue(texts(verify).containsAll(Arrays.asList("修改密码", "13800000003")));
        sendCode(verify);
        // Types the code the server generated for this mobile, read directly from server.codes.
        type(verify, R.id.et_code, server.codes.get("13800000003"));
        tap(verify.findViewById(R.id.tv_submit));
        // Submitting verifies the code with the server asynchronously, so the test waits until the
        // next activity has been started before following it.
        until("password screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        Activity change = follow(verify);
        assertTrue(change instanceof ChangePwdActivity);
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_pwd_confirm, "654321");
        tap(change.findViewById(R.id.tv_submit));
        until("saved", change::isFinishing);
        assertEquals("修改成功", toast());

        DkSPUtils.saveString("", "");
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "654321");
        tap(login.findViewById(R.id.tv_login));
        // The login succeeds only if the server accepted the new password that was just saved.
        until("logged in", () -> !DkSPUtils.getString("", "").isEmpty());
        assertEquals("登录成功", toast());
    }

    private void sendCode(Activity verify) {
        tap(verify.findViewById(R.id.tv_get_code));
        // The code request answers asynchronously, so the test waits for the confirmation toast.
        until("code sent", () -> "验证码已发送".equals(toast()));
    }

    // The checks of both screens and the stand-in's answers to a wrong code and unequal passwords
    @Test
    public void passwordChangeChecksInput() {
        loginAs("13800000003", 3);
        Activity verify = start(VertifyPhoneActivity.class, new Intent().putExtra("type", VertifyPhoneActivity.TYPE_CHANGE_PHONE));
        assertTrue(texts(verify).contains("修改手机号"));
        // A seven-digit number is rejected on the screen itself, before any request is sent.
        type(verify, R.id.et_phone, "1380000");
        tap(verify.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号码！", toast());
        tap(verify.findViewById(R.id.tv_submit));
        assertEquals("请先获取验证码！", toast());
        type(verify, R.id.et_phone, "13800000003");
        sendCode(verify);
        // A three-digit code fails the screen's own length check. The next attempt sends a
        // six-digit wrong code that reaches the server.
        type(verify, R.id.et_code, "123");
        tap(verify.findViewById(R.id.tv_submit));
        assertEquals("请正确输入验证码！", toast());
        String code = server.codes.get("13800000003");
        // Chooses a six-digit value that cannot match the real code: 111111 if the real code is
        // 000000, otherwise 000000.
        type(verify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(verify.findViewById(R.id.tv_submit));
        until("wrong code", () -> "验证码错误".equals(toast()));
        // Advancing the looper by 60 s runs out the resend countdown. Clearing the codes and
        // toasts afterwards means the next sendCode and assertion can only see fresh results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        server.codes.clear();
        ShadowToast.reset();
        sendCode(verify);
        assertNotNull("a new code once the countdown ends", server.codes.get("13800000003"));

        // Starts the password screen directly with the mobile extra, so its input checks can be
        // tested without the verification step.
        Activity change = start(ChangePwdActivity.class, new Intent().putExtra("mobile", "13800000003"));
        tap(change.findViewById(R.id.tv_submit));
        assertEquals("请输入新密码！", toast());
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_pwd_confirm, "654322");
        tap(change.findViewById(R.id.tv_submit));
        until("mismatch", () -> "两次输入的密码不一致".equals(toast()));
        assertFalse(change.isFinishing());
        // The stored password still holds its seeded value, so neither rejected attempt saved
        // anything.
        assertEquals("123456", str(user("13800000003"), "password"));
    }

    // About shows the version; the check reports up to date, or opens the update dialog for a newer one; intro opens
    @Test
    public void aboutShowsVersionAndChecksForUpdates() {
        Fragment me = openMe("13800000006", 6);
        // the boss's Me tab has no signature card
        assertEquals(View.GONE, me.getView().findViewById(R.id.cv_sign).getVisibility());
        Activity about = tap(me, R.id.ll_about);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about).containsAll(Arrays.asList("当前版本：V1.0.40", "能点云 V1.0.40")));
        tap(about.findViewById(R.id.ll_version_check));
        until("up to date", () -> "已是最新版本".equals(toast()));

        // The next check reads server.appVersion. With updateType 2 and a version above the
        // running one, the app must start CustomVersionDialogActivity.
        server.appVersion.addProperty("updateType", 2);
        server.appVersion.addProperty("version", "1.0.41");
        server.appVersion.addProperty("content", "修复若干问题");
        tap(about.findViewById(R.id.ll_version_check));
        until("update dialog", () -> shadowOf(about).peekNextStartedActivity() != null);
        assertStarted(about, CustomVersionDialogActivity.class);

        // AboutActivity also has a view with the id ll_about, and tapping it opens IntroActivity.
        assertTrue(tap(about, R.id.ll_about) instanceof IntroActivity);
    }

    // A forced update naming the running version counts as up to date
    @Test
    public void forcedUpdateOfTheSameVersionIsUpToDate() {
        loginAs("13800000003", 3);
        // Sets updateType 3 but leaves the seeded version unchanged, so the forced update names
        // the running version and no dialog may start.
        server.appVersion.addProperty("updateType", 3);
        Activity about = start(AboutActivity.class, new Intent());
        tap(about.findViewById(R.id.ll_version_check));
        until("up to date", () -> "已是最新版本".equals(toast()));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    // By role: spread roles get their own Me tab and their role's notices; the switch card shows with cached roles
    @Test
    public void spreadMeTabShowsItsRolesNoticesAndSwitchCard() {
        // Roles are cached before MainActivity starts, so the spread Me tab can show its
        // role-switch card.
        BaseApplication.mRoleArray = new ArrayList<>(Arrays.asList(3, 4, 9));
        Fragment spread = openMe("13800000000", 9);
        assertTrue(spread instanceof SpreadMineFragment);
        assertTrue(texts(spread.getView()).containsAll(Arrays.asList("钱多多", "上海 | 推广员")));
        assertEquals(View.VISIBLE, spread.getView().findViewById(R.id.cv_switch).getVisibility());

        FragmentActivity news = (FragmentActivity) tap(spread, R.id.ll_news);
        List<View> notices = rows(fragment(news, NewsSysemFragment.class).getRecyclerView(), 2);
        assertTrue(texts(notices.get(0)).contains("推广项目登记规范"));
        assertTrue(texts(notices.get(1)).contains("系统升级公告"));
    }
}
