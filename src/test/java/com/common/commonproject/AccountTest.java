/*
 * Drives the account flows under Robolectric against a stub server: splash routing, password and
 * code login, validation and server errors, role choice and switching, registration, the guide,
 * password reset, role tabs, the update dialog and an expired session. Tests check the stub's
 * state, such as server.sessions, server.codes, server.appVersion and server.files, together with
 * the token the app stored. Asynchronous answers are awaited with until(...), and the looper is
 * advanced by fixed time only where a delay is involved.
 */
package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.forceupdate.CustomVersionDialogActivity;
import com.common.commonproject.modules.forgetpwd.ForgetPwdActivity;
import com.common.commonproject.modules.guide.GuideActivity;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.modules.mine.activity.SitchActorActivity;
import com.common.commonproject.modules.splash.SplashActivity;
import com.common.commonproject.modules.web.WebActivity;
import com.common.commonproject.stubserver.StubServer;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.widget.RecyclerView;

/** Account: start, log in, roles, register, guide, forgotten password, main shell. */
public class AccountTest extends AppTestBase {

    /** Clicks and lets the answer arrive: some checks read it without waiting. */
    private static void press(Activity a, int id) {
        click(a, id);
        settle();
    }

    private Activity loginScreen() {
        return start(LoginActivity.class, null);
    }

