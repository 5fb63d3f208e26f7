/*
 * Installs the seven apps that the icon server holds icons for and points remote config at a local
 * AppServer that serves stubs/server/files. It then starts the home activity through the HOME
 * intent. It checks the launch theme, a three-page pager opened on page 1, the clock format, the
 * wallpaper, the battery receiver, the served shortcut icons and that the recent list and center
 * grid fill. Finally it renders each page into target/home-page-N.png. The finally block stops the
 * server even when an assertion fails.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.icons.ShortcutIconAdapter;
import server.AppServer;

/**
 * The HOME intent starts the home screen on its center page with clock, icons and wallpaper;
 * with the server stand-in, the pages show the served pro apps and icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeStartTest extends HomeTestBase {
    /** Apps the icon server has icons for (stubs/server/files/dcr). */
    private static final String[][] APPS = {{"com.android.chrome", "Chrome"}, {"com.google.android.gm", "Gmail"},
            {"com.google.android.youtube", "YouTube"}, {"com.google.android.apps.maps", "Maps"},
            {"com.google.android.apps.photos", "Photos"}, {"com.android.vending", "Play Store"}, {"com.whatsapp", "WhatsApp"}};

    @Test
    public void homeIntentStartsCenterPageAndSavesPageScreenshots() throws Exception {
        for (String[] app : APPS) {
            HomeTestSupport.installApp(app[0], app[1], 0);
        }
        AppServer server = new AppServer(new File("stubs/server/files"));
        // The property is set before startHome so the activity reads remote_config.json from the
        // local server. The reset that runs after each test clears the property again.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.start() + "/remote_config.json");
        try {
            MainV3Activity activity = HomeTestSupport.startHome().get();

            assertEquals(2132017159, activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
            assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());
            assertEquals(1, activity.binding.viewPager.getCurrentItem());
            // The clock text must have the shape hh:mm dd.mm.yyyy: two digits each for hours,
            // minutes, day and month, and four for the year.
            assertTrue(activity.binding.clockText.getText().toString()
                    .matches("\\d\\d:\\d\\d \\d\\d\\.\\d\\d\\.\\d{4}"));
            assertTrue(HomeTestSupport.shows(activity.binding.wallpaperImage, 2131230859));
            assertTrue(org.robolectric.Shadows.shadowOf(activity.getApplication()).hasReceiverForIntent(
                    new Intent("android.intent.action.BATTERY_CHANGED")));

            // A shortcut shows the icon server's image of its package, as the server holds it.
            RecyclerView shortcuts = activity.findViewById(com.az.launcherex.R.id.shortcut_list);
            // Six shortcut rows are expected from the seven installed apps. until is needed
            // because the list fills from asynchronous data.
            assertTrue(HomeTestSupport.until(() -> shortcuts.getChildCount() == 6));
            ShortcutIconAdapter.IconViewHolder first = (ShortcutIconAdapter.IconViewHolder) shortcuts.findViewHolderForAdapterPosition(0);
            // The expected colour is read from the served file, which is named after the
            // shortcut's package. The check therefore holds whichever app lands at position 0.
            byte[] icon = Files.readAllBytes(new File("stubs/server/files/dcr", first.item.packageName).toPath());
            int served = BitmapFactory.decodeByteArray(icon, 0, icon.length).getPixel(24, 24);
            assertTrue(HomeTestSupport.until(() -> first.iconView.getDrawable() != null
                    && HomeTestSupport.centerPixel(first.iconView.getDrawable()) == served));

            RecyclerView recent = activity.findViewById(com.az.launcherex.R.id.recent_apps_recycler);
            RecyclerView grid = activity.findViewById(com.az.launcherex.R.id.app_list);
            assertTrue(HomeTestSupport.until(() -> recent.getChildCount() > 0));
            // The center grid takes the served pro apps at the next clock tick.
            activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            assertTrue(HomeTestSupport.until(() -> grid.getChildCount() > 0));
            View root = activity.binding.getRoot();
            // For each page, the test jumps there without animation and asks the pager to reapply
            // its page transform. A real 300 ms sleep and another settle follow, and then the root
            // is drawn into a bitmap of its laid-out size.
            for (int page = 0; page < 3; page++) {
                activity.binding.viewPager.setCurrentItem(page, false);
                HomeTestSupport.settle();
                activity.binding.viewPager.requestTransform();
                Thread.sleep(300);
                HomeTestSupport.settle();
                Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(shot));
                // The screenshots are only written out; nothing asserts on their content.
                try (FileOutputStream out = new FileOutputStream(new File("target", "home-page-" + page + ".png"))) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            server.stop();
        }
    }
}
