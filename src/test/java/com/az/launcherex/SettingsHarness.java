package com.az.launcherex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.activities.HomeTestSupport;
import com.az.launcherex.data.room_sqlite.MyRoomDatabase;
import com.az.launcherex.fragment.config.HomeFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.launcher.repository.DbTestSupport;
import server.AppServer;

/**
 * Starts the settings screen as the app does, with Room's work on a thread the tests wait for, and
 * the server stand-in serving a remote-config document. The settings tests extend it: each runs on
 * a fresh device and leaves one behind.
 */
public abstract class SettingsHarness {
    public static AppServer server;

    @Before
    public void freshDevice() {
        setUp();
    }

    @After
    public void leaveFreshDevice() {
        tearDown();
    }

    public static void setUp() {
        HomeTestSupport.reset();
        DbTestSupport.install();
    }

    public static void tearDown() {
        settle();
        if (server != null) {
            server.stop();
            server = null;
        }
        HomeTestSupport.reset();
    }

    /** Serves the given remote-config document (with "${base}" for the server's address). */
    public static void serveConfig(File folder, String json) throws IOException {
        Files.write(new File(folder, "remote_config.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        serveFolder(folder);
    }

    public static void serveFolder(File folder) throws IOException {
        server = new AppServer(folder);
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.start() + "/remote_config.json");
    }

    /** Installs launchable apps com.example.app1..n with labels "App 1".."App n". */
    public static void installApps(int n) {
        for (int i = 1; i <= n; i++) {
            HomeTestSupport.installApp("com.example.app" + i, "App " + i, 0);
        }
    }

    public static ConfigLerActivity startSettings() {
        ActivityController<ConfigLerActivity> controller = Robolectric.buildActivity(ConfigLerActivity.class).setup();
        HomeTestSupport.STARTED.add(controller);
        ConfigLerActivity activity = controller.get();
        settle();
        return activity;
    }

    /** Waits for the fetch thread, the app's executor, Room's thread and the main looper. */
    public static void settle() {
        for (int i = 0; i < 6; i++) {
            DbTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(30);
        }
    }

    public static HomeFragment home(ConfigLerActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The menu row at the position, as laid out on screen. */
    public static View row(ConfigLerActivity activity, int position) {
        return home(activity).binding.rvMenu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then time past the click debounce. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    public static long count(String table) {
        try (android.database.Cursor c = MyRoomDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
