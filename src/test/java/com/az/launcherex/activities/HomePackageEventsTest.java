/*
 * Checks that package broadcasts sent on the application context keep the app table and the
 * popular and recent lists current. send posts a broadcast and then settles, so the resulting work
 * runs before polling. watch keeps each LiveData active. has scans the current value for a row
 * whose key function yields the wanted string. The steps run in a fixed order (add, remove, then
 * an unrelated action), and each relies on the table the step before left behind.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.function.Function;

import model.AppEntry;
import model.PopularItem;
import model.RecentItem;

/** Package broadcasts add or remove one app; other actions rescan the launcher apps. */
@RunWith(RobolectricTestRunner.class)
public class HomePackageEventsTest extends HomeTestBase {
    @Test
    public void packageBroadcastsKeepTheAppTableCurrent() {
        HomeTestSupport.installApps();
        MainV3Activity activity = HomeTestSupport.startHome().get();
        LiveData<List<AppEntry>> apps = watch(activity.viewModel.getAppEntries());
        LiveData<List<PopularItem>> popular = watch(activity.viewModel.getPopularApps());
        LiveData<List<RecentItem>> recent = watch(activity.viewModel.getRecentRecords());
        assertTrue(HomeTestSupport.until(() -> has(apps, e -> e.packageName, "com.example.tasks")));
        // The observer count is captured after the first load, so the later check can show that
        // reloading the list did not add lifecycle observers.
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        int observers = lifecycle.getObserverCount();

        HomeTestSupport.installApp("com.example.news", "News", 0);
        send("android.intent.action.PACKAGE_ADDED", "package:com.example.news");
        // The key joins package and label, so the added row must carry the label given at install,
        // News.
        assertTrue(HomeTestSupport.until(() -> has(apps, e -> e.packageName + "/" + e.appName, "com.example.news/News")
                && has(popular, p -> p.packageName, "com.example.news")
                && has(recent, r -> r.packageName, "com.example.news")));
        assertTrue(new File(activity.getFilesDir(), "com.example.news.png").exists());
        // The app list came again: its checks replace the earlier ones instead of adding to them.
        assertEquals(observers, lifecycle.getObserverCount());

        // The removal depends on the add above having put com.example.news in the table.
        send("android.intent.action.PACKAGE_REMOVED", "package:com.example.news");
        assertTrue(HomeTestSupport.until(() -> !has(apps, e -> e.packageName, "com.example.news")));

        HomeTestSupport.installApp("com.example.extra", "Extra", 0);
        // The broadcast names a package that is not installed. Seeing the separately installed
        // Extra app, with mail still present, shows this action rescans all launcher apps rather
        // than adding one package.
        send("android.intent.action.PACKAGE_INSTALL", "package:com.example.other");
        assertTrue(HomeTestSupport.until(() -> has(apps, e -> e.packageName, "com.example.extra")
                && has(apps, e -> e.packageName, "com.example.mail")));
    }

    private static void send(String action, String data) {
        HomeTestSupport.context().sendBroadcast(new Intent(action, Uri.parse(data)));
        // Settling after each broadcast lets queued database work run before the caller starts
        // polling.
        HomeTestSupport.settle();
    }

    private static <T> LiveData<List<T>> watch(LiveData<List<T>> rows) {
        rows.observeForever(ignored -> { });
        return rows;
    }

    private static <T> boolean has(LiveData<List<T>> rows, Function<T, String> key, String value) {
        List<T> list = rows.getValue();
        // A LiveData with no value yet counts as not holding the row.
        if (list == null) return false;
        for (T row : list) {
            if (value.equals(key.apply(row))) return true;
        }
        return false;
    }
}
