package com.common.commonproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.stubserver.Store;
import com.common.commonproject.stubserver.StubServer;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import butterknife.internal.DebouncingOnClickListener;

/** Shared test base: a fresh backend stand-in per test, the app pointed at it, looper helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = pointAppAt(new StubServer().start());
        // ButterKnife's static "clicks enabled" flag and the app's static session state outlive a test
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // screens of earlier tests stay registered on the default EventBus
        setStatic(EventBus.class, "defaultInstance", null);
        BaseApplication.userId = -1;
        BaseApplication.userType = 0;
        BaseApplication.mRoleArray = null;
        BaseApplication.mAuthorityBeans = new ArrayList<>();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points NetConstant at the stand-in and drops the Retrofit instances built for another one. */
    public static StubServer pointAppAt(StubServer s) throws Exception {
        NetConstant.URL_DEV = s.baseUrl();
        NetConstant.WEB = s.baseUrl();
        NetConstant.BASE_IMAGE_URL = s.baseUrl();
        NetConstant.IMAGE_URL = s.baseUrl() + "/api/ueditor/wincell?action=uploadimage&encode=utf-8";
        setStatic(RetrofitHelper.class, "mApiService", null);
        setStatic(RetrofitImageHelper.class, "mApiService", null);
        return s;
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Stores a token the stand-in issued for this seeded user and role, as a past login would. */
    public static String loginAs(StubServer s, String mobile, int userType) {
        JsonObject u = s.store.find("users", "mobile", mobile);
        String token = UUID.randomUUID().toString();
        s.sessions.put(token, s.json("userId", u.get("id").getAsInt(), "userType", userType));
        DkSPUtils.saveString("", token);
        return token;
    }

    protected String loginAs(String mobile, int userType) {
        return loginAs(server, mobile, userType);
    }

    /** Runs the main looper (and lets the background HTTP calls answer) until cond holds; fails after 20 s. */
    public static void until(String what, Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 20_000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending calls finish: idles the looper for a short while. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** The next activity an activity started, launched for real. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** All visible texts of a view tree. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static String str(JsonObject r, String field) {
        return Store.str(r, field);
    }
}
