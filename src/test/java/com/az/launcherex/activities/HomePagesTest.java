/*
 * Starts the home activity from the HOME intent against a local AppServer that serves stub files,
 * including the remote config, and inspects the left, center and right page fragments. setUp
 * installs eight apps and registers three settings screens. Helpers find a page by fragment class,
 * measure and lay out a RecyclerView so its view holders exist, and read adapter counts. They also
 * drain the started-intent queue into "action package" strings. waitFor alternates
 * DbTestSupport.settle with short sleeps so database loads and server replies can land before each
 * assertion.
 */
package com.az.launcherex.activities;

import static com.az.launcherex.activities.HomeTestSupport.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;
import com.az.launcherex.fragment.LauncherCenterViewFragment;
import com.az.launcherex.fragment.LauncherLeftViewFragment;
import com.az.launcherex.fragment.LauncherRightViewFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.icons.AppGridAdapter;
import app.icons.RecentAppsAdapter;
import app.launcher.repository.AppRepository;
import app.launcher.repository.DbTestSupport;
import model.ChannelEntity;
import server.AppServer;
import types.IconType;

/** The three home pages under MainV3Activity started from the HOME intent. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends HomeTestBase {
    /**
     * Eight packages. The all-apps list on the right page is expected to hold exactly this many.
     */
    private static final String[] APPS = {"com.facebook.katana", "com.example.mail", "com.example.maps",
            "com.example.notes", "com.example.clock", "com.example.music", "com.example.camera", "com.example.files"};

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        DbTestSupport.install();
        server = new AppServer(new File("stubs/server/files"));
        // The property points the remote config fetch at this server's remote_config.json. It is
        // set before any activity starts.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.start() + "/remote_config.json");
        for (String pkg : APPS) {
            // Each label is the last dotted segment, so com.example.mail is labelled mail.
            installApp(pkg, pkg.substring(pkg.lastIndexOf('.') + 1), 0);
        }
        // The left page's settings rows start these three actions, so each needs an activity that
        // resolves.
        addSettingsScreen(Settings.ACTION_DISPLAY_SETTINGS);
        addSettingsScreen(Settings.Panel.ACTION_VOLUME);
        addSettingsScreen(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void addSettingsScreen(String action) {
        ShadowPackageManager pm = shadowOf(HomeTestSupport.context().getPackageManager());
        // The action string doubles as the class name, giving each screen its own component under
        // the settings package.
        ComponentName screen = new ComponentName("com.android.settings", action);
        pm.addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        // Implicit startActivity calls only match filters that declare CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(screen, filter);
    }

    /** Lets queued database, network and main-thread work run until the condition holds (about 10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds with 50 ms sleeps. The final assert turns a timeout into a test failure
        // instead of a silent return.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            DbTestSupport.settle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private MainV3Activity startHome() {
        return HomeTestSupport.startHome().get();
    }

    private static <T extends Fragment> T page(MainV3Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The page's list, laid out at the given height so its cells exist. */
    private static RecyclerView list(View parent, int id, int height) {
        RecyclerView list = parent.findViewById(id);
        // Exact specs of 1080 wide and the given height make the RecyclerView lay out its visible
        // rows. Without measure and layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static RecyclerView list(Fragment page, int id) {
        // Page-level lists are laid out 1920 tall.
        return list(page.requireView(), id, 1920);
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as zero items, so count-based waits keep polling.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        // Clicks and long presses target the icon_container view inside the row, not the row's
        // root.
        return holder.itemView.findViewById(R.id.icon_container);
    }

    /** "action package" of each activity started since the last call, oldest first. */
    private static List<String> started(MainV3Activity activity) {
        List<String> started = new ArrayList<>();
        ShadowActivity shadow = shadowOf(activity);
        Intent intent;
        // Inserting each intent at index 0 reverses the order the queue hands them out.
        while ((intent = shadow.getNextStartedActivity()) != null) {
            // Explicit intents report their component's package. Implicit ones fall back to
            // getPackage, which is null for the settings actions, hence the "null" in the expected
            // strings.
            String pkg = intent.getComponent() == null ? intent.getPackage() : intent.getComponent().getPackageName();
            started.add(0, intent.getAction() + " " + pkg);
        }
        return started;
    }

    @Test
    public void leftPageShowsProAppsAndSettingsRows() throws Exception {
        MainV3Activity activity = startHome();
        LauncherLeftViewFragment left = page(activity, LauncherLeftViewFragment.class);
        // The left page shows three category rows once the served config has been applied.
        waitFor(() -> count(list(left, R.id.app_recycler)) == 3);

        // Row 0 is the Social category. Its nested app list is laid out 400 tall so its three
        // cells exist.
        View social = list(left, R.id.app_recycler).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Social", ((TextView) social.findViewById(R.id.iext_subtitle)).getText().toString());
        RecyclerView socialApps = list(social, R.id.rv_apps, 400);
        assertEquals(3, count(socialApps));
        // Called only to drain intents started during startup, so the next check sees the click
        // alone.
        started(activity);
        cell(socialApps, 0).performClick();
        assertEquals("[android.intent.action.MAIN com.facebook.katana]", started(activity).toString());

        RecyclerView settings = list(left, R.id.settings_recycler);
        assertEquals(3, count(settings));
        // The three settings rows start their actions in row order, each with no package set.
        for (int i = 0; i < 3; i++) cell(settings, i).performClick();
        assertEquals("[" + Settings.ACTION_DISPLAY_SETTINGS + " null, " + Settings.Panel.ACTION_VOLUME + " null, "
                + Settings.Panel.ACTION_INTERNET_CONNECTIVITY + " null]", started(activity).toString());

        // The settings button on the left page opens the activity's settings panel.
        left.requireView().findViewById(R.id.settings_button).performClick();
        assertEquals(View.VISIBLE, activity.binding.settingsPanel.panelContainer.getVisibility());
    }

    @Test
    public void centerPageShowsNotificationsShortcutsWeatherAndDate() throws Exception {
        ChannelEntity notification = new ChannelEntity();
        // The key is a fixed string. The notification list only needs a row whose packageName
        // belongs to an installed app.
        notification.key = "0|com.example.mail|1|null|10001";
        notification.packageName = "com.example.mail";
        new AppRepository(RuntimeEnvironment.getApplication()).insertNotification(notification);

        MainV3Activity activity = startHome();
        LauncherCenterViewFragment center = page(activity, LauncherCenterViewFragment.class);
        // Waits for six shortcuts and the single stored notification.
        waitFor(() -> count(list(center, R.id.shortcut_list)) == 6 && count(list(center, R.id.notification_list)) == 1);

        // The grid shows the served pro apps once the left page has them, at the next clock tick.
        waitFor(() -> count(list(page(activity, LauncherLeftViewFragment.class), R.id.app_recycler)) == 3);
        // The tick is sent only after the left page has its three rows, and idle runs the
        // resulting grid refresh.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list(center, R.id.app_list);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < count(grid); i++) {
            // Reads the package from each holder's item in adapter order.
            cells.add(((AppGridAdapter.AppViewHolder) grid.findViewHolderForAdapterPosition(i)).item.packageName);
        }
        // Most expected packages are not among APPS, so the grid follows the served list in its
        // served order, not the installed apps.
        assertEquals(Arrays.asList("com.facebook.katana", "com.instagram.android", "com.whatsapp",
                "com.google.android.youtube", "com.spotify.music", "com.android.chrome",
                "com.google.android.apps.maps", "com.google.android.calculator"), cells);
        View root = center.requireView();
        // The placeholder shows that no temperature has been loaded.
        assertEquals("--", ((TextView) root.findViewById(R.id.tv_temp)).getText().toString());
        for (int id : new int[]{R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_icon5}) {
            // Each of the five icon views must have a drawable set.
            assertNotNull(((ImageView) root.findViewById(id)).getDrawable());
        }
        // Built with the same MMMM yyyy pattern and default locale as the date view.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()),
                ((TextView) root.findViewById(R.id.tv_date)).getText().toString());
        // This app answers HOME, so the bar only keeps its space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.bottom_bar).getVisibility());

        started(activity);
        cell(list(center, R.id.notification_list), 0).performClick();
        cell(list(center, R.id.shortcut_list), 0).performClick();
        List<String> started = started(activity);
        // Each click starts one activity. The notification click comes first and opens the mail
        // app's MAIN.
        assertEquals(2, started.size());
        assertEquals("android.intent.action.MAIN com.example.mail", started.get(0));

        cell(list(center, R.id.shortcut_list), 1).performLongClick();
        // A long press on a shortcut shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rightPageShowsRecentAndAllAppsInThePrefsStyle() throws Exception {
        // Stored before start under the app's package name: special white icons on a
        // non-transparent background of #FF336699. The adapter is expected to pick
        // ICO_SPECIAL_WHITE_WITH_BG_COLOR from these preferences.
        HomeTestSupport.context().getSharedPreferences("com.az.launcherex", 0).edit()
                .putBoolean("is_icon_special_white", true).putBoolean("is_BgColor_Transparent", false)
                .putString("bg_icon", "#FF336699").commit();
        MainV3Activity activity = startHome();
        LauncherRightViewFragment right = page(activity, LauncherRightViewFragment.class);
        // Waits for five recent rows and all eight installed apps.
        waitFor(() -> count(list(right, R.id.recent_apps_recycler)) == 5
                && count(list(right, R.id.all_apps_recycler)) == APPS.length);

        RecyclerView all = list(right, R.id.all_apps_recycler);
        assertEquals(IconType.ICO_SPECIAL_WHITE_WITH_BG_COLOR.getId(), all.getAdapter().getItemViewType(0));

        started(activity);
        // A long press on the first app opens the app menu with a non-empty title.
        cell(all, 0).performLongClick();
        assertEquals(View.VISIBLE, activity.binding.appMenu.panelContainer.getVisibility());
        assertTrue(activity.binding.appMenu.titleText.getText().length() > 0);

        // A one-row list scrolls only when it is shorter than its row.
        list(right.requireView(), R.id.recent_apps_recycler, 20).smoothScrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling the recent list is expected to close the app menu.
        assertEquals(View.GONE, activity.binding.appMenu.panelContainer.getVisibility());

        cell(all, 1).performClick();
        // Earlier tests' activities may still write rows for apps that are not installed here.
        RecyclerView recent = list(right, R.id.recent_apps_recycler);
        int installed = 0;
        while (!Arrays.asList(APPS).contains(((RecentAppsAdapter) recent.getAdapter()).getItem(installed).packageName)) installed++;
        cell(recent, installed).performClick();
        // One activity each from the all-apps click and the recent click.
        assertEquals(2, started(activity).size());
    }

    /** The coloured style with no colour stored yet shows the apps on an untinted background. */
    @Test
    public void colouredStyleWithoutAStoredColourStillShowsAllApps() throws Exception {
        // No bg_icon is stored, so the coloured style has no colour to tint with.
        HomeTestSupport.context().getSharedPreferences("com.az.launcherex", 0).edit()
                .putBoolean("is_icon_special_white", false).putBoolean("is_BgColor_Transparent", false).commit();
        LauncherRightViewFragment right = page(startHome(), LauncherRightViewFragment.class);
        waitFor(() -> count(list(right, R.id.all_apps_recycler)) == APPS.length);
        RecyclerView all = list(right, R.id.all_apps_recycler);
        // The view type is ICO_ORIGINAL_WITH_BG_COLOR, and the first cell still gets built.
        assertEquals(IconType.ICO_ORIGINAL_WITH_BG_COLOR.getId(), all.getAdapter().getItemViewType(0));
        assertNotNull(cell(all, 0));
    }
}