    /**
     * Fills both fields, logs in, and waits until either a next screen has started or a toast has
     * appeared, so callers can check success or failure.
     */
    private Activity loginByPassword(String mobile, String pwd) {
        Activity login = loginScreen();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, pwd);
        press(login, R.id.tv_login);
        until("login answered", () -> shadowOf(login).peekNextStartedActivity() != null || toast() != null);
        return login;
    }

    @Test
    public void startOpensLoginWithoutTokenAndMainWithOne() {
        Activity splash = start(SplashActivity.class, null);
        // Advances the main looper 2100 ms so the splash's delayed navigation runs; with no stored
        // session it goes to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        next(splash, LoginActivity.class);

        // After loginAs stores a session, the same splash goes to the main screen instead.
        loginAs("13800000003", 3);
        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        next(splash, MainActivity.class);
    }

    @Test
    public void passwordLoginStoresTokenAndOpensGuideOnceThenMain() {
        Activity login = loginByPassword("13800000003", "123456");
        // The token the app saved must be a live stub session for user type 3.
        String token = DkSPUtils.getString("", "");
        assertEquals(3, server.sessions.get(token).get("userType").getAsInt());
        // The first login opens the guide with the user type; a second login of the same user goes
        // straight to main, so the guide shows only once.
        Intent guide = assertStarted(login, GuideActivity.class);
        assertEquals(3, guide.getIntExtra("userType", 0));

        next(loginByPassword("13800000003", "123456"), MainActivity.class);
    }

    @Test
    public void codeLoginUsesTheCodeTheServerSent() {
        Activity login = loginScreen();
        // Switching to code login relabels the toggle to offer password login back.
        press(login, R.id.tv_login_type);
        assertEquals("密码登录", text(login, R.id.tv_login_type));
        type(login, R.id.et_phone, "13800000004");
        press(login, R.id.tv_ver);
        until("code sent", () -> server.codes.containsKey("13800000004"));
        // Types a code that surely differs from the one sent, whichever it is, to provoke the
        // refusal.
        type(login, R.id.et_ver, "000000".equals(server.codes.get("13800000004")) ? "111111" : "000000");
        press(login, R.id.tv_login);
        until("wrong code refused", () -> "验证码错误".equals(toast()));

        // A second code is requested, and this time the exact code sent is typed.
        press(login, R.id.tv_ver);
        until("code sent again", () -> server.codes.containsKey("13800000004"));
        type(login, R.id.et_ver, server.codes.get("13800000004"));
        press(login, R.id.tv_login);
        until("logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(4, server.sessions.get(DkSPUtils.getString("", "")).get("userType").getAsInt());
    }

    @Test
    public void loginChecksAndServerMessages() {
        Activity login = loginScreen();
        View button = login.findViewById(R.id.tv_login);
        type(login, R.id.et_phone, "1380000000");
        type(login, R.id.et_pwd, "123456");
        // Local checks report an empty phone and then an empty password as toasts before any
        // request.
        assertFalse("a 10-digit phone keeps the button off", button.isEnabled());
        type(login, R.id.et_phone, "");
        press(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "");
        press(login, R.id.tv_login);
        assertEquals("请输入密码", toast());

        type(login, R.id.et_pwd, "654321");
        press(login, R.id.tv_login);
        // Server refusals arrive as toasts; neither a wrong password nor an unregistered number
        // stores a token or starts a screen.
        until("wrong password", () -> "密码错误".equals(toast()));
        type(login, R.id.et_phone, "13900000000");
        press(login, R.id.tv_login);
        until("unknown phone", () -> "该手机号未注册".equals(toast()));
        assertEquals("", DkSPUtils.getString("", ""));
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void userWithSeveralRolesPicksOneAndLaterSwitches() {
        Activity login = loginByPassword("13800000000", "123456");
        // This user has roles 3, 4 and 9, cached in BaseApplication.mRoleArray, and login leads to
        // the role picker.
        assertEquals(Arrays.asList(3, 4, 9), BaseApplication.mRoleArray);
        Activity roles = next(login, SitchActorActivity.class);
        RecyclerView grid = roles.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 1 logs in as the second role, type 4.
        row(grid, 1).performClick();
        until("role login", () -> shadowOf(roles).peekNextStartedActivity() != null);
        String first = DkSPUtils.getString("", "");
        assertEquals(4, server.sessions.get(first).get("userType").getAsInt());
        next(roles, MainActivity.class);

        // later, from the Me tab: the card shows because the roles are cached
        Activity main = start(MainActivity.class, null);
        // Waits for the tab adapter, then opens page 3, the Me tab, where the switch card must be
        // visible.
        until("tabs", () -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
        View card = main.findViewById(R.id.switch_actor);
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(3);
        settle();
        assertTrue(card.isShown());
        card.performClick();
        Activity switcher = next(main, SitchActorActivity.class);
        RecyclerView grid2 = switcher.findViewById(R.id.recyclerView);
        // Row 2 switches to type 9: a new token is stored and the old one is removed from the
        // server.
        row(grid2, 2).performClick();
        until("switched", () -> !first.equals(DkSPUtils.getString("", "")));
        assertEquals(9, server.sessions.get(DkSPUtils.getString("", "")).get("userType").getAsInt());
        assertFalse("the old token is given up", server.sessions.containsKey(first));
        // Advances the looper 150 ms so the delayed close of the old main screen can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue("shut_main closed the old main screen", main.isFinishing());
    }

    @Test
    public void registerChecksThePhoneAndSendsACode() {
        Activity login = loginScreen();
        // Registration swaps the form in place on the same activity; pressing login later swaps
        // back to the login form with its forgot-password link.
        press(login, R.id.tv_regist);
        assertNotNull(login.findViewById(R.id.tv_send_ver));
        press(login, R.id.tv_send_ver);
        assertEquals("请输入手机号", toast());
        // An 11-digit number whose second digit is 2 is refused as malformed.
        type(login, R.id.et_phone, "12345678901");
        press(login, R.id.tv_send_ver);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, "13800000005");
        press(login, R.id.tv_send_ver);
        until("code sent", () -> "验证码已发送".equals(toast()));
        assertTrue(server.codes.containsKey("13800000005"));

        press(login, R.id.tv_privacy_policy);
        // The privacy link opens the web screen with a URL ending in /privacy.
        assertTrue(assertStarted(login, WebActivity.class).getStringExtra("url").endsWith("/privacy"));
        press(login, R.id.tv_login);
        assertNull(login.findViewById(R.id.tv_send_ver));
        assertNotNull(login.findViewById(R.id.tv_forget_pwd));
    }

    @Test
    public void guideEndsOnTheMainScreen() {
        loginAs("13800000005", 5);
        // There are three guide pages; tapping the last page's image opens main and finishes the
        // guide.
        Activity guide = start(GuideActivity.class, new Intent().putExtra("userType", 5));
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        settle();
        findLastPageImage(pager).performClick();
        settle();
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    private static View findLastPageImage(ViewPager pager) {
        // Treats the final fragment in the support list as the page shown after moving to index 2.
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) pager.getContext()).getSupportFragmentManager();
        List<android.support.v4.app.Fragment> fs = fm.getFragments();
        return fs.get(fs.size() - 1).getView().findViewById(R.id.iv_bg);
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        Activity login = loginScreen();
        press(login, R.id.tv_forget_pwd);
        Activity forget = next(login, ForgetPwdActivity.class);
        // Reset checks the number format before any code is sent.
        type(forget, R.id.et_phone, "1380000000");
        press(forget, R.id.tv_ver);
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.et_phone, "13800000006");
        press(forget, R.id.tv_ver);
        until("code sent", () -> server.codes.containsKey("13800000006"));
        type(forget, R.id.et_ver, server.codes.get("13800000006"));
        press(forget, R.id.tv_next);
        // After a valid code, the same activity shows a second step with two password fields.
        until("second step", () -> forget.findViewById(R.id.et_pwd1) != null);
        type(forget, R.id.et_pwd1, "abcdef");
        type(forget, R.id.et_pwd2, "abcdeg");
        // Mismatched passwords are refused locally; matching ones finish the activity once the
        // server accepts them.
        press(forget, R.id.tv_ok);
        assertEquals("两次密码输入不一致", toast());
        type(forget, R.id.et_pwd2, "abcdef");
        press(forget, R.id.tv_ok);
        until("password set", forget::isFinishing);

        // The old password 123456 now fails and the new one logs in.
        loginByPassword("13800000006", "123456");
        assertEquals("密码错误", toast());
        assertTrue(shadowOf(loginByPassword("13800000006", "abcdef")).peekNextStartedActivity() != null);
    }

    private static List<String> tabs(Activity main) {
        return texts(main.findViewById(R.id.tab_layout));
    }

    @Test
    public void mainShowsTheTabsOfTheRole() {
        // Each user type gets its own tab set; logging in as type 10 last leaves
        // BaseApplication.userType at 10.
        assertEquals(Arrays.asList("首页", "销售订单", "客户管理", "我的"), tabs(main("13800000003", 3)));
        assertEquals(Arrays.asList("首页", "报表", "销售管理", "我的"), tabs(main("13800000004", 4)));
        assertEquals(Arrays.asList("报表数据", "我的"), tabs(main("13800000006", 6)));
        assertEquals(Arrays.asList("首页", "推荐项目", "设计院管理", "我的"), tabs(main("13800000010", 10)));
        assertEquals(10, BaseApplication.userType);

        // a refused user info says why
        server.route("GET", "/api/u/getInfo", q -> { throw StubServer.fail("账号已停用"); });
        // With getInfo refused, the main screen shows the server's reason as a toast.
        main("13800000003", 3, m -> "账号已停用".equals(toast()));
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() {
        // With the stub's stored version, no update screen starts; version 1.0.41 with updateType
        // 3 and a package link makes main open the update activity.
        Activity same = main("13800000003", 3);
        assertTrue(shadowOf(same).peekNextStartedActivity() == null);
        JsonObject v = server.appVersion;
        v.addProperty("version", "1.0.41");
        v.addProperty("updateType", 3);
        v.addProperty("packageLink", server.baseUrl() + "/upload/app.apk");
        Activity main = main("13800000003", 3);
        Intent update = assertStarted(main, CustomVersionDialogActivity.class);
        // 立即更新 off WiFi asks first, then downloads the package
        server.files.put("app.apk", new byte[64 * 1024]);
        // The package is 64 KiB of zeros, served under /upload/app.apk.
        Activity dialog = start(CustomVersionDialogActivity.class, update);
        click(dialog, R.id.tv_Update);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("downloaded", () -> "下载完成".equals(toast()));
    }

    @Test
    public void unauthorizedAnswerReturnsToLogin() {
        loginAs("13800000003", 3);
        // Dropping every server session makes the stored token unknown, so the next main screen
        // returns to login and the token is cleared.
        server.sessions.clear();
        Activity main = start(MainActivity.class, null);
        until("sent to login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarted(main, LoginActivity.class);
        assertEquals("", DkSPUtils.getString("", ""));
    }
}
