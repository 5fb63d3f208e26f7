package com.az.launcherex.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config.ConfigStore;
import app.launcher.AdCounterPrefs;
import app.launcher.LauncherPrefs;
import app.launcher.UserAppPrefs;
import app.launcher.repository.DbTestSupport;
import data.AppDataRepository;
import concurrent.AppExecutors;

/** Starts the home screen as the system does and feeds it installed apps. */
public final class HomeTestSupport {
    /** The activities a home or settings test started, destroyed by the next reset. */
    public static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private HomeTestSupport() {
    }

    /** Installs seven launchable apps, enough to fill the popular and recent lists (5 each). */
    static void installApps() {
        String[] labels = {"Mail", "Maps", "Music", "Notes", "Photos", "Radio", "Tasks"};
        for (String label : labels) {
            installApp("com.example." + label.toLowerCase(), label, 0);
        }
    }

    /**
     * Starts the next test on a fresh device: the home screens a test started are destroyed, and
     * the singletons that outlive a test (database, view-model factory, preferences, Glide's engine
     * with its caches and bitmap pool, remote config's values and address) start anew.
     */
    public static void reset() {
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        awaitBackground();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        FirebaseRemoteConfig.getInstance().reset();
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY);
        DbTestSupport.reset();
        DbTestSupport.resetViewModelFactory();
        context().deleteDatabase("comazlauncherex_V2023_03_25");
        context().deleteFile("lol1.png");
        LauncherPrefs.instance = null;
        ConfigStore.instance = null;
        AppDataRepository.instance = null;
        AdCounterPrefs.instance = null;
        UserAppPrefs.instance = null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a launchable app (MAIN/LAUNCHER activity); flags may mark it a system app. */
    public static void installApp(String pkg, String label, int flags) {
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Resolves the HOME intent from the manifest and starts that activity. */
    static ActivityController<MainV3Activity> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = context().getPackageManager().resolveActivity(home, 0);
        home.setComponent(new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name));
        ActivityController<MainV3Activity> controller = Robolectric.buildActivity(MainV3Activity.class, home).setup();
        STARTED.add(controller);
        settle();
        return controller;
    }

    /** Runs queued background work and the main-thread work it posts, a few rounds. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            awaitBackground();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Settles until the condition holds (Room refreshes its LiveData on its own threads), up to 15 s. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 15_000) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    static void awaitBackground() {
        CountDownLatch latch = new CountDownLatch(1);
        new AppExecutors().getExecutor().execute(latch::countDown);
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the debounce of the click listeners pass, then clicks. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles (up to 15 s) until Glide shows the drawable in the view, compared by center pixel. */
    static boolean shows(ImageView view, int drawableId) {
        int expected = centerPixel(context().getDrawable(drawableId));
        return until(() -> view.getDrawable() != null && centerPixel(view.getDrawable()) == expected);
    }

    static int centerPixel(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(w / 2, h / 2);
    }
}
