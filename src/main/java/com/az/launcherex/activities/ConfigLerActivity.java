/*
 * Hosts a launcher's main screen and runs its startup work: it measures the screen, inflates the
 * layout, obtains an AppViewModel, requests ad consent, sets Remote Config defaults and loads
 * banner and interstitial ads. The app list from the view model drives the data path. An empty
 * list starts a background scan of launcher activities that writes icon PNGs and seeds the
 * shortcut, alphabet, popular and recent tables, while a non-empty list attaches observers that
 * reseed a table when it holds too few rows. A successful Remote Config fetch checks the version
 * and package keys, loads icons and categories, with remote categories falling back to local ones.
 * Device-admin toggling, screen locking and an interstitial-with-listener flow share the
 * activity's fields.
 */
package com.az.launcherex.activities;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import model.AlphabetItem;
import model.AppEntry;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.PopularItem;
import model.RecentItem;

import com.az.launcherex.R;
import com.az.launcherex.utils.MyDeviceAdminReceiver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import json.ConfigItem;
import model.CategoryRecord;
import model.IconItem;
import model.MongoResponse;
import model.PackageGroup;

import app.config.AppInstallChecker;
import app.config.AppUtils;
import app.config.ConfigStore;
import app.config.Logger;
import app.config.NumberUtil;

import app.launcher.AdCounterPrefs;
import app.launcher.LocalCategoryLoader;
import app.launcher.LocalIconLoader;
import app.launcher.MongoAppUploader;
import app.launcher.RemoteCategoryLoader;
import app.launcher.UserAppPrefs;

import viewmodel.AppViewModel;

import concurrent.AppExecutors;

import databinding.ActivityConfigLerBinding;

import callback.Callback;
import callback.StatusListener;

import display.ScreenMetrics;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Callbacks from ads, loaders and observers all read the shared fields viewModel, binding,
 * interstitialAd, statusListener, adView and screenMetrics. Many of them check for null because
 * they can run before setup finishes or after the activity is torn down.
 */
