/*
 * Drives the settings screen's home menu by taps on a 400 by 900 dp screen, checking each row's
 * title and what each row or dialog button starts. Every test starts the settings activity through
 * the shared harness, and some first serve the stubs/server/files folder so that configured links
 * point at that server's base address. Dialogs are found in the home fragment's child fragment
 * manager under their class's simple name, and started activities are read back in order from the
 * activity shadow's queue. Two tests run two devices in one method by calling tearDown and setUp
 * themselves in between.
 */
package com.az.launcherex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.activities.MainV3Activity;
import com.az.launcherex.fragment.DialogAboutFragment;
import com.az.launcherex.fragment.DialogCreateBrandNameFragment;
import com.az.launcherex.fragment.DialogVideoTutorialFragment;
import com.az.launcherex.fragment.DialogWallpaperFragment;
import com.az.launcherex.fragment.config.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.launcher.LauncherPrefs;

/** The settings menu's rows and the dialogs they open, driven by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class SettingsMenuTest extends SettingsHarness {
    /**
     * The Robolectric application, used here to register a system settings activity in the package
     * manager and to write shared preferences directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Serving must come before startSettings, because serveFolder sets the config URL property
     * that the screen's start reads when it fetches.
     */
    private static ConfigLerActivity startWithServer() throws Exception {
        SettingsHarness.serveFolder(new File("stubs/server/files"));
        return SettingsHarness.startSettings();
    }

    /**
     * The tag looked up is the type's simple name; if no dialog has that tag the result is null
     * and the next line throws a NullPointerException instead of failing an assertion.
     */
    private static DialogFragment dialog(ConfigLerActivity activity, Class<?> type) {
        DialogFragment dialog = (DialogFragment) SettingsHarness.home(activity).getChildFragmentManager()
                .findFragmentByTag(type.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * Each row is read through findViewHolderForAdapterPosition, which gives null for positions
     * not laid out, so all eight rows must be on screen at once for the title loop to work.
     */
    @Test
    public void menuShowsEightRowsAndGoesOnWithoutAnAd() {
        ConfigLerActivity activity = SettingsHarness.startSettings();
        HomeFragment home = SettingsHarness.home(activity);
        int[] titles = {R.string.menu_preview_title, R.string.menu_shortcut_title, R.string.hide_apps_label,
                R.string.menu_wallpaper_title, R.string.menu_lock_title, R.string.menu_notifications_title,
                R.string.menu_video_title, R.string.menu_about_title};
        assertEquals(8, home.binding.rvMenu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = SettingsHarness.row(activity, i).findViewById(R.id.menu_title);
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
        // The video row passes the interstitial check; no ad fills, and the dialog opens anyway.
        SettingsHarness.click(SettingsHarness.row(activity, 6));
        // The lookup asserts the dialog is showing, which is the proof that opening goes on when
        // no ad is shown.
        dialog(activity, DialogVideoTutorialFragment.class);
    }

    /**
     * Row 0 must both finish the settings activity and start the home activity exactly once.
     */
    @Test
    public void previewFinishesSettingsAndStartsHomeOnce() {
        ConfigLerActivity activity = SettingsHarness.startSettings();
        SettingsHarness.click(SettingsHarness.row(activity, 0));
        assertTrue(activity.isFinishing());
        assertEquals(MainV3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first read took the only queued start off the queue, so null here shows no second
        // start was made.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * First phase runs with no served config: the first button shows the not-supported toast and
     * the second restores the default wallpaper. Second phase runs on a fresh device with the
     * server up, where the first button opens the server's wallpapers page.
     */
    @Test
    public void wallpaperDialogOpensThePageOrSaysItIsMissingAndRestoresTheDefault() throws Exception {
        ConfigLerActivity activity = SettingsHarness.startSettings();
        // Setting the flag false first lets the later isDefaultWallpaper check prove that the
        // second button turned it back on.
        LauncherPrefs.getInstance(activity).setDefaultWallpaper(false);
        SettingsHarness.click(SettingsHarness.row(activity, 3));
        SettingsHarness.click(((DialogWallpaperFragment) dialog(activity, DialogWallpaperFragment.class)).binding.firstActionButton);
        assertEquals(activity.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        SettingsHarness.click(SettingsHarness.row(activity, 3));
        SettingsHarness.click(((DialogWallpaperFragment) dialog(activity, DialogWallpaperFragment.class)).binding.secondActionButton);
        assertTrue(LauncherPrefs.getInstance(activity).isDefaultWallpaper());
        assertEquals(activity.getString(R.string.wallpaper_default_restored), ShadowToast.getTextOfLatestToast());
        // Ends the first device by hand so the same test can start over; the @After teardown still
        // runs at the end and stops the server started below.
        SettingsHarness.tearDown();

        SettingsHarness.setUp();
        activity = startWithServer();
        SettingsHarness.click(SettingsHarness.row(activity, 3));
        SettingsHarness.click(((DialogWallpaperFragment) dialog(activity, DialogWallpaperFragment.class)).binding.firstActionButton);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The expected URL is built from the running server's base address, since the port is only
        // known once it starts.
        assertEquals(SettingsHarness.server.baseUrl() + "/wallpapers/", page.getDataString());
    }

    /**
     * Registers an activity answering ACTION_HOME_SETTINGS in the default category, so the
     * settings button's intent resolves in the package manager during the test.
     */
    @Test
    public void notificationsRowAndSettingsButtonOpenSystemSettings() {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.HomeSettings");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_HOME_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(settings, filter);
        ConfigLerActivity activity = SettingsHarness.startSettings();

        // Row 5 must start the notification listener settings screen.
        SettingsHarness.click(SettingsHarness.row(activity, 5));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        SettingsHarness.click(SettingsHarness.home(activity).binding.btnSettings);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Three rounds, one per dialog button: index 0, 1 and 2 pick the first, second and third
     * button. The tapped button dismisses the dialog, checked through isAdded, so the row is
     * tapped again each round. The opened URLs are collected in tap order and compared as one
     * list, so swapping two buttons' links fails the test.
     */
    @Test
    public void videoDialogButtonsOpenTheThreeConfiguredVideos() throws Exception {
        ConfigLerActivity activity = startWithServer();
        List<String> opened = new ArrayList<>();
        for (int button = 0; button < 3; button++) {
            SettingsHarness.click(SettingsHarness.row(activity, 6));
            DialogVideoTutorialFragment dialog = (DialogVideoTutorialFragment) dialog(activity, DialogVideoTutorialFragment.class);
            SettingsHarness.click(button == 0 ? dialog.binding.firstButton : button == 1 ? dialog.binding.secondButton : dialog.binding.thirdButton);
            assertFalse(dialog.isAdded());
            Intent video = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            opened.add(video.getDataString());
        }
        String base = SettingsHarness.server.baseUrl();
        assertEquals(List.of(base + "/videos/uninstall", base + "/videos/set-default", base + "/videos/control-bar"), opened);
    }

    /**
     * Each of the three about buttons is tested on a freshly opened dialog. The feedback and share
     * buttons start a wrapper intent, so the real mail or share intent is read from its
     * EXTRA_INTENT extra.
     */
    @Test
    public void aboutDialogRatesSendsFeedbackAndShares() throws Exception {
        ConfigLerActivity activity = startWithServer();
        SettingsHarness.click(SettingsHarness.row(activity, 7));
        SettingsHarness.click(((DialogAboutFragment) dialog(activity, DialogAboutFragment.class)).binding.firstActionButton);
        assertEquals("market://details?id=com.az.launcherex", shadowOf(activity).getNextStartedActivity().getDataString());

        SettingsHarness.click(SettingsHarness.row(activity, 7));
        SettingsHarness.click(((DialogAboutFragment) dialog(activity, DialogAboutFragment.class)).binding.secondActionButton);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("Launcher EX - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only a fragment of the body is checked, since the rest of the device details varies with
        // the emulated device.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android Device:"));

        SettingsHarness.click(SettingsHarness.row(activity, 7));
        SettingsHarness.click(((DialogAboutFragment) dialog(activity, DialogAboutFragment.class)).binding.thirdActionButton);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.az.launcherex"));
    }

    /**
     * The dialog is shown on the activity's own fragment manager, and settle lets it build its
     * view before its text is read. With nothing stored it shows the app's default name; after the
     * name is written to preferences, a new dialog shows that name instead.
     */
    @Test
    public void brandNameDialogShowsTheStoredNameOrTheDefault() {
        ConfigLerActivity activity = SettingsHarness.startSettings();
        DialogCreateBrandNameFragment dialog = new DialogCreateBrandNameFragment();
        dialog.show(activity.getSupportFragmentManager(), "brand");
        SettingsHarness.settle();
        assertEquals(activity.getString(R.string.app_yoursite), dialog.binding.brandNameText.getText().toString());
        SettingsHarness.click(dialog.binding.confirmButton);
        assertFalse(dialog.isAdded());

        // commit writes before it returns, so the next dialog's read sees the new name.
        context.getSharedPreferences("com.az.launcherex", Context.MODE_PRIVATE).edit().putString("brandName", "Acme Home").commit();
        dialog = new DialogCreateBrandNameFragment();
        dialog.show(activity.getSupportFragmentManager(), "brand");
        SettingsHarness.settle();
        assertEquals("Acme Home", dialog.binding.brandNameText.getText().toString());
    }
}
