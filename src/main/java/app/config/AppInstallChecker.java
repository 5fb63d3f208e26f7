package app.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.az.launcherex.R;

/**
 * Checks whether an app is installed and starts the screens that open apps, store pages, the
 * uninstall prompt, videos and web pages. A null activity or a blank package or URL does nothing.
 */
public class AppInstallChecker {
    public static volatile AppInstallChecker instance;

    public static synchronized AppInstallChecker getInstance() {
        if (instance == null) {
            synchronized (AppInstallChecker.class) {
                if (instance == null) {
                    instance = new AppInstallChecker();
                }
            }
        }
        return instance;
    }

    public boolean isAppInstalled(Context context, String packageName) {
        if (context == null || !AppUtils.getInstance().isNotBlank(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's launcher screen. */
    public void openApp(Activity activity, String packageName) {
        startLaunchIntent(activity, packageName, 0);
    }

    /** Starts the app's launcher screen in a new task. */
    public void launchApp(Activity activity, String packageName) {
        startLaunchIntent(activity, packageName, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void startLaunchIntent(Activity activity, String packageName, int flags) {
        if (activity == null || !AppUtils.getInstance().isNotBlank(packageName)) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            showNotSupported(activity);
            return;
        }
        activity.startActivity(intent.addFlags(flags));
    }

    /** Opens this app's store page, to update or rate it. */
    public void openStore(Activity activity) {
        if (activity == null) return;
        openStoreForPackage(activity, activity.getPackageName());
    }

    /** Opens the store page of the given package: the store app, else the web page. */
    public void openStoreForPackage(Activity activity, String packageName) {
        if (activity == null || !AppUtils.getInstance().isNotBlank(packageName)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openWebPage(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Asks the system to uninstall the given package. */
    public void promptUninstall(Activity activity, String packageName) {
        if (activity == null || !AppUtils.getInstance().isNotBlank(packageName)) return;
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public void openWebPage(Activity activity, String url) {
        if (activity == null || !AppUtils.getInstance().isNotBlank(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showNotSupported(activity);
        }
    }

    private void showNotSupported(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
    }
}
