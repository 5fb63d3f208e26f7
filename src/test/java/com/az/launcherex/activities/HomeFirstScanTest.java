/*
 * Robolectric tests that start the home activity on a fresh install and wait for its view model's
 * lists to fill. Each list is passed through watch, which adds an empty forever-observer so the
 * LiveData stays active and gets a value without a lifecycle owner. HomeTestSupport.until then
 * polls the sizes. size returns -1 until a value arrives, so a list that has not loaded never
 * matches a wanted count. The second test checks the loading spinner after the first scan and
 * again after a package-added broadcast.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.launcher.repository.AppRepository;
import model.AlphabetItem;
import model.AppEntry;
import model.AppShortcutModel;
import model.PopularItem;
import model.RecentItem;

/** With an empty app table the home screen scans the launcher apps and seeds every list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFirstScanTest extends HomeTestBase {
    @Test
    public void emptyAppTableIsFilledFromLauncherActivities() {
        HomeTestSupport.installApps();
        AppRepository repository = new AppRepository(RuntimeEnvironment.getApplication());
        LiveData<List<AppShortcutModel>> shortcuts = watch(repository.getShortcutLive());

        MainV3Activity activity = HomeTestSupport.startHome().get();
        LiveData<List<AppEntry>> apps = watch(activity.viewModel.getAppEntries());
        LiveData<List<AlphabetItem>> grid = watch(activity.viewModel.getAlphabetApps());
        LiveData<List<PopularItem>> popular = watch(activity.viewModel.getPopularApps());
        LiveData<List<RecentItem>> recent = watch(activity.viewModel.getRecentRecords());

        // All five counts must hold in the same poll: 7 scanned apps, 6 stored shortcuts, 64 grid
        // cells, and 5 rows each for popular and recent.
        assertTrue(HomeTestSupport.until(() -> size(apps) == 7 && size(shortcuts) == 6 && size(grid) == 64
                && size(popular) == 5 && size(recent) == 5));
        // Every scanned app needs its icon saved as <package>.png in the activity's files
        // directory, for example com.example.mail.png.
        for (AppEntry app : apps.getValue()) {
            assertTrue(new File(activity.getFilesDir(), app.packageName + ".png").exists());
        }
        // The grid cycles through the 7 scanned apps: cell 9 holds the app of cell 2.
        assertEquals(cell(grid, 2).pkg, cell(grid, 9).pkg);
    }

    /**
     * The empty observer only keeps the LiveData active so its source is queried and getValue
     * stops returning null. The same instance is returned so it can be wrapped inline.
     */
    private static <T> LiveData<List<T>> watch(LiveData<List<T>> rows) {
        rows.observeForever(ignored -> { });
        return rows;
    }

    /**
     * Looks the cell up by its pos field, not by list index, because the order of the list is not
     * asserted. A missing position fails the test with an AssertionError naming it.
     */
    private static AlphabetItem cell(LiveData<List<AlphabetItem>> grid, int pos) {
        for (AlphabetItem item : grid.getValue()) {
            if (item.pos == pos) return item;
        }
        throw new AssertionError("no cell " + pos);
    }

    /**
     * Returns -1 for a LiveData with no value yet, so a wait on an exact count, even zero, cannot
     * pass before the first load.
     */
    private static int size(LiveData<? extends List<?>> rows) {
        return rows.getValue() == null ? -1 : rows.getValue().size();
    }

    /** Too few apps for the right page's lists: the scan and an install still end with the spinner hidden. */
    @Test
    public void scanAndInstallOfAFewAppsHideTheSpinner() {
        HomeTestSupport.installApp("com.example.mail", "Mail", 0);
        MainV3Activity activity = HomeTestSupport.startHome().get();
        LiveData<List<AppEntry>> apps = watch(activity.viewModel.getAppEntries());
        assertTrue(HomeTestSupport.until(() -> size(apps) == 1));
        // After the scan reaches one app, the progress bar must be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.binding.loadingView.progressBar.getVisibility());

        HomeTestSupport.installApp("com.example.news", "News", 0);
        // The activity is expected to react to this broadcast by adding the second app, which
        // raises the count from 1 to 2.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.news")));
        assertTrue(HomeTestSupport.until(() -> size(apps) == 2));
        assertEquals(View.INVISIBLE, activity.binding.loadingView.progressBar.getVisibility());
    }
}
