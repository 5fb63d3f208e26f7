/*
 * Writes an 8×8 red PNG to the app's files, turns the default-wallpaper preference off, starts
 * home, and waits until the wallpaper view's center pixel is red. NATIVE graphics mode gives
 * bitmaps real pixels, so the compression and the pixel check operate on actual colour data. The
 * test then opens the settings panel from page 0 and uses its buttons in turn. The launcher button
 * hides the panel, so showSettingsPanel reopens it before the featured and reset buttons are
 * clicked.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.az.launcherex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import app.launcher.LauncherPrefs;
import databinding.MainSettingsPanelBinding;

/** The left page's settings button opens the panel: launcher app, featured app, wallpaper reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSettingsPanelTest extends HomeTestBase {
    @Test
    public void settingsPanelOpensLauncherAndResetsWallpaper() throws Exception {
        HomeTestSupport.installApps();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Mode 0 writes a private file. The activity is expected to read this file name as its
        // stored wallpaper.
        try (FileOutputStream out = HomeTestSupport.context().openFileOutput("lol1.png", 0)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the default flag false, the activity shows the saved file instead of its built-in
        // image.
        LauncherPrefs.getInstance(HomeTestSupport.context()).setDefaultWallpaper(false);
        MainV3Activity activity = HomeTestSupport.startHome().get();
        assertTrue(HomeTestSupport.until(() -> activity.binding.wallpaperImage.getDrawable() != null
                && HomeTestSupport.centerPixel(activity.binding.wallpaperImage.getDrawable()) == Color.RED));

        // The settings button lives on page 0, so the pager moves there first.
        activity.binding.viewPager.setCurrentItem(0, false);
        HomeTestSupport.settle();
        HomeTestSupport.click(activity.findViewById(R.id.settings_button));
        MainSettingsPanelBinding panel = activity.binding.settingsPanel;
        assertEquals(View.VISIBLE, panel.panelContainer.getVisibility());

        // The launcher button hides the panel and starts FirstScreenActivity.
        HomeTestSupport.click(panel.launcherButton);
        assertEquals(View.GONE, panel.panelContainer.getVisibility());
        assertEquals(FirstScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.showSettingsPanel();
        HomeTestSupport.click(panel.featuredButton);
        assertEquals(activity.getString(2131951958), ShadowToast.getTextOfLatestToast());

        activity.showSettingsPanel();
        // Reset sets the default-wallpaper flag back to true, shows a toast, and switches the view
        // to the drawable checked by shows.
        HomeTestSupport.click(panel.resetWallpaperButton);
        assertEquals(activity.getString(2131951928), ShadowToast.getTextOfLatestToast());
        assertTrue(LauncherPrefs.getInstance(activity).isDefaultWallpaper());
        assertTrue(HomeTestSupport.shows(activity.binding.wallpaperImage, 2131230859));
    }
}
