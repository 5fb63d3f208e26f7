/*
 * Shares an 8x8 blue PNG with the running home activity through a SEND intent. It checks that the
 * image is saved as lol1.png in the app's files, that the preferences stop reporting the default
 * wallpaper, and that the wallpaper view ends up drawing the saved image.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.launcher.LauncherPrefs;

/** An image shared to the home screen becomes its wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSharedImageTest extends HomeTestBase {
    @Test
    public void sharedImageIsSavedAndShownAsWallpaper() throws Exception {
        HomeTestSupport.installApps();
        ActivityController<MainV3Activity> controller = HomeTestSupport.startHome();
        MainV3Activity activity = controller.get();
        File image = new File(activity.getCacheDir(), "shared.png");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // The PNG goes into the cache directory so that the share intent has a real file URI to
        // point at.
        try (FileOutputStream out = new FileOutputStream(image)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // newIntent delivers the share to the activity that is already started; settle then runs
        // the background save and the main-thread work it posts.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)));
        HomeTestSupport.settle();

        assertTrue(new File(activity.getFilesDir(), "lol1.png").exists());
        assertFalse(LauncherPrefs.getInstance(activity).isDefaultWallpaper());
        // Robolectric's MediaStore decodes any image as a blank 100x100 bitmap, so the wallpaper is
        // compared with the saved file rather than with the shared colour.
        int saved = HomeTestSupport.centerPixel(new BitmapDrawable(activity.getResources(),
                BitmapFactory.decodeStream(activity.openFileInput("lol1.png"))));
        // until keeps settling for up to 15 s, because the wallpaper view is filled asynchronously
        // and its drawable may still be null.
        assertTrue(HomeTestSupport.until(() -> activity.binding.wallpaperImage.getDrawable() != null
                && HomeTestSupport.centerPixel(activity.binding.wallpaperImage.getDrawable()) == saved));
        // The saved image must also differ from the drawable with this id, so an unchanged
        // wallpaper cannot satisfy the check above.
        assertNotEquals(saved, HomeTestSupport.centerPixel(activity.getDrawable(2131230859)));
    }
}