public class ConfigLerActivity extends AppCompatActivity {
    /**
     * Holds the single pending listener for an interstitial outcome. showInterstitialOrLoad sets
     * it, and notifySuccess and notifyFailure read it.
     */
    public StatusListener<Boolean> statusListener;
    /**
     * getExecutor runs the launcher-app scan off the main thread, and getMainThread posts toasts
     * back to the UI thread.
     */
    public final AppExecutors executors = new AppExecutors();
    public ActivityConfigLerBinding binding;
    /**
     * Non-null only from onAdLoaded until the ad is dismissed, fails to show, fails to load or
     * releaseAd runs. showInterstitialOrLoad uses null to decide to start a load instead of
     * showing.
     */
    public InterstitialAd interstitialAd;
    public AppViewModel viewModel;
    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is STARTED, as the Activity Result API requires. Results go to onAdminResult.
     */
    public final ActivityResultLauncher<Intent> adminLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAdminResult
    );
    /**
     * Assigned in requestConsentInfo. onConsentInfoUpdated and onConsentFormLoaded dereference it,
     * so they depend on requestConsentInfo having run first.
     */
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView. FLAG_SECURE keeps the
        // window content out of screenshots and non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Filled before the layout exists so that getAdSize and getStatusBarHeight can read the
        // measured values later.
        screenMetrics = new ScreenMetrics();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenMetrics.setDensity(metrics.density);

        // On API 30 and above the window bounds give the full size. The status bar height comes
        // from system-bar insets ignoring visibility, so it is counted even while the bar is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            WindowInsets insets = windowMetrics.getWindowInsets();
            Insets bars = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            screenMetrics.setWidth(bounds.width());
            screenMetrics.setHeight(bounds.height());
            screenMetrics.setStatusBarHeight(bars.top);
        } else {
            int usableHeight = metrics.heightPixels;
            // getRealMetrics overwrites metrics in place, so the usable height has to be read into
            // usableHeight before this call. Reading it afterwards would make extend always 0.
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Example: usable height 2200 and real height 2340 give extend 140 and a stored height
            // of 2340. If the real height is not larger, extend is 0 and the usable height is
            // kept.
            int extend = (metrics.heightPixels > usableHeight) ? metrics.heightPixels - usableHeight : 0;
            screenMetrics.setHeight(usableHeight + extend);
            int statusBarHeight = 0;
            // Looks up the platform dimension by name. An id of 0 means it was not found, and
            // setStatusBarHeight is then never called on this path.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
                screenMetrics.setStatusBarHeight(statusBarHeight);
            }
            screenMetrics.setWidth(metrics.widthPixels);
        }
        Logger.getInstance().logMessage("size:" + screenMetrics.getWidth() + "_" + screenMetrics.getHeight());
        // The theme has to be set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.Theme_AZLauncherTheme);

        super.onCreate(savedInstanceState);
        binding = ActivityConfigLerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A provider scoped to this activity returns the same AppViewModel instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        // startup runs before startDataLoad. Consent, Remote Config defaults and ads are started
        // first, then the progress bar and the data observers.
        startup();
        startDataLoad();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Delegates Up navigation to the NavController hosted in the R.id.content view.
        return Navigation.findNavController(this, R.id.content).navigateUp();
    }

    /**
     * Runs when fetchAndActivate completes, whether it succeeded or failed. refreshUrls comes
     * before loadRemoteCategories because that method reads getServerUrl from ConfigStore. A
     * failed task reaches both the else branch here and onFetchFailed.
     */
    private void onFetchComplete(Task<Boolean> fetchTask) {
        if (fetchTask.isSuccessful()) {
            ConfigStore.getInstance().refreshUrls();
            checkRemoteVersion();
            loadIcons();
            loadRemoteCategories();

            // The new-app observer is attached only when the stored ad count exceeds 1. For
            // example, a count of 2 attaches it, while 0 or 1 does not.
            if (AdCounterPrefs.getInstance(this).getAdCount() > 1) {
                observeNewApps();
            }
        } else {
            AppUtils.getInstance().handleFetchResult(this, fetchTask);
        }
    }

    private void onFetchFailed(Exception e) {
        AppUtils.getInstance().handleFetchError(getApplicationContext(), e);
    }

    /**
     * Returns true when apps is null or empty, or when no entry equals item after nullToEmpty.
     * This is a linear scan. Example: apps [a, b] with item c gives true, and with item a gives
     * false.
     */
    public static boolean isNewApp(List<String> apps, String item) {
        boolean isNew = true;
        if (apps != null && apps.size() >= 1) {
            for (String value : apps) {
                if (AppUtils.getInstance().nullToEmpty(item).equals(value)) {
                    isNew = false;
                    break;
                }
            }
        }
        return isNew;
    }

    /**
     * Observer for getNewPackages. It runs the upload check only when the stored timestamp is 0 or
     * older than a day. Example: a timestamp 25 hours old passes, while one 23 hours old returns
     * without doing anything.
     */
    private void checkNewApps(List<String> packages) {
        if (packages == null || packages.size() <= 0) {
            return;
        }
        long timestamp = UserAppPrefs.getInstance(this).getUserAppTimestamp();
        long diff = (new Date()).getTime() - timestamp;
        // A timestamp of 0 means nothing has been stored yet, so the upload check runs at most
        // once a day after the first one.
        if (timestamp == 0 || diff > DateUtils.DAY_IN_MILLIS) {
            List<String> userApps = UserAppPrefs.getInstance(this).getUserAppList();
            // Keeps only packages that are absent from the stored list. When none remain, it
            // returns without touching the timestamp, so the check runs again on the next
            // emission.
            List<String> newApps = packages.stream()
                    .filter(item -> isNewApp(userApps, item))
                    .collect(Collectors.toList());
            if (newApps.size() < 1) {
                return;
            }
            // Only newApps is uploaded. On success, the current time and the whole packages list
            // (not just newApps) are stored, so the next comparison covers everything already
            // seen. An error leaves both preferences unchanged.
            MongoAppUploader.getInstance().upload(this, new Callback<MongoResponse, Exception>() {
                @Override
                public void onSuccess(MongoResponse mongoResponse) {
                    long timestamp = (new Date()).getTime();
                    UserAppPrefs.getInstance(ConfigLerActivity.this).setUserAppTimestamp(timestamp);
                    UserAppPrefs.getInstance(ConfigLerActivity.this).setUserAppList(packages);
                }

                @Override
                public void onError(Exception e) {

                }
            }, newApps.toArray(new String[0]));
        }
    }

    /**
     * Reseeds the alphabet table only when it is null or empty. Popular and recent reseed below 5
     * rows, and shortcuts below 6.
     */
    private void checkAlphabetData(List<AppEntry> appEntries, List<AlphabetItem> alphabetItems) {
        if (alphabetItems == null || alphabetItems.size() < 1) {
            Logger.getInstance().logMessage("checkData_AfterFillDataAlphabet");
            seedAlphabet(appEntries);
        }
    }

    private void checkPopularData(List<AppEntry> appEntries, List<PopularItem> popularItems) {
        if (popularItems == null || popularItems.size() < 5) {
            Logger.getInstance().logMessage("checkData_AfterFillDataPopular");
            seedPopular(appEntries);
        }
    }

    private void checkRecentData(List<AppEntry> appEntries, List<RecentItem> recentItems) {
        if (recentItems == null || recentItems.size() < 5) {
            Logger.getInstance().logMessage("checkData_AfterFillDataRecent");
            seedRecent(appEntries);
        }
    }

    private void checkShortcutData(List<AppEntry> appEntries, List<?> shortcutItems) {
        if (shortcutItems == null || shortcutItems.size() < 6) {
            Logger.getInstance().logMessage("checkData_AfterFillDataShortcut");
            seedShortcuts(appEntries);
        }
    }

    /**
     * Observer for the app list. A null or empty list starts the launcher scan, which inserts the
     * apps and seeds all four tables itself. A non-empty list attaches the four table observers
     * and hides the progress bar.
     */
    private void onAppsLoaded(List<AppEntry> appEntries) {
        if (appEntries == null || appEntries.size() < 1) {
            loadLauncherIntents();
        } else {
            Logger.getInstance().logMessage("loadData_OneApp ConfigLer");
            observeShortcuts(appEntries);
            observeAlphabet(appEntries);
            observePopular(appEntries);
            observeRecent(appEntries);
            setLoading(false);
        }
    }

    /**
     * Used as the dismiss listener of consentForm.show. It loads the form again, which goes back
     * through onConsentFormLoaded and shows it again while the status is still REQUIRED.
     */
    private void onConsentFormFailed(FormError formError) {
        loadConsentForm();
    }

    /**
     * The form is shown only while the consent status is REQUIRED. Otherwise the loaded form is
     * dropped.
     */
    private void onConsentFormLoaded(ConsentForm consentForm) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(this, this::onConsentFormFailed);
        }
    }

    /**
     * Error callback for loadConsentForm. It logs only the error code.
     */
    public static void logFormError(FormError error) {
        Logger.getInstance().logMessage("formError" + error.getErrorCode());
    }

    /**
     * Error callback for requestConsentInfoUpdate. It uses the same log prefix as logFormError.
     */
    public static void logConsentRequestError(FormError error) {
        Logger.getInstance().logMessage("formError" + error.getErrorCode());
    }

    /**
     * Positive-button handler of the update dialog. It opens the store through AppInstallChecker,
     * dismisses the dialog and finishes the activity. The isFinishing guard stops a second run on
     * an activity that is already closing.
     */
    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        if (isFinishing()) return;
        AppInstallChecker.getInstance().openStore(this);
        dialog.dismiss();
        finish();
    }

    /**
     * Button handler of the package dialog. It prompts uninstall of the package named by Remote
     * Config, then dismisses the dialog and finishes the activity.
     */
    private void onUninstallConfirmed(String packageName, DialogInterface dialog, int which) {
        if (isFinishing()) return;
        AppInstallChecker.getInstance().promptUninstall(this, AppUtils.getInstance().nullToEmpty(packageName));
        dialog.dismiss();
        finish();
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The form is loaded only when one is available. Whether it is actually shown is decided later
     * in onConsentFormLoaded.
     */
    private void onConsentInfoUpdated() {
        Logger.getInstance().logMessage("onConsentInfoUpdateSuccess");
        if (consentInformation.isConsentFormAvailable()) {
            loadConsentForm();
        }
    }

    /**
     * If this app's receiver is not an active admin, the system add-admin screen is launched with
     * an explanation string and the result arrives in onAdminResult. If it is already active, the
     * screen is locked at once.
     */
    public final void requestDeviceAdmin() {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                new ComponentName(this, MyDeviceAdminReceiver.class));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.msg_hide_notify));
        if (!devicePolicyManager.isAdminActive(new ComponentName(this, MyDeviceAdminReceiver.class))) {
            adminLauncher.launch(intent);
        } else {
            lockScreen();
        }
    }

    /**
     * The progress bar is shown first. onAppsLoaded hides it when the list is non-empty, while the
     * Remote Config fetch runs alongside.
     */
    public void startDataLoad() {
        setLoading(true);
        observeAppList();
        fetchRemoteConfig();
    }

    /**
     * The observer is bound to this activity's lifecycle, so values are delivered only while it is
     * started and the observer is removed on destroy.
     */
    public final void observeAppList() {
        if (viewModel != null) {
            viewModel.getAppList().observe(this, this::onAppsLoaded);
        }
    }

    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, this::onConsentFormLoaded, ConfigLerActivity::logFormError);
    }

    /**
     * An inactive admin leads to requestDeviceAdmin, which either asks for admin or locks the
     * screen. An active admin is removed.
     */
    public void toggleDeviceAdmin() {
        if (isDeviceAdminInactive()) {
            requestDeviceAdmin();
        } else {
            removeDeviceAdmin();
        }
    }

    /**
     * Only RESULT_OK shows the toast and broadcasts true. A cancelled request does nothing.
     */
    private void onAdminResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            showToast(getString(R.string.device_admin_enabled));
            sendLockScreenStatus(true);
        }
    }

    /**
     * Deactivates the receiver, shows a toast and broadcasts false.
     */
    public final void removeDeviceAdmin() {
        ComponentName componentName = new ComponentName(this, MyDeviceAdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.removeActiveAdmin(componentName);
        showToast(getString(R.string.device_admin_disabled));
        sendLockScreenStatus(false);
    }

    /**
     * lockNow locks the device immediately. Within this class it is reached only from
     * requestDeviceAdmin after isAdminActive returned true.
     */
    public final void lockScreen() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.lockNow();
        showToast(getString(R.string.device_admin_enabled));
        sendLockScreenStatus(true);
    }

    /**
     * The resolve check uses ACTION_MAIN without a category and returns when nothing handles it.
     * CATEGORY_LAUNCHER is added afterwards, and the query runs on the background executor because
     * it renders icons and writes files.
     */
    public void loadLauncherIntents() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        executors.getExecutor().execute(() -> loadLauncherApps(intent));
    }

    /**
     * Runs on the executor thread. For each launcher activity it skips this app, renders the icon
     * to a bitmap, writes it as a PNG to private storage and adds an AppEntry only when the write
     * succeeds.
     */
    private void loadLauncherApps(Intent intent) {
        List<ResolveInfo> infos;
        List<AppEntry> appEntries = new ArrayList<>();
        // API 33 and above require the ResolveInfoFlags overload, and older versions take int
        // flags. Both branches pass MATCH_ALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            infos = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL));
        } else {
            infos = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        }
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            AppEntry appEntry;
            if (packageName.equals(getPackageName())) continue;

            Drawable drawable = info.activityInfo.loadIcon(getPackageManager());
            // Bitmap.createBitmap throws for a width or height of zero or less, so icons without a
            // positive intrinsic size are skipped.
            if (drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0)
                continue;
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // Example: package a.b.c is written to the file a.b.c.png. A later activity from the
            // same package overwrites that file.
            String fileName = packageName + ".png";
            String label = info.activityInfo.loadLabel(getPackageManager()).toString();
            // try-with-resources closes the stream. An IOException skips this app's entry, and the
            // loop continues.
            try (FileOutputStream out = getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                appEntry = new AppEntry();
                appEntry.packageName = packageName;
                appEntry.appName = label;
                appEntries.add(appEntry);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // createBitmap with width, height and config returns a mutable bitmap, so the
                // pixel memory is released here after the PNG has been written.
                if (bitmap.isMutable()) {
                    bitmap.recycle();
                }
            }
        }
        // The LinkedHashSet drops entries that are equal by AppEntry's equals and hashCode and
        // keeps scan order, but only for insertApps. The seed methods receive the full list.
        if (appEntries.size() > 0) {
            if (viewModel != null) {
                Set<AppEntry> set = new LinkedHashSet<>(appEntries);
                List<AppEntry> uniqueApps = new ArrayList<>(set);
                viewModel.insertApps(uniqueApps);
            }
            seedShortcuts(appEntries);
            seedAlphabet(appEntries);
            seedPopular(appEntries);
            seedRecent(appEntries);
        }
    }

    /**
     * Sends a broadcast carrying a boolean extra. It is skipped once the activity is destroyed.
     */
    public void sendLockScreenStatus(boolean status) {
        if (isDestroyed()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.az.launcherexACTION_STATUS_LOCK_SCREEN");
        intent.putExtra("EXTRA_STATUS_LOCK_SCREEN", status);
        sendBroadcast(intent);
    }

    /**
     * Forwards a failure message to the pending listener, if there is one.
     */
    public void notifyFailure(String message) {
        if (statusListener != null) {
            statusListener.onError(message);
        }
    }

    /**
     * Forwards success to the pending listener, if there is one.
     */
    public void notifySuccess() {
        if (statusListener != null) {
            statusListener.onSuccess(true);
        }
    }

    /**
     * Called from async callbacks, hence the destroyed and null checks. INVISIBLE hides the bar
     * but keeps its layout space.
     */
    public void setLoading(boolean status) {
        if (isDestroyed() || binding == null) return;
        binding.loadingLayout.progressBar.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A second fetchAndActivate after the one in initRemoteConfig. Only this call has listeners,
     * and Task listeners added without an executor run on the main thread.
     */
    public final void fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            onFetchComplete(task);
        }).addOnFailureListener(exception -> {
            onFetchFailed(exception);
        });
    }

    /**
     * A null listener is ignored and does not replace the stored one. When no ad is ready, a load
     * starts and the listener is told "empty" at once, then dropped, so a failure of that load
     * does not run its action a second time.
     */
    public void showInterstitialOrLoad(StatusListener<Boolean> statusListener) {
        if (statusListener == null) return;
        this.statusListener = statusListener;
        if (interstitialAd != null) {
            // The outcome of showing comes back through the FullScreenContentCallback set in
            // loadInterstitialAd, which clears interstitialAd and notifies the stored listener.
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
            notifyFailure("empty");
            this.statusListener = null;
        }
    }

    /**
     * The build's version is the constant 4. For example, if parseDigits yields 5 from the server
     * string, 5 > 4 and the update dialog is shown, while 4 or less shows nothing. The Remote
     * Config default of 4 keeps this quiet until a fetched value is activated.
     */
    public final void checkRemoteVersion() {
        int versionServer = (int) NumberUtil.getInstance().parseDigits(FirebaseRemoteConfig.getInstance().getString("version_server_com_az_launcherex"));
        int currentVersion = 4;
        if (versionServer > currentVersion) {
            showUpdateDialog();
        }
        // A non-blank package value other than this app's id shows the uninstall dialog. The
        // default equals the app id, so nothing is shown by default.
        String packageActive = FirebaseRemoteConfig.getInstance().getString("package_com_az_launcherex");
        if (AppUtils.getInstance().isNotBlank(packageActive) && !packageActive.equals("com.az.launcherex")) {
            showUninstallDialog(packageActive);
        }
    }

    /**
     * Not cancelable and has a single button, so the only way out is the update action, which
     * finishes the activity.
     */
    public final void showUpdateDialog() {
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ttl_update));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.msg_update_version));
        builder.setPositiveButton(getString(R.string.btn_update), this::onUpdateConfirmed);
        builder.show();

    }

    /**
     * Hands the icon list from LocalIconLoader to the view model. Errors are ignored.
     */
    public final void loadIcons() {
        LocalIconLoader.getInstance().load(this, new Callback<List<IconItem>, Exception>() {
            @Override
            public void onSuccess(List<IconItem> iconItems) {
                if (viewModel != null) {
                    viewModel.insertIcons(iconItems);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Not cancelable. Its only button runs onUninstallConfirmed with the given package.
     */
    public final void showUninstallDialog(String packageName) {
        if (isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_remove_current));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.btn_cancel), (dialog, which) -> {
            onUninstallConfirmed(packageName, dialog, which);
        });
        builder.show();
    }

    /**
     * Every group becomes a CategoryIdModel even when it has no packages, and each package becomes
     * a CategoryIconModel linked by category.id. Example: group 3 with [p1, p2] gives one id model
     * and two icon models. Records without groups are skipped, insertCategories runs once per
     * record, and the progress bar is hidden after all records.
     */
    public final void loadLocalCategories() {
        setLoading(true);
        LocalCategoryLoader.getInstance().load(this, new Callback<List<CategoryRecord>, Exception>() {
            @Override
            public void onSuccess(List<CategoryRecord> categoryRecords) {
                for (CategoryRecord record : categoryRecords) {
                    List<PackageGroup> groups = record.groups;
                    if (groups == null || groups.size() <= 0)
                        continue;

                    List<CategoryIdModel> categoryIdList = new ArrayList<>();
                    List<CategoryIconModel> categoryIconList = new ArrayList<>();
                    for (PackageGroup group : groups) {
                        List<String> packageList = group.packages;
                        CategoryIdModel category = new CategoryIdModel(group.categoryId);
                        categoryIdList.add(category);
                        if (packageList == null || packageList.size() <= 0) {
                            continue;
                        }
                        for (String packageName : packageList) {
                            CategoryIconModel icon = new CategoryIconModel(packageName, category.id);
                            categoryIconList.add(icon);
                        }
                    }
                    if (viewModel != null) {
                        viewModel.insertCategories(categoryIdList, categoryIconList);
                    }
                }
                setLoading(false);
            }

            @Override
            public void onError(Exception e) {
                setLoading(false);
            }
        });
    }

    public void showToast(String message) {
        // Toasts are skipped while finishing and for blank messages, and are shown through
        // executors.getMainThread().
        if (isFinishing() || !AppUtils.getInstance().isNotBlank(message)) return;
        executors.getMainThread().execute(() -> showToastMessage(message));
    }

    /**
     * Reads the server URL that onFetchComplete refreshed just before. Records are mapped into id
     * and icon models exactly as in loadLocalCategories. A null or empty result, or an error,
     * falls back to the local loader.
     */
    public final void loadRemoteCategories() {
        String url = ConfigStore.getInstance().getServerUrl();
        RemoteCategoryLoader.getInstance().load(this, url, new Callback<List<CategoryRecord>, Exception>() {
            @Override
            public void onSuccess(List<CategoryRecord> categoryRecords) {

                if (categoryRecords == null || categoryRecords.isEmpty()) {
                    loadLocalCategories();
                    return;
                }

                for (CategoryRecord record : categoryRecords) {
                    List<PackageGroup> groupList = record.groups;
                    if (groupList == null || groupList.size() <= 0) continue;
                    List<CategoryIconModel> iconModels = new ArrayList<>();
                    List<CategoryIdModel> idModels = new ArrayList<>();
                    for (PackageGroup group : groupList) {
                        List<String> packageList = group.packages;
                        CategoryIdModel categoryIdModel = new CategoryIdModel(group.categoryId);
                        idModels.add(categoryIdModel);
                        if (packageList == null || packageList.size() <= 0) {
                            continue;
                        }
                        for (String packageName : packageList) {
                            CategoryIconModel categoryIconModel = new CategoryIconModel(packageName, categoryIdModel.id);
                            iconModels.add(categoryIconModel);
                        }
                    }
                    if (viewModel != null) {
                        viewModel.insertCategories(idModels, iconModels);
                    }
                }
                setLoading(false);
            }

            @Override
            public void onError(Exception e) {
                // The progress bar is hidden, then loadLocalCategories shows it again until the
                // local load ends.
                setLoading(false);
                loadLocalCategories();
            }
        });
    }

    /**
     * Creates consentInformation before requesting the update with default parameters. Success
     * continues in onConsentInfoUpdated.
     */
    public final void requestConsentInfo() {
        if (isFinishing()) return;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, this::onConsentInfoUpdated, ConfigLerActivity::logConsentRequestError);

    }

    /**
     * Each emitted package list goes to checkNewApps, observed for this activity's lifecycle.
     */
    public final void observeNewApps() {

        if (viewModel != null) {
            viewModel.getNewPackages().observe(this, this::checkNewApps);
        }
    }

    /**
     * Rechecks the alphabet threshold on every emission, against the app list captured when the
     * observer was attached.
     */
    public final void observeAlphabet(List<AppEntry> appEntries) {
        if (viewModel != null) {
            viewModel.getAlphabetItems().observe(this, alphabetItems -> {
                checkAlphabetData(appEntries, alphabetItems);
            });
        }
    }

    /**
     * Rechecks the popular threshold of 5 on every emission, using the captured app list.
     */
    public final void observePopular(List<AppEntry> appEntries) {
        if (viewModel != null) {
            viewModel.getPopularItems().observe(this, popularItems -> {
                checkPopularData(appEntries, popularItems);
            });
        }
    }

    /**
     * Rechecks the recent threshold of 5 on every emission, using the captured app list.
     */
    public final void observeRecent(List<AppEntry> appEntries) {
        if (viewModel != null) {
            viewModel.getRecentItems().observe(this, recentItems -> {
                checkRecentData(appEntries, recentItems);
            });
        }
    }

    /**
     * Rechecks the shortcut threshold of 6 on every emission, using the captured app list.
     */
    public final void observeShortcuts(List<AppEntry> appEntries) {
        if (viewModel != null) {
            viewModel.getShortcutItems().observe(this, shortcutItems -> {
                checkShortcutData(appEntries, shortcutItems);
            });
        }
    }

    /**
     * Called from onDestroy. It destroys the banner and drops the interstitial reference so no
     * loaded ad outlives the activity.
     */
    public void releaseAd() {
        if (adView != null) {
            adView.destroy();
        }

        interstitialAd = null;
    }

    /**
     * Reads the asset through ConfigStore and makes one AlphabetItem per value, with cell index i
     * and the value stored in isSview. Example: 3 apps and 5 values assign apps 0, 1, 2, 0, 1. An
     * IOException is reported and nothing is inserted.
     */
    public void seedAlphabet(List<AppEntry> appEntries) {
        if (appEntries == null || appEntries.size() < 1) return;
        ConfigStore configStore = ConfigStore.getInstance();
        ConfigItem configFile;
        try {
            configFile = configStore
                    .readItemFromStream(getAssets().open("z_mt_8x8.json"));
            List<AlphabetItem> alphabetItems = new ArrayList<>();
            List<Integer> items = configFile.values;
            int pos = 0;
            int total = appEntries.size();
            // Apps are assigned to the cells in turn, starting over when the list runs out.
            for (int i = 0; i < items.size(); i++) {
                AppEntry appEntry = appEntries.get(pos);
                AlphabetItem alphabetItem = new AlphabetItem(appEntry.packageName, i);
                alphabetItem.isSview = items.get(i);
                pos++;
                if (pos >= total) {
                    pos = 0;
                }
                alphabetItems.add(alphabetItem);
            }
            if (viewModel != null) {
                viewModel.insertAlphabet(alphabetItems);
                Logger.getInstance().logMessage("firstInsertAlphabetToSql");
            }
        } catch (IOException e) {
            Logger.getInstance().reportError("firstInsertAlphabetToSql:" + e.getMessage());
        }
    }

    /**
     * Removes duplicates by PopularItem equality, shuffles, and keeps at most 5. Example: 12 apps
     * give 5 random items, and 3 apps give all 3. The log line is written even when viewModel is
     * null.
     */
    public final void seedPopular(List<AppEntry> appEntries) {
        if (appEntries == null || appEntries.size() < 1) return;
        List<PopularItem> inputItems = new ArrayList<>();
        for (AppEntry entry : appEntries) {
            PopularItem popularItem = new PopularItem(entry.packageName);
            inputItems.add(popularItem);
        }
        Set<PopularItem> popularItems = new LinkedHashSet<>(inputItems);
        List<PopularItem> popularList = new ArrayList<>(popularItems);
        Collections.shuffle(popularList);
        List<PopularItem> items = popularList.stream().limit(5).collect(Collectors.toList());
        if (viewModel != null) {
            viewModel.insertPopular(items);
        }
        Logger.getInstance().logMessage("firstInsertPopularToSql");
    }

    /**
     * Same steps as seedPopular but with RecentItem: remove duplicates, shuffle, keep at most 5.
     */
    public final void seedRecent(List<AppEntry> appEntries) {
        if (appEntries == null || appEntries.size() < 1) return;
        List<RecentItem> inputItems = new ArrayList<>();
        for (AppEntry entry : appEntries) {
            RecentItem recentItem = new RecentItem(entry.packageName);
            inputItems.add(recentItem);
        }
        Set<RecentItem> recentItems = new LinkedHashSet<>(inputItems);
        List<RecentItem> recentList = new ArrayList<>(recentItems);
        Collections.shuffle(recentList);
        List<RecentItem> items = recentList.stream().limit(5).collect(Collectors.toList());
        if (viewModel != null) {
            viewModel.insertRecent(items);
        }
        Logger.getInstance().logMessage("firstInsertRecentToSql");
    }

    /**
     * Passes the whole list to the view model, with no duplicate removal and no limit.
     */
    public final void seedShortcuts(List<AppEntry> appEntries) {
        if (appEntries == null || appEntries.size() < 1) return;
        if (viewModel != null) {
            viewModel.insertShortcuts(appEntries);
        }
        Logger.getInstance().logMessage("firstInsertShortcutToSql");
    }

    /**
     * Uses default settings. The defaults for the two keys match what checkRemoteVersion treats as
     * current, so no dialog appears until fetched values are activated. This fetch has no
     * listener, and results are handled by fetchRemoteConfig.
     */
    public final void initRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("version_server_com_az_launcherex", 4);
        defaultConfigMap.put("package_com_az_launcherex", "com.az.launcherex");
        remoteConfig.setDefaultsAsync(defaultConfigMap);
        remoteConfig.fetchAndActivate();
    }

    /**
     * Posted from startup through adContainer.post so it runs after layout. Old views are removed
     * so the container holds one banner, and the size and unit id are set before loadAd, as AdView
     * requires.
     */
    public final void loadBannerAd() {
        if (isFinishing()) return;
        if (binding == null) return;
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.unit_id_test_banner));
        binding.adContainer.removeAllViews();
        binding.adContainer.addView(adView);
        AdSize size = getAdSize();
        adView.setAdSize(size);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * On load, the ad is stored and given a callback: dismissal clears it and reports success, and
     * a show failure clears it and reports the message. A load failure notifies whatever listener
     * is set at that moment.
     */
    public final void loadInterstitialAd() {
        if (isFinishing()) {
            return;
        }
        InterstitialAd.load(this, getString(R.string.unit_id_test_interstitial),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                notifySuccess();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                notifyFailure(adError.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        notifyFailure(loadAdError.getMessage());
                    }
                });
    }

    /**
     * Falls back to the display metrics when screenMetrics was never set.
     */
    public final AdSize getAdSize() {

        // The banner width in dp is the screen width divided by the density.
        float widthPixels = 0f;
        float density = 0f;
        if (screenMetrics == null) {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            widthPixels = outMetrics.widthPixels;
            density = outMetrics.density;
        } else {
            widthPixels = screenMetrics.getWidth();
            density = screenMetrics.getDensity();
        }

        // Converts pixels to dp with truncation. Example: 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Consent and Remote Config start even without a binding. The ads need the binding's
     * container, so they are skipped when it is null.
     */
    public void startup() {
        requestConsentInfo();
        initRemoteConfig();
        if (binding == null) return;
        binding.adContainer.post(this::loadBannerAd);
        loadInterstitialAd();

    }

    /**
     * Any exception from the service lookup counts as inactive, which makes toggleDeviceAdmin take
     * the request path.
     */
    public boolean isDeviceAdminInactive() {
        boolean result;
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            result = !dpm.isAdminActive(new ComponentName(this, MyDeviceAdminReceiver.class));
        } catch (Exception e) {
            result = true;
        }
        return result;
    }

    /**
     * Created in loadBannerAd. It is resumed, paused and destroyed along with the activity
     * lifecycle below.
     */
    public AdView adView;
    /**
     * Filled in onCreate before the layout is inflated. It is read by getAdSize and
     * getStatusBarHeight.
     */
    public ScreenMetrics screenMetrics;

    /**
     * Returns 0 when no metrics were taken, and clamps a negative stored value to 0.
     */
    public int getStatusBarHeight() {
        if (screenMetrics == null) return 0;
        return Math.max(screenMetrics.getStatusBarHeight(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after the activity has resumed.
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        // The banner pauses before the activity's own onPause runs.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad objects after the superclass teardown.
        releaseAd();
    }
}
