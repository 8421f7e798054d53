package com.evbevan.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevan.shoppingguide.network.ApiClient;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.server.StubServer;
import com.evbevan.shoppingguide.util.log.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free loopback port with the given data, starts the app as the
 * launcher does, signs a user in, waits on the main looper for the app's answers and finds the
 * texts shown.
 */
public final class TestSupport {

    /**
     * Call this before starting an activity so its requests reach this server. A later call points
     * the app at the new server.
     */
    public static StubServer serve(String json) throws IOException {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, so each start gets a new URL.
        StubServer server = new StubServer(0, data);
        System.setProperty(ApiClient.HOST_PROPERTY, server.getUrl());
        return server;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 seconds. The paused main looper is idled every 20 ms so that answers
        // posted from background threads run before each check.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting on the main looper");
    }

    public static IndexActivity startApp() {
        return launchApp().get();
    }

    /** The app started from its launcher Intent, for a test that takes it through its lifecycle. */
    public static ActivityController<IndexActivity> launchApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, and makes the window visible.
        return Robolectric.buildActivity(IndexActivity.class, launcher).setup();
    }

    public static void signIn(String token) {
        // commit writes at once, so the next read of the token sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtils.PREFS_USER, Context.MODE_PRIVATE)
                .edit().putString(LoginUtils.KEY_USER_TOKEN, token).commit();
    }

    /** The text views shown under root whose text is the one given. */
    public static List<TextView> shown(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // Only whole-text matches count, and only when the view and all its ancestors are visible.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }
}
