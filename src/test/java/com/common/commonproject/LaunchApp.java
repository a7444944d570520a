/*
 * Boots the app under Robolectric as a user launch would, then records which screen ends up
 * showing. launch() starts a StubServer and points the app at it through AppTestBase, and logs in
 * first if system properties ask for it. It then builds the manifest's launcher activity and, for
 * up to five hops, idles the main looper and builds whichever activity the current one started.
 * The Tracker lifecycle callback keeps the last resumed activity in the shared resumed field,
 * which decides whose texts are printed and whose window is drawn. Output is buffered, written to
 * screen.txt and echoed, and screenshot() runs only in native graphics mode.
 */
package com.common.commonproject;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.common.commonproject.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The start (see README and run-app.sh): starts the backend stand-in, points the app at it, optionally
 * logs in as a seeded user (-Dlaunch.user=MOBILE -Dlaunch.role=USERTYPE), launches the manifest's launcher,
 * follows the activities it starts, prints the screen showing and its texts, and writes a PNG of its
 * window under native graphics. Output: target/launch/screen.txt and screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * Written only by Tracker: set when an activity resumes and cleared when that same activity
     * pauses, so after the hops it holds the foreground activity, or null if none is resumed.
     */
    private Activity resumed;

    @Test
    public void launch() throws Exception {
        // The server has to be running and the app pointed at it before the login and before any
        // activity is built, since both of those steps send requests to it.
        StubServer server = AppTestBase.pointAppAt(new StubServer().start());
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the first activity is built, so that the launcher's own resume is
        // recorded.
        app.registerActivityLifecycleCallbacks(new Tracker());
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("backend stand-in: " + server.baseUrl());
        // An empty launch.user skips the login. Integer.getInteger returns the default 3 when
        // launch.role is missing or cannot be parsed.
        String user = System.getProperty("launch.user", "");
        if (!user.isEmpty()) {
            AppTestBase.loginAs(server, user, Integer.getInteger("launch.role", 3));
            out.println("logged in as: " + user + " (userType " + Integer.getInteger("launch.role", 3) + ")");
        }
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity. A null result
        // fails the test with the given message.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        out.println("package:  " + app.getPackageName());
        out.println("launcher: " + intent.getComponent().getClassName());

        // setup() drives create, start, resume and visible, so the launcher runs as though it had
        // been opened.
        Activity current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // At most five started activities are followed; a longer chain stops on the fifth.
        for (int hop = 0; hop < 5; hop++) {
            // Thirty rounds of 100 ms looper time, each with a 10 ms real sleep, give every screen
            // about 3 s of simulated time. This lets posted delays and background callbacks land
            // before the code looks for a started activity.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            // getNextStartedActivity consumes the intent. A null intent, or one with no component,
            // ends the chain.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            out.println("started:  " + next.getComponent().getClassName());
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        AppTestBase.settle();
        // Prefers the tracked resumed activity and falls back to the last one built when nothing
        // is resumed.
        Activity showing = resumed != null ? resumed : current;
        View root = showing.getWindow().getDecorView();
        out.println("showing:  " + showing.getClass().getName());
        out.println("visible texts:");
        for (String t : AppTestBase.texts(root)) out.println("  " + t);
        out.flush();

        // The launch.out property overrides the output directory. The result of mkdirs is ignored,
        // so a directory that cannot be created shows up as an exception from FileOutputStream.
        File dir = new File(System.getProperty("launch.out", "target/launch"));
        dir.mkdirs();
        try (FileOutputStream f = new FileOutputStream(new File(dir, "screen.txt"))) {
            f.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.print(text);
        // Outside native graphics mode the PNG is skipped, and the line printed says how to turn
        // that mode on.
        System.out.println("screenshot: " + (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE
                ? screenshot(root, new File(dir, "screen.png")) : "skipped (run with -Drobolectric.graphicsMode=NATIVE)"));
        server.stop();
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap at its laid-out size and writes it as a PNG.
     * Quality 100 has no effect for the lossless PNG format. With the xhdpi qualifier (2 px per
     * dp), a full 360x640 dp window gives "(720x1280)" in the returned text. A view that has not
     * been laid out has zero size, which Bitmap.createBitmap rejects.
     */
    private static String screenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")";
    }

    /**
     * Only resume and pause do anything; the other callbacks are empty because the interface
     * requires them.
     */
    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { resumed = a; }
        /**
         * Clears the field only if the pausing activity is the one recorded, so a pause of a
         * different activity cannot erase it.
         */
        @Override public void onActivityPaused(Activity a) { if (resumed == a) resumed = null; }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
