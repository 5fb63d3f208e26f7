/*
 * Checks what the settings screen does as it starts: the remote-config version and package checks,
 * the first-start scan that writes icon files and seeds the Room tables, the lock row's device
 * admin round trip, and the upload of installed apps to the served endpoint. Each test runs on the
 * harness's fresh device; table sizes are read with a SQL COUNT after settle has let Room's thread
 * finish. Config tests write their own remote_config.json into a temporary folder and serve it,
 * while the other tests serve the shared stub folder.
 */
package com.az.launcherex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.activities.FirstScreenActivity;
import com.az.launcherex.utils.MyDeviceAdminReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.launcher.AdCounterPrefs;
import app.launcher.UserAppPrefs;
import app.launcher.repository.AppRepository;
import model.AppEntry;

/** The settings screen's start, the version and package checks, the lock row, the daily upload of new apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class SettingsStartTest extends SettingsHarness {
    /**
     * Each newFolder call gives a separate empty folder, so each served config holds only the keys
     * that test writes; JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Eight installed apps must give eight app rows and one PNG icon per package in the files
     * folder. The other tables are checked for the exact counts the start writes, or only for
     * being non-empty for the icon-server and category tables.
     */
    @Test
    public void firstStartScansLauncherAppsAndSeedsTheTables() throws Exception {
        SettingsHarness.installApps(8);
        SettingsHarness.serveFolder(new File("stubs/server/files"));
        ConfigLerActivity activity = SettingsHarness.startSettings();

        assertTrue(activity.screenMetrics.getWidth() > 0);
        // The ad container is expected to hold exactly one child view once start has settled.
        assertEquals(1, activity.binding.adContainer.getChildCount());
        for (int i = 1; i <= 8; i++) {
            assertTrue(new File(activity.getFilesDir(), "com.example.app" + i + ".png").isFile());
        }
        assertEquals(8, SettingsHarness.count("table_OneAppModel"));
        assertEquals(6, SettingsHarness.count("table_AppsShortCutModel"));
        assertEquals(64, SettingsHarness.count("table_AlphabetModel"));
        assertEquals(5, SettingsHarness.count("table_PopularAppsUseModel"));
        assertEquals(5, SettingsHarness.count("table_RecentAppsModel"));
        assertTrue(SettingsHarness.count("table_IconServerModel") > 0);
        assertTrue(SettingsHarness.count("table_SqlCategoriesIdModel") > 0);
    }

    /**
     * With the ad count raised to two before the start, the upload runs: one document per
     * installed app, sent as a POST to insertMany with the api-key header. Afterwards the prefs
     * hold the three sent packages and a nonzero timestamp, which gates later uploads.
     */
    @Test
    public void newAppsAreUploadedAtMostOnceADay() throws Exception {
        SettingsHarness.installApps(3);
        AdCounterPrefs.getInstance(context).incrementAdCount();
        AdCounterPrefs.getInstance(context).incrementAdCount(); // uploads run from the third start on
        SettingsHarness.serveFolder(new File("stubs/server/files"));
        ConfigLerActivity activity = SettingsHarness.startSettings();
        assertEquals(3, SettingsHarness.server.documents.size());
        assertTrue(SettingsHarness.server.received.stream().anyMatch(post -> post.path.equals("/app/data/v1/action/insertMany")
                && "stand-in-api-key".equals(post.headers.getFirst("api-key"))));
        UserAppPrefs prefs = UserAppPrefs.getInstance(activity);
        assertEquals(3, prefs.getUserAppList().size());
        assertTrue(prefs.getUserAppTimestamp() > 0);

        // A new app within the day is not sent; a day later only the packages not yet sent go.
        AppRepository repository = new AppRepository(activity.getApplication());
        // Added within the day of the first upload, so the document count stays at three.
        repository.upsertApp(entry("com.example.app4"));
        SettingsHarness.settle();
        assertEquals(3, SettingsHarness.server.documents.size());
        // Moves the last upload back 25 hours, 90,000,000 ms before now, which is more than a day,
        // so the next upsert is allowed to upload.
        prefs.setUserAppTimestamp(System.currentTimeMillis() - 25 * 3600 * 1000L);
        repository.upsertApp(entry("com.example.app5"));
        SettingsHarness.settle();
        // Both app4, held back earlier, and app5 are sent now, taking the count from three to
        // five; index 3 is the first new document.
        assertEquals(5, SettingsHarness.server.documents.size());
        assertEquals("{\"pkg\":\"com.example.app4\"}", SettingsHarness.server.documents.get(3).toString());
        // The sent list grows to five, so it records every package sent so far.
        assertEquals(5, prefs.getUserAppList().size());
    }

    /**
     * Builds the smallest entry the repository accepts here: package name and label only, with the
     * package name as the label.
     */
    private static AppEntry entry(String packageName) {
        AppEntry entry = new AppEntry();
        entry.packageName = packageName;
        entry.appName = packageName;
        return entry;
    }

    /**
     * Two devices in one test. A served version of 5 must show an update dialog whose positive
     * button opens the store page and finishes the activity. A served package name other than this
     * app's must show a dialog whose positive button starts ACTION_DELETE for that package and
     * finishes the activity.
     */
    @Test
    public void newerVersionOrOtherPackageAsksAndFinishes() throws Exception {
        SettingsHarness.serveConfig(folder.newFolder(), "{\"version_server_com_az_launcherex\": \"5\"}");
        ConfigLerActivity activity = SettingsHarness.startSettings();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        SettingsHarness.click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.az.launcherex", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        // Stops the first server and resets the device so the second config is served on a fresh
        // start.
        SettingsHarness.tearDown();

        SettingsHarness.setUp();
        SettingsHarness.serveConfig(folder.newFolder(), "{\"package_com_az_launcherex\": \"com.az.launcherex.pro\"}");
        activity = SettingsHarness.startSettings();
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(remove.isShowing());
        SettingsHarness.click(remove.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.az.launcherex.pro", uninstall.getDataString());
        assertTrue(activity.isFinishing());
    }

    /**
     * Row 4's switch starts off; a tap asks for device admin with a result-returning intent. A
     * second tap removes the admin, and each time the switch and toast are read from the row as it
     * is now.
     */
    @Test
    public void lockRowAsksForDeviceAdminAndRemovesIt() {
        ConfigLerActivity activity = SettingsHarness.startSettings();
        SwitchCompat toggle = SettingsHarness.row(activity, 4).findViewById(R.id.menu_switch);
        assertFalse(toggle.isChecked());

        SettingsHarness.click(SettingsHarness.row(activity, 4));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName admin = new ComponentName(activity, MyDeviceAdminReceiver.class);
        // The shadow admin must be marked active before the result arrives, because delivering
        // RESULT_OK alone does not activate it, and the result handler reads the active state to
        // pick its toast and switch state.
        shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Lets the main looper run the result handling before its toast and switch are checked.
        SettingsHarness.settle();
        assertEquals(activity.getString(R.string.device_admin_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(((SwitchCompat) SettingsHarness.row(activity, 4).findViewById(R.id.menu_switch)).isChecked());

        SettingsHarness.click(SettingsHarness.row(activity, 4));
        assertFalse(activity.getSystemService(DevicePolicyManager.class).isAdminActive(admin));
        assertEquals(activity.getString(R.string.device_admin_disabled), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwitchCompat) SettingsHarness.row(activity, 4).findViewById(R.id.menu_switch)).isChecked());
    }
}
