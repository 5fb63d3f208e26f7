/*
 * Starts the app the way the launcher icon does: it looks up the MAIN/LAUNCHER activity from the
 * manifest instead of naming it, builds it with that intent, and builds whatever that activity
 * started after two seconds. Each screen's visible text is printed and the screen is drawn to a
 * PNG; native graphics mode makes that drawing produce real pixels. Eight installed apps and the
 * served stub folder are set up before the test, and the run ends by checking the settings menu
 * has eight rows.
 */
package com.az.launcherex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher icon does: the manifest's MAIN/LAUNCHER activity with the server
 * stand-in running, then whatever it opens once its timers run. Prints what each screen shows and
 * saves a screenshot of it as target/start-<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class StartAppTest extends SettingsHarness {
    @Before
    public void installAppsAndServeFiles() throws Exception {
        SettingsHarness.installApps(8);
        SettingsHarness.serveFolder(new File("stubs/server/files"));
    }

    @Test
    public void startFromLauncherIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities; get(0) takes the first match
        // and throws if there is none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);

        Activity splash = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get();
        show("splash", splash);
        // Two seconds is the splash's first-launch delay, after which it has queued the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();

        // The started intent names its target by class, so that class is loaded by name and built
        // with the same intent.
        Activity settings = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        SettingsHarness.settle();
        show("settings", settings);
        assertEquals(8, SettingsHarness.home((com.az.launcherex.activities.ConfigLerActivity) settings).binding.rvMenu.getAdapter().getItemCount());
    }

    /**
     * The cast is unchecked: a name that is not an Activity subclass is not caught here but fails
     * later where the class is used.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + text);
        // The bitmap takes the decor view's laid-out size; a view with zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or opening the
        // stream fails.
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    /**
     * Walks the view tree depth first and skips any view that is not visible together with its
     * whole subtree. Only non-empty TextView text is added, each on its own indented line; buttons
     * are TextViews, so their labels appear too.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
