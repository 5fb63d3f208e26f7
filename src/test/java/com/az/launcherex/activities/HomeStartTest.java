package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** H1: the HOME intent starts the home screen on its center page with clock, icons and wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {
    @Test
    public void homeIntentStartsCenterPageAndSavesPageScreenshots() throws Exception {
        HomeTestSupport.installApps();
        MainV3Activity activity = HomeTestSupport.startHome().get();

        assertEquals(2132017159, activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.binding.clockText.getText().toString()
                .matches("\\d\\d:\\d\\d \\d\\d\\.\\d\\d\\.\\d{4}"));
        assertTrue(HomeTestSupport.shows(activity.binding.wallpaperImage, 2131230859));
        assertTrue(org.robolectric.Shadows.shadowOf(activity.getApplication()).hasReceiverForIntent(
                new android.content.Intent("android.intent.action.BATTERY_CHANGED")));

        androidx.recyclerview.widget.RecyclerView recent = activity.findViewById(com.az.launcherex.R.id.recent_apps_recycler);
        assertTrue(HomeTestSupport.until(() -> recent.getChildCount() > 0));
        View root = activity.binding.getRoot();
        for (int page = 0; page < 3; page++) {
            activity.binding.viewPager.setCurrentItem(page, false);
            HomeTestSupport.settle();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File("target", "home-page-" + page + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
