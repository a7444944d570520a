package com.common.commonproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.stubserver.Store;
import com.common.commonproject.stubserver.StubServer;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
                idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Lets pending calls finish: idles the looper for a short while. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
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

    /** All visible texts of an activity's window. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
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

    /** A record written as (lenient) JSON text. */
    protected static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** The last record of a collection of the stand-in. */
    protected JsonObject last(String collection) {
        List<JsonObject> all = server.store.all(collection);
        return all.get(all.size() - 1);
    }

    /** Takes a role out of every permission of a group. */
    protected void revoke(String group, int role) {
        for (JsonElement c : server.store.find("authorities", "name", group).getAsJsonArray("children")) {
            JsonArray roles = c.getAsJsonObject().getAsJsonArray("roles");
            for (int i = roles.size() - 1; i >= 0; i--) if (roles.get(i).getAsInt() == role) roles.remove(i);
        }
    }

    /** Logs in as a seeded user, starts MainActivity and waits until ready holds for it. */
    protected MainActivity main(String mobile, int userType, Predicate<MainActivity> ready) {
        loginAs(mobile, userType);
        MainActivity main = start(MainActivity.class, null);
        until("main screen", () -> ready.test(main));
        return main;
    }

    /** The main screen of a seeded user once its tabs exist. */
    protected MainActivity main(String mobile, int userType) {
        return main(mobile, userType, m -> ((ViewPager) m.findViewById(R.id.vp)).getAdapter() != null);
    }

    /** Taps a bottom tab of the main screen once it shows; returns the view of that tab's fragment. */
    protected View tab(String mobile, int userType, int tabId, Class<? extends Fragment> cls) {
        MainActivity main = main(mobile, userType, m -> shown(m, tabId));
        main.findViewById(tabId).performClick();
        return fragment(main, cls).getView();
    }

    /** Whether the view with this id exists and is shown. */
    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id) != null && a.findViewById(id).isShown();
    }

    /** The fragment of this class an activity holds, once its pending work has run. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The next activity an activity started, checked to be of this class and launched for real. */
    protected static Activity next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return follow(from);
    }

    /** Checks that the next activity an activity started is of this class; returns its intent. */
    protected static Intent assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Hands a finished picker's result back to the screen that opened it. */
    protected static void returnTo(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view and runs what it posted (ButterKnife ignores a second click until then). */
    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Like tap, for a view that must handle the click. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the shown text view with exactly this text under root. */
    protected static void click(View root, String text) {
        tap(textView(root, text));
    }

    /** The first shown text view with exactly this text under v, or null. */
    protected static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Like find, but fails when there is none. */
    protected static TextView textView(View root, String text) {
        TextView t = find(root, text);
        if (t == null) throw new AssertionError("no view showing " + text + " in " + texts(root));
        return t;
    }

    /** The first view of this class in a view tree, depth first. */
    protected static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /** Types a keyword into the screen's search box and presses search. */
    protected static void search(Activity a, String word) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The view of the list item at this adapter position. */
    protected static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row of a list that shows this text. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row showing " + text + " in " + texts(list));
    }

    protected static void clickRow(RecyclerView list, String text) {
        tap(rowWith(list, text));
    }

    /** Clicks a laid-out row of the list rvId under root and lets it settle. */
    protected static void tapRow(View root, int rvId, int position) {
        ((RecyclerView) root.findViewById(rvId)).getChildAt(position).performClick();
        settle();
    }

    /** How many records a BaseQuickAdapter list holds. */
    protected static int adapterSize(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    protected static View pageView(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The view of a pager's current page. */
    protected static View page(ViewPager pager) {
        return pageView(pager, pager.getCurrentItem());
    }

    /** The list (R.id.recycler) of a pager's page, null while the page has no view. */
    protected static RecyclerView pageList(ViewPager pager, int i) {
        View v = pageView(pager, i);
        return v == null ? null : v.findViewById(R.id.recycler);
    }

    /** The latest dialog's view, once what it posted has run. */
    protected static View dialog() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Whether the latest dialog (a request's loading dialog) has been shown and closed again. */
    protected static boolean answered() {
        return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
    }

    protected static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View popup() {
        return popupWindow().getContentView();
    }
}
