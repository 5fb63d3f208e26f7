/*
 * Stores eight app rows, com.test.app0 to com.test.app7, before each test, opens settings once,
 * and reaches the shortcut picker at menu position 1 or the hide-apps picker at position 2. Items
 * are tapped with real down and up touch events on the list, and stored lists are read back from
 * the repository's LiveData, sorted by package. The tests cover the six-shortcut limit, swapping
 * shortcuts, a stored shortcut whose app is gone, and hiding, cancelling and unhiding apps.
 */
package com.az.launcherex.fragment.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;
import com.az.launcherex.SettingsHarness;
import com.az.launcherex.activities.ConfigLerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.launcher.repository.AppRepository;
import app.launcher.repository.DbTestSupport;
import model.AppEntry;
import model.AppShortcutModel;
import model.AppsHideModel;

/** The settings menu's shortcut and hide-apps pickers. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends SettingsHarness {
    private AppRepository repo;
    private ConfigLerActivity activity;

    /**
     * The rows are written straight through AppRepository. In the lists below, each row's position
     * matches the digit in its package, as the expectations show.
     */
    @Before
    public void storeAppRows() {
        repo = new AppRepository(RuntimeEnvironment.getApplication());
        List<AppEntry> apps = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            AppEntry app = new AppEntry();
            app.packageName = "com.test.app" + i;
            app.appName = "App " + i;
            apps.add(app);
        }
        repo.upsertApps(apps);
    }

    /** Starts settings once and taps the menu item at the given position; returns the screen it opens. */
    private Fragment openFromMenu(int position) {
        DbTestSupport.settle();
        // The activity is kept across calls so a test can reopen a picker in the same settings
        // screen after saving or cancelling.
        if (activity == null) {
            activity = startSettings();
        }
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        DbTestSupport.settle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The menu item swaps screens inside the content fragment's child fragment manager, so the
        // picker is that manager's primary navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void assertBackHome() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(item);
        // Taps the item's center with a down at now and an up 50 ms later, the way a finger would,
        // instead of calling performClick.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        DbTestSupport.settle();
    }

    private static <T> List<String> packages(LiveData<List<T>> table, Function<T, String> packageName) {
        // Sorting makes each comparison independent of the order of the rows in the table.
        return DbTestSupport.observe(table).get().stream().map(packageName).sorted().collect(Collectors.toList());
    }

    /** Saves once the click debounce has passed; returns the stored shortcut packages. */
    private List<String> save(ShortcutAppsForConfigLerFragment picker) {
        // Sleeping 600 ms places the save click outside the button's debounce.
        SystemClock.sleep(600);
        picker.binding.btnSave.performClick();
        DbTestSupport.settle();
        return packages(repo.getShortcutLive(), row -> row.packageName);
    }

    @Test
    public void shortcutPickerKeepsSixAndSavesThem() {
        List<AppShortcutModel> shortcuts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            shortcuts.add(new AppShortcutModel(1000 + i, "com.test.app" + i));
        }
        repo.replaceShortcutList(shortcuts);
        ShortcutAppsForConfigLerFragment picker = (ShortcutAppsForConfigLerFragment) openFromMenu(1);
        assertEquals(8, picker.binding.rvAllApps.getAdapter().getItemCount());
        assertEquals(6, picker.binding.rvSelectedApps.getAdapter().getItemCount());

        // Six shortcuts are already selected, so tapping app 7 leaves the count at six. Tapping
        // app 0 then drops it to five, and saving five shows the error toast.
        tap(picker.binding.rvAllApps, 7);
        assertEquals(6, picker.tracker.getSelection().size());
        tap(picker.binding.rvAllApps, 0);
        picker.binding.btnSave.performClick();
        DbTestSupport.settle();
        assertEquals(activity.getString(R.string.shortcuts_save_success_error), ShadowToast.getTextOfLatestToast());

        // With five selected, app 7 can now be added. The saved six are app1 to app5 plus app7.
        tap(picker.binding.rvAllApps, 7);
        assertEquals(List.of("com.test.app1", "com.test.app2", "com.test.app3", "com.test.app4", "com.test.app5", "com.test.app7"), save(picker));
        assertBackHome();

        // On reopening, key 0 is not selected. Tapping app 1 off and app 0 on swaps the two in the
        // saved list.
        picker = (ShortcutAppsForConfigLerFragment) openFromMenu(1);
        assertEquals(6, picker.tracker.getSelection().size());
        assertFalse(picker.tracker.isSelected(0L));
        tap(picker.binding.rvAllApps, 1);
        tap(picker.binding.rvAllApps, 0);
        assertEquals(List.of("com.test.app0", "com.test.app2", "com.test.app3", "com.test.app4", "com.test.app5", "com.test.app7"), save(picker));
    }

    /** A shortcut whose app is gone leaves five selected: the picker still lists every app. */
    @Test
    public void shortcutPickerListsTheAppsWithFewerThanSixSelected() {
        List<AppShortcutModel> shortcuts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            shortcuts.add(new AppShortcutModel(1000 + i, i == 5 ? "com.test.removed" : "com.test.app" + i));
        }
        repo.replaceShortcutList(shortcuts);
        ShortcutAppsForConfigLerFragment picker = (ShortcutAppsForConfigLerFragment) openFromMenu(1);
        assertEquals(8, picker.binding.rvAllApps.getAdapter().getItemCount());
        // The row for com.test.removed matches none of the eight apps, so only five are selected
        // and app 7 fits as the sixth.
        assertEquals(5, picker.tracker.getSelection().size());
        tap(picker.binding.rvAllApps, 7);
        assertEquals(List.of("com.test.app0", "com.test.app1", "com.test.app2", "com.test.app3", "com.test.app4", "com.test.app7"), save(picker));
    }

    @Test
    public void hideAppsPickerSavesTheNewListCancelKeepsItAndAnEmptySelectionUnhidesAll() {
        // Two hidden apps give a count of 2/8. Tapping app 0 raises it to 3/8, but cancel discards
        // that, and the table still holds app1 and app3.
        repo.replaceHideList(List.of(new AppsHideModel("com.test.app1"), new AppsHideModel("com.test.app3")));
        HideAppsForConfigLerFragment picker = (HideAppsForConfigLerFragment) openFromMenu(2);
        String label = activity.getString(R.string.hide_apps_label);
        assertEquals(label + " 2/8", picker.binding.tvCount.getText().toString());
        tap(picker.binding.rvApps, 0);
        assertEquals(label + " 3/8", picker.binding.tvCount.getText().toString());
        picker.binding.btnCancel.performClick();
        DbTestSupport.settle();
        assertBackHome();
        assertEquals(List.of("com.test.app1", "com.test.app3"), packages(repo.getHideLive(), row -> row.pkgHide));

        picker = (HideAppsForConfigLerFragment) openFromMenu(2);
        assertEquals(label + " 2/8", picker.binding.tvCount.getText().toString());
        // Tapping app 0 hides it and tapping app 3 unhides it, so the save stores app0 and app1.
        tap(picker.binding.rvApps, 0);
        tap(picker.binding.rvApps, 3);
        picker.binding.btnSave.performClick();
        DbTestSupport.settle();
        assertEquals(List.of("com.test.app0", "com.test.app1"), packages(repo.getHideLive(), row -> row.pkgHide));
        assertEquals(activity.getString(R.string.hide_apps_saved), ShadowToast.getTextOfLatestToast());
        assertBackHome();

        picker = (HideAppsForConfigLerFragment) openFromMenu(2);
        assertEquals(label + " 2/8", picker.binding.tvCount.getText().toString());
        assertEquals(2, picker.binding.rvHiddenApps.getAdapter().getItemCount());
        // Tapping both hidden apps brings the count to 0/8. Saving that empty selection leaves no
        // hidden rows.
        tap(picker.binding.rvApps, 0);
        tap(picker.binding.rvApps, 1);
        assertEquals(label + " 0/8", picker.binding.tvCount.getText().toString());
        picker.binding.btnSave.performClick();
        DbTestSupport.settle();
        assertEquals(List.of(), packages(repo.getHideLive(), row -> row.pkgHide));
    }
}
