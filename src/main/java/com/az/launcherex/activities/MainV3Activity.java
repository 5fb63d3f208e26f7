/*
 * A home-screen activity built on a three-page ViewPager2. The page change callback toggles the
 * clock, the settings panel and center-page refreshes. onCreate inflates the binding, obtains a
 * LauncherViewModel and then runs initUi, which sets up the wallpaper, status-bar icons, pager,
 * click listeners and system broadcast receivers, and then initData, which observes the stored app
 * lists and fetches remote config. An empty app list triggers resetToDefaultApps, which scans
 * launcher activities on a background executor, writes each icon to internal storage and seeds the
 * alphabet, popular and recent tables through the view model. The screen field and inputBuffer
 * together turn the bottom bar into a dial pad, and selectedPackage holds the app the long-press
 * menu acts on. releaseReceivers, called from onDestroy, undoes the registrations made during
 * initUi.
 */
package com.az.launcherex.activities;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import adapters.LauncherPagerAdapter;

import callback.Callback;

import com.az.launcherex.R;
import com.az.launcherex.utils.MyDeviceAdminReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import concurrent.AppExecutors;

import constants.BroadcastAction;
import constants.Screen;
import constants.ViewIndex;

import com.google.android.gms.tasks.Task;

import app.launcher.LocalIconLoader;
import app.launcher.LauncherPrefs;
import app.launcher.LocalCategoryLoader;
import app.launcher.RemoteCategoryLoader;

import databinding.ActivityMainBinding;

import model.AlphabetItem;
import model.AppEntry;
import model.AppsHideModel;
import model.PopularItem;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.RecentItem;

import app.config.AppInstallChecker;
import app.config.AppUtils;
import app.config.ConfigStore;
import app.config.DebouncedClickListener;
import helpers.DeviceHelper;
import app.config.IntentLauncher;
import app.config.Logger;
import app.config.PermissionHelper;
import helpers.SessionManager;

import androidx.core.view.WindowInsetsCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import model.CategoryRecord;
import model.IconItem;
import json.ConfigItem;
import model.PackageGroup;

import transformer.DepthPageTransformer;

import viewmodels.LauncherViewModel;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

public class MainV3Activity extends AppCompatActivity {

    /**
     * Assigned in onCreate before initUi runs; most UI methods below return early when it is null
     * or the activity is destroyed, so they can be called from late callbacks without touching a
     * dead view tree.
     */
    public ActivityMainBinding binding;
    /**
     * Dial-pad state machine: SCREEN_HOME becomes SCREEN_NUM_CALL on the first digit, star or
     * pound; options moves NUM_CALL to SCREEN_OPTION_CALL; back steps down again; the home button
     * and callOrDial return to SCREEN_HOME.
     */
    public Screen screen;
    /**
     * Created in onCreate through ViewModelProvider; every database write in this class goes
     * through it and is skipped when it is null.
     */
    public LauncherViewModel viewModel;
    /**
     * Created in initViewPager; onHomeAction sets its scroll direction before moving from the
     * center page to the right page.
     */
    public DepthPageTransformer pageTransformer;

    /**
     * Launched with the SET_ALARM permission from the default branch of onCenterControlSelected;
     * when every result is granted it opens alarm settings, otherwise it offers the app-settings
     * dialog.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                public boolean isGranted = true;

                @Override
                public void onActivityResult(Map<String, Boolean> grantResults) {
                    // Reset at the start of every callback so a denial from an earlier request
                    // does not carry over into this one.
                    isGranted = true;
                    // Only an explicit false denies; a null value counts as granted. For example
                    // {A=true, B=false} ends with isGranted false, while {A=true} keeps it true.
                    for (Map.Entry<String, Boolean> grantResult : grantResults.entrySet()) {
                        if (grantResult.getValue() != null && !grantResult.getValue()) {
                            isGranted = false;
                        }
                    }
                    if (isGranted) {
                        IntentLauncher.getInstance().openAlarmSettings(MainV3Activity.this);
                    } else {
                        showOpenSettingsDialog();
                    }
                }
            });

    /**
     * Launched by uninstallPackage; the result is only logged, and the list itself changes when
     * the system's PACKAGE_REMOVED broadcast reaches packageReceiver.
     */
    public final ActivityResultLauncher<Intent> uninstallLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> MainV3Activity.logUninstallResult(result));

    //Executor Service
    public final AppExecutors executors = new AppExecutors();

    /**
     * Launched by requestDeviceAdmin while this app is not an active admin; a RESULT_OK only shows
     * a message, and the screen is locked on a later press once admin is active.
     */
    public final ActivityResultLauncher<Intent> deviceAdminLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onDeviceAdminResult(result));

    /**
     * Opens notification-policy access settings from center control index 5; only a RESULT_OK
     * coming back switches the ringer to silent through setSilentMode.
     */
    public final ActivityResultLauncher<Intent> silentModeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onSilentModeResult(result));

    /**
     * Used on API 31 and later, where BLUETOOTH_CONNECT must be granted at runtime; it uses the
     * same grant rule as permissionsLauncher and toggles Bluetooth only when granted.
     */
    public final ActivityResultLauncher<String[]> bluetoothPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        public boolean isGranted = true;

                        @Override
                        public void onActivityResult(Map<String, Boolean> grantResults) {
                            // Cleared on each delivery, as in the alarm permission callback, so
                            // only this request's results decide.
                            isGranted = true;
                            for (Map.Entry<String, Boolean> grantResult : grantResults.entrySet()) {
                                if (grantResult.getValue() != null && !grantResult.getValue()) {
                                    isGranted = false;
                                }
                            }
                            if (isGranted) toggleBluetooth();
                            else showOpenSettingsDialog();
                        }
                    });

    /**
     * Kept so startNumberTimer and handleReset can cancel a pending display refresh before
     * starting or leaving digit entry.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Flipped on every camera bind, so successive presses switch the torch on and off.
     */
    public boolean torchOn = false;

    /**
     * Reached from checkCameraPermission when PermissionHelper says the CAMERA permission still
     * has to be requested; a full grant goes straight on to startCamera.
     */
    public final ActivityResultLauncher<String[]> cameraPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        public boolean isGranted = true;

                        @Override
                        public void onActivityResult(Map<String, Boolean> grantResults) {
                            // Recomputed on every result map, so a camera denial followed by a
                            // later grant still binds the camera.
                            isGranted = true;
                            for (Map.Entry<String, Boolean> grantResult : grantResults.entrySet()) {
                                if (grantResult.getValue() != null && !grantResult.getValue()) {
                                    isGranted = false;
                                }
                            }
                            if (isGranted) startCamera();
                            else showOpenSettingsDialog();
                        }
                    });

    /**
     * Mirrors whether the music stream is muted; initVolume seeds it, volumeReceiver sets it from
     * hardware volume changes, and toggleMute flips it.
     */
    public boolean muted = false;
    /**
     * Characters typed on the dial pad; appendInput caps its growth, and clearInput, handleReset
     * and onDeleteOrBack shrink or empty it.
     */
    public String inputBuffer = "";
    /**
     * Last non-zero music volume, restored by toggleMute on unmute; it starts at 5 until
     * initVolume or toggleMute reads a positive stream volume.
     */
    public int lastVolume = 5;

    /**
     * Package the app menu buttons act on; showAppMenu sets it and resetSelection clears it to the
     * empty string after every menu action.
     */
    public String selectedPackage = "";

    /**
     * Registered in initViewPager after the first page is placed and unregistered in
     * releaseReceivers.
     */
    public final ViewPager2.OnPageChangeCallback pageListener =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Hides the clock as soon as a drag or settle starts; onPageSelected decides
                    // whether it comes back.
                    if (state != ViewPager2.SCROLL_STATE_IDLE) setClockVisible(false);
                }

                @Override
                public void onPageScrolled(int pos, float offset, int px) {
                    // Fires on every scroll frame, so any pager movement closes the settings
                    // panel.
                    MainV3Activity.this.setSettingsPanelVisible(false);
                }

                @Override
                public void onPageSelected(int index) {
                    // Guards against a negative position before it is compared with the ViewIndex
                    // values.
                    if (index < 0) return;
                    // Arriving on the center page reloads its data through the view model and
                    // closes any open app menu.
                    if (index == ViewIndex.CENTER_VIEW.getIndex()) {
                        MainV3Activity.this.refreshCenterData();
                        MainV3Activity.this.resetSelection();
                    }
                    // Hiding first and then showing only for the side pages means the center page
                    // never shows the clock, while the left and right pages always do.
                    MainV3Activity.this.setClockVisible(false);
                    if (index == ViewIndex.RIGHT_VIEW.getIndex() || index == ViewIndex.LEFT_VIEW.getIndex()) {
                        MainV3Activity.this.setClockVisible(true);
                    }
                }
            };

    /**
     * Reads the airplane_mode_on system setting rather than an intent extra; a value of 1 means
     * on, and a missing setting defaults to 0 (off).
     */
    public BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("android.intent.action.AIRPLANE_MODE")) {
                boolean enabled = Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) == 1;
                setAirplaneIconVisible(enabled);
            }
        }
    };

    /**
     * Registered by registerPackageReceiver with the package data scheme; added and removed
     * packages are handled one at a time, and any other non-blank action, such as PACKAGE_INSTALL
     * from the same filter, rebuilds the whole list through resetToDefaultApps.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (AppUtils.getInstance().isNotBlank(action)) {
                    Logger.getInstance().logMessage("ReceiverAppTracker:" + action);
                    // Package broadcasts carry a package: URI whose scheme-specific part is the
                    // package name; addPackage and removePackage extract it.
                    Uri data = intent.getData();
                    if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                        addPackage(data);
                    } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                        removePackage(data);
                    } else {
                        resetToDefaultApps();
                    }
                }
            }
        }
    };

    /**
     * BATTERY_CHANGED is a sticky broadcast, so registering in initUi delivers the current state
     * at once and the icon is correct before the first change.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            int plugged = intent.getIntExtra("plugged", -1);
            // Only USB and AC plug values count as charging; any other plugged value, or -1 when
            // the extra is missing, falls through to the level-based icons.
            boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            // Converts the battery level to a percentage: level 45 with scale 100 gives 45.0,
            // level 3 with scale 5 gives 60.0, and if both extras are missing, -100 / -1 gives
            // 100.0.
            float batteryPct = (float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1);
            updateBatteryIcon(usbCharge || acCharge, batteryPct);
        }
    };

    /**
     * The icon shows only in STATE_ON; the turning-on, turning-off and off states, or a missing
     * extra (-1), all hide it.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                setBluetoothIconVisible(state == BluetoothAdapter.STATE_ON);
            }
        }
    };

    /**
     * Reads the networkType and noConnectivity extras of CONNECTIVITY_CHANGE; a missing
     * networkType of -1 is treated as a mobile network.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int networkType = intent.getIntExtra("networkType", -1);
                boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                setSignalIconState(noConnectivity, networkType);
                // The mobile icon is refreshed for every non-Wi-Fi type, including when the device
                // is disconnected and setSignalIconState has just hidden it.
                if (networkType != ConnectivityManager.TYPE_WIFI) {
                    updateMobileSignalIcon();
                }
            }
        }
    };

    /**
     * A missing extra arrives as -1, which matches neither silent nor vibrate and so selects the
     * normal ringer icon.
     */
    public BroadcastReceiver ringerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int ringerMode = intent.getIntExtra("android.media.EXTRA_RINGER_MODE", -1);
                updateRingerIcon(ringerMode);
            }
        }
    };

    /**
     * Only music-stream changes count, so hardware volume keys keep the muted flag in sync and the
     * next toggleMute flips from the real state.
     */
    public BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                muted = volume == 0;
                updateMuteIcon(muted);
            }
        }
    };

    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // TIME_TICK arrives every minute and TIME_SET and TIMEZONE_CHANGED arrive on manual
            // changes; each one redraws the clock and re-sends BroadcastAction.TIME for any
            // receiver listening for that action.
            if (action.equals("android.intent.action.TIME_TICK") || action.equals("android.intent.action.TIME_SET")
                    || action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                updateClock();
                sendBroadcast(new Intent(BroadcastAction.TIME.getAction()));
            }
        }
    };

    public BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int rssi = intent.getIntExtra("newRssi", -1);
                // Maps RSSI in [-100, -55] dBm to a level in [0, 4]
                int level = rssi <= -100 ? 0 : rssi >= -55 ? 4 : (int) ((float) (rssi + 100) * 4 / 45);
                updateWifiSignalIcon(level);
            }
        }
    };

    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing wifi_state extra arrives as -1 and falls into updateWifiStateIcon's
                // last branch.
                int wifiState = intent.getIntExtra("wifi_state", -1);
                updateWifiStateIcon(wifiState);
            }
        }
    };

    /**
     * Observer body set by observeAlphabet: a null or empty alphabet table is reseeded from the
     * app list captured when the observer was attached.
     */
    private void verifyAlphabetData(List<AppEntry> apps, List<AlphabetItem> alphaData) {
        if (alphaData == null || alphaData.size() < 1) {
            Logger.getInstance().logMessage("checkData_AfterFillDataAlphabet");
            firstInsertAlphabet(apps);
        }
    }

    /**
     * Fewer than 5 popular rows, including null, reseeds the table with firstInsertPopular using
     * the captured app list.
     */
    private void verifyPopularData(List<AppEntry> apps, List<PopularItem> popularData) {
        if (popularData == null || popularData.size() < 5) {
            Logger.getInstance().logMessage("checkData_AfterFillDataPopular");
            firstInsertPopular(apps);
        }
    }

    /**
     * Same threshold of 5 as the popular check, applied to the recent records and refilled through
     * firstInsertRecent.
     */
    private void verifyRecentData(List<AppEntry> apps, List<RecentItem> recentData) {
        if (recentData == null || recentData.size() < 5) {
            Logger.getInstance().logMessage("checkData_AfterFillDataRecent");
            firstInsertRecent(apps);
        }
    }

    /**
     * Posted to the main thread by handleSharedImage after the file is written; it redraws the
     * wallpaper from the new file and hides the spinner.
     */
    private void onWallpaperSaved() {
        loadWallpaper();
        setLoading(false);
    }

    /**
     * Runs on the background executor started by handleSendIntent; the image is decoded from the
     * shared stream URI and saved as the custom wallpaper file.
     */
    private void handleSharedImage(String mimeType, Intent intent) {
        if (mimeType.startsWith("image/")) {
            Uri sharedImageUri = null;
            // API 33 added the typed getParcelableExtra overload; older versions use the untyped
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sharedImageUri = intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
            } else {
                sharedImageUri = intent.getParcelableExtra("android.intent.extra.STREAM");
            }
            if (sharedImageUri != null) {
                try {
                    Bitmap bitmap =
                            MediaStore.Images.Media.getBitmap(getContentResolver(), sharedImageUri);
                    if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                        return;
                    }
                    // MODE_PRIVATE overwrites any earlier lol1.png in this app's files directory,
                    // which is the same path loadWallpaper reads.
                    try (FileOutputStream fileOutput =
                                 getApplicationContext().openFileOutput("lol1.png", Context.MODE_PRIVATE)) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.writeTo(fileOutput);
                        // Clearing the default flag is what makes loadWallpaper choose the saved
                        // file over the bundled drawable.
                        LauncherPrefs.getInstance(getApplicationContext()).setDefaultWallpaper(false);
                        // The view work is posted back to the main thread because this method runs
                        // on the executor.
                        executors.getMainThread().execute(() -> onWallpaperSaved());
                    } finally {
                        // Runs whether writing succeeded or threw, freeing the decoded pixels once
                        // the PNG bytes are written.
                        if (bitmap.isMutable()) bitmap.recycle();
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                    // On a read or write failure the spinner that handleSendIntent showed is still
                    // hidden on the main thread.
                    executors.getMainThread().execute(() -> setLoading(false));
                }
            }
        }
    }

    /**
     * Runs on the main executor once the provider future completes. Each call flips the torch
     * flag before binding.
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            torchOn = !torchOn;
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            ImageCapture imageCapture = new ImageCapture.Builder().setFlashMode(torchOn ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF).build();
            // Unbinding first means each press rebinds a single ImageCapture use case on the back
            // lens instead of adding another one.
            cameraProvider.unbindAll();
            // The camera is bound to this activity's lifecycle, so CameraX opens and closes it as
            // the activity starts and stops.
            Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture);
            CameraInfo cameraInfo = camera.getCameraInfo();
            CameraControl cameraControl = camera.getCameraControl();
            // The torch is switched only when the lens has a flash unit, but the button icon
            // follows torchOn either way.
            if (cameraInfo.hasFlashUnit()) {
                cameraControl.enableTorch(torchOn);
            }
            setTorchIcon(torchOn);
        } catch (ExecutionException | InterruptedException exception) {
        }
    }

    /**
     * Runs on the background executor for a single newly installed package. It saves the package's
     * icon as "<package>.png" in internal storage, inserts a row for it and then hides the spinner.
     */
    private void addPackageToDatabase(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo applicationInfo;
            // API 33 replaced the int-flag overload of getApplicationInfo with
            // ApplicationInfoFlags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationInfo = pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L));
            } else {
                applicationInfo = pm.getApplicationInfo(packageName, 0);
            }
            Drawable iconDrawable = applicationInfo.loadIcon(getPackageManager());
            // Drawables without an intrinsic size cannot size a bitmap; this return still passes
            // through the outer finally, so the spinner is hidden.
            if (iconDrawable.getIntrinsicHeight() <= 0 || iconDrawable.getIntrinsicWidth() <= 0) {
                return;
            }
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            iconDrawable.getIntrinsicWidth(),
                            iconDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
            // Draws the launcher icon at its intrinsic size into an ARGB_8888 bitmap so it can be
            // saved as a PNG.
            Canvas canvas = new Canvas(bitmap);
            iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            iconDrawable.draw(canvas);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            Bitmap.createBitmap(
                    iconDrawable.getIntrinsicWidth(),
                    iconDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            String iconFileName = packageName + ".png";
            String appLabel = applicationInfo.loadLabel(getPackageManager()).toString();
            // Uses the same package-name-plus-.png naming as loadAppsFromIntent, so an icon saved
            // here replaces any earlier file for that package.
            try (FileOutputStream fileOutput = getApplicationContext().openFileOutput(iconFileName, Context.MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);

                // Insert in the database
                AppEntry entry = new AppEntry();
                entry.packageName = packageName;
                entry.appName = appLabel;
                // Besides inserting the app row, the new package is counted once as popular and
                // added to the recents.
                if (viewModel != null) {
                    viewModel.insertApp(entry);
                    viewModel.increasePopular(packageName);
                    viewModel.addRecent(packageName);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                if (bitmap.isMutable()) bitmap.recycle();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when the package manager has no application under this name; the error is
            // reported and the outer finally still hides the spinner.
            Logger.getInstance().reportError("handlerPkgAppList_ACTION_ADDED_To_SQLite:" + e.getMessage());
        } finally {
            // Runs on every exit path, including the early return and the failure branch, so the
            // spinner from addPackage is always cleared.
            executors.getMainThread().execute(() -> setLoading(false));
        }
    }

    /**
     * Bound by observeHiddenApps; whenever the hidden-app list is null or empty, remote config is
     * fetched again, in addition to the fetch in initData.
     */
    private void onHiddenAppsLoaded(List<AppsHideModel> hiddenApps) {
        if (hiddenApps == null || hiddenApps.size() < 1) {
            fetchRemoteConfig();
        }
    }

    /**
     * Each emission with at least one app re-attaches the alphabet, recent and popular observers
     * with the new list and reloads the view model; an empty or null list rebuilds everything from
     * a fresh package scan.
     */
    private void onAppsLoaded(List<AppEntry> apps) {
        if (apps != null && apps.size() >= 1) {
            Logger.getInstance().logMessage("loadData_OneApp Main");
            observeAlphabet(apps);
            observeRecent(apps);
            observePopular(apps);
            refreshDataSources();
        } else {
            resetToDefaultApps();
        }
    }

    /**
     * Static so the launcher callback needs no activity state; it only logs the result code of the
     * uninstall screen.
     */
    public static void logUninstallResult(ActivityResult result) {
        if (result != null) {
            Logger.getInstance().logMessage("Uninstall app status:" + result.getResultCode());
        }
    }

    private void onDeviceAdminResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Shown only after the user accepts device admin; nothing is locked here.
            showMessageSafely(getString(2131951921));
        }
    }

    private void onSilentModeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setSilentMode();
        }
    }

    /**
     * Called on every insets dispatch to the decor view; from API 30 it hides system bars, the IME
     * and the caption bar through WindowInsetsController and lets a swipe show them temporarily,
     * while older versions use the legacy immersive flags. The insets are returned unconsumed.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = view.getWindowInsetsController();
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.hide(WindowInsetsCompat.Type.ime());
            controller.hide(WindowInsetsCompat.Type.captionBar());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        return insets;
    }

    /**
     * Runs on the background executor from reloadApps with a MAIN + LAUNCHER intent; it draws and
     * saves each activity's icon, collects AppEntry rows and then writes and seeds all tables.
     */
    private void loadAppsFromIntent(Intent intent) {
        List<AppEntry> apps = new ArrayList<>();
        PackageManager pm = getApplicationContext().getPackageManager();
        List<ResolveInfo> activities = null;
        // MATCH_ALL widens the query beyond the default filtering; API 33 needs the
        // ResolveInfoFlags overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activities = pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL));
        } else {
            activities = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        }
        for (ResolveInfo resolveInfo : activities) {
            String packageName = resolveInfo.activityInfo.packageName;
            // The launcher skips its own package so it does not list itself.
            if (packageName.equals(getPackageName())) {
                continue;
            }
            Drawable iconDrawable = resolveInfo.activityInfo.loadIcon(getPackageManager());
            // Activities whose icons have no intrinsic size are left out of the list entirely, not
            // just left without an icon.
            if (iconDrawable.getIntrinsicHeight() <= 0 || iconDrawable.getIntrinsicWidth() <= 0) {
                continue;
            }
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            iconDrawable.getIntrinsicWidth(),
                            iconDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            iconDrawable.draw(canvas);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            Bitmap.createBitmap(
                    iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            String iconFileName = packageName + ".png";
            String appLabel = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
            // An app with several launcher activities writes this file once per activity, so the
            // last one processed decides the stored icon.
            try (FileOutputStream fileOutput = getApplicationContext().openFileOutput(iconFileName, Context.MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
                AppEntry entry = new AppEntry();
                entry.packageName = packageName;
                entry.appName = appLabel;
                apps.add(entry);
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                if (bitmap.isMutable()) {
                    bitmap.recycle();
                }
            }
        }
        // An empty scan writes nothing. Either way the spinner that reloadApps showed is hidden.
        if (apps.size() > 0) {
            Logger.getInstance().logMessage("Call data sql");
            if (viewModel != null) {
                // The LinkedHashSet keeps first-seen order and drops entries equal under
                // AppEntry.equals; saveAppsToDb and the three seeders below still receive the full
                // list.
                viewModel.insertApps(new ArrayList<>(new LinkedHashSet<>(apps)));
            }
            saveAppsToDb(apps);
            firstInsertAlphabet(apps);
            firstInsertPopular(apps);
            firstInsertRecent(apps);
        }
        // Hides the spinner shown by reloadApps whether or not anything was found.
        executors.getMainThread().execute(() -> setLoading(false));
    }

    /**
     * Positive-button handler of showOpenSettingsDialog; it opens the app-details settings screen
     * for the hard-coded package string so the user can grant permissions by hand.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", "com.az.launcherex", null);
        intent.setData(uri);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * The isFinishing guard stops a second tap from reopening the store after finish has been
     * called; otherwise it dismisses the dialog and closes the activity.
     */
    private void openStoreAndFinish(DialogInterface dialog, int which) {
        if (isFinishing()) return;

        AppInstallChecker.getInstance().openStore(this);
        dialog.dismiss();
        finish();
    }

    /**
     * Like openStoreAndFinish, but opens the store page of the package named by remote config;
     * nullToEmpty keeps a null name from reaching openStoreForPackage.
     */
    private void openStoreForPackageAndFinish(String packageName, DialogInterface dialog, int which) {
        if (isFinishing()) return;

        AppInstallChecker.getInstance()
                .openStoreForPackage(this, AppUtils.getInstance().nullToEmpty(packageName));
        dialog.dismiss();
        finish();
    }

    /**
     * Toasts must be shown on the main thread; background callers go through showMessageSafely,
     * which posts here.
     */
    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            // refreshUrls runs before loadRemoteCategories because that method reads ConfigStore's
            // server URL.
            ConfigStore.getInstance().refreshUrls();
            checkRemoteConfig();
            loadConfigItems();
            loadRemoteCategories();
        } else {
            // An unsuccessful task is handed to handleFetchResult; the separate failure listener
            // also receives the exception.
            AppUtils.getInstance().handleFetchResult(this, task);
        }
    }

    private void onRemoteConfigFailed(Exception exception) {
        AppUtils.getInstance().handleFetchError(getApplicationContext(), exception);
    }

    /**
     * Back button: on home it moves between the pager pages, in digit entry it deletes one
     * character, and in the options screen it returns to the number panel without changing the
     * buffer.
     */
    public final void onDeleteOrBack() {
        Screen current = screen;
        if (current == Screen.SCREEN_HOME) {
            onHomeAction();
        } else if (current == Screen.SCREEN_NUM_CALL) {
            if (AppUtils.getInstance().isNotBlank(inputBuffer)) {
                StringBuilder builder = new StringBuilder(inputBuffer);
                // Example: "123" becomes "12"; when "1" becomes empty the check below returns to
                // home and hides both call panels.
                builder.deleteCharAt(builder.length() - 1);
                inputBuffer = builder.toString();
                updateInputDisplay(inputBuffer);
            }
            if (!AppUtils.getInstance().isNotBlank(inputBuffer)) {
                screen = Screen.SCREEN_HOME;
                setNumberPanelVisible(false);
                setOptionPanelVisible(false);
            }
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            screen = Screen.SCREEN_NUM_CALL;
            setOptionPanelVisible(false);
            setNumberPanelVisible(true);
        }
    }

    /**
     * Long-press handler of the back button; in digit entry it empties the buffer and the display
     * in one step and then returns to home with both panels hidden.
     */
    public final void clearInput() {
        if (screen == Screen.SCREEN_NUM_CALL) {
            inputBuffer = "";
            updateInputDisplay("");
            if (!AppUtils.getInstance().isNotBlank(inputBuffer)) {
                screen = Screen.SCREEN_HOME;
                setNumberPanelVisible(false);
                setOptionPanelVisible(false);
            }
        }
    }

    /**
     * Flips the mute flag, then mutes or unmutes the music stream. On unmute it restores the last non-zero
     * volume.
     */
    public final void toggleMute() {
        // Example: volume 7, unmuted. A press stores 7 in lastVolume and mutes; the next press
        // unmutes and sets 7 again. A stream reading of 0 leaves lastVolume unchanged. The icon is
        // drawn from isStreamMute, not from the flag.
        if (!isDestroyed() && binding != null) {
            muted = !muted;
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService("audio");
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            lastVolume = streamVolume <= 0 ? lastVolume : streamVolume;
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            if (!muted) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
            }
            updateMuteIcon(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Works only from the options screen with a non-blank buffer, passing the typed number to the
     * contact-insert intent.
     */
    public final void addContactFromInput() {
        if (!isDestroyed() && binding != null && screen == Screen.SCREEN_OPTION_CALL
                && AppUtils.getInstance().isNotBlank(inputBuffer)) {
            IntentLauncher.getInstance().insertContact(this, inputBuffer);
        }
    }

    /**
     * Same guard as addContactFromInput; the typed number becomes the SMS recipient with an empty
     * body.
     */
    public final void sendSmsToInput() {
        if (!isDestroyed() && binding != null && screen == Screen.SCREEN_OPTION_CALL
                && AppUtils.getInstance().isNotBlank(inputBuffer)) {
            IntentLauncher.getInstance().sendSms(this, inputBuffer, "");
        }
    }

    /**
     * Counts the launch as popular and recent before handing the package to
     * AppInstallChecker.openApp; blank names are ignored.
     */
    public void openApp(String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        if (viewModel != null) {
            viewModel.increasePopular(packageName);
            viewModel.addRecent(packageName);
        }
        AppInstallChecker.getInstance().openApp(this, packageName);
    }

    /**
     * Same bookkeeping as openApp but delegates to AppInstallChecker.launchApp, which is also used
     * by the app menu's open button.
     */
    public void launchApp(String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        if (viewModel != null) {
            viewModel.increasePopular(packageName);
            viewModel.addRecent(packageName);
        }
        AppInstallChecker.getInstance().launchApp(this, packageName);
    }

    /**
     * Launches the hard-coded package through launchApp without touching the popular or recent
     * counts.
     */
    public void openLauncherApp() {
        AppInstallChecker.getInstance().launchApp(this, "com.az.launcherex");
    }

    /**
     * The selection is stored before the menu is shown, so the info, open, hide, unhide and
     * uninstall buttons act on this package.
     */
    public void showAppMenu(String appName, String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        selectedPackage = packageName;
        setAppMenuVisible(true);
        bindAppMenu(appName, packageName);
    }

    public void showSettingsPanel() {
        setSettingsPanelVisible(true);
    }

    public void openPhoneApp() {
        IntentLauncher.getInstance().openPhoneApp(this);
    }

    public void openMessagesApp() {
        IntentLauncher.getInstance().openMessagesApp(this);
    }

    public void openContactsApp() {
        IntentLauncher.getInstance().openContactsApp(this);
    }

    /**
     * Records the package through the view model as hidden; blank names are ignored.
     */
    public final void hideApp(String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        AppsHideModel hiddenApp = new AppsHideModel(packageName);
        if (viewModel != null) {
            viewModel.hideApp(hiddenApp);
        }
    }

    public void openCameraApp() {
        IntentLauncher.getInstance().openCameraApp(this);
    }

    /**
     * Removes the package from the hidden set by name through the view model; blank names are
     * ignored.
     */
    public final void unhideApp(String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        if (viewModel != null) {
            viewModel.unhideApp(packageName);
        }
    }

    public final void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        // Package broadcasts carry package: URIs, so without this data scheme the filter would
        // match none of these actions.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    public final void fetchRemoteConfig() {
        // onComplete fires for both success and failure, and onFailure fires as well on failure,
        // so a failed fetch reaches both handleFetchResult and handleFetchError.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> onRemoteConfigFetched(task)).addOnFailureListener(exception -> onRemoteConfigFailed(exception));
    }

    /**
     * TIME_TICK is delivered only to receivers registered at runtime, which is why this filter is
     * built here rather than declared elsewhere.
     */
    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        registerReceiver(timeReceiver, filter);
    }

    /**
     * Most buttons use DebouncedClickListener; the digit, star and pound keys at the end use plain
     * lambdas, so rapid repeated taps reach appendInput without passing through it.
     */
    public final void setupClickListeners() {
        if (isDestroyed() || binding == null) return;
        binding.bottomBar.callButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                callOrDial();
            }
        });
        binding.bottomBar.lockButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                requestDeviceAdmin();
            }
        });
        binding.bottomBar.muteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                // The mute button doubles as '#' during digit entry; in the options screen it does
                // nothing.
                if (screen == Screen.SCREEN_HOME) {
                    toggleMute();
                } else if (screen == Screen.SCREEN_NUM_CALL) {
                    onPoundPressed();
                }
            }
        });
        binding.bottomBar.flashButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                // On home the flash button checks camera permission and flips the camera. In digit
                // entry it types '*' through onStarPressed.
                if (screen == Screen.SCREEN_HOME) {
                    checkCameraPermission();
                } else if (screen == Screen.SCREEN_NUM_CALL) {
                    onStarPressed();
                }
            }
        });
        binding.callOptions.callButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dials only from the options screen with a non-blank buffer; onOptionCallConfirm
                // enforces both checks.
                onOptionCallConfirm();
            }
        });
        binding.callOptions.contactButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                addContactFromInput();
            }
        });
        binding.callOptions.smsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                sendSmsToInput();
            }
        });
        binding.bottomBar.homeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                handleReset();
            }
        });
        binding.bottomBar.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                onDeleteOrBack();
            }
        });
        // Returning true consumes the long press, so the normal back click does not also run after
        // the whole buffer has been cleared.
        binding.bottomBar.backButton.setOnLongClickListener(view -> {
            clearInput();
            return true;
        });
        binding.bottomBar.optionsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                // From digit entry this opens the call options; from home it opens the launcher
                // app; in the options screen it does nothing.
                onOptionsPressed();
            }
        });
        binding.settingsPanel.launcherButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                setSettingsPanelVisible(false);
                openLauncherApp();
            }
        });
        binding.settingsPanel.featuredButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                setSettingsPanelVisible(false);
                // A blank featured package shows a message instead of launching anything.
                String packageName = DeviceHelper.getInstance().getFeaturedPackage();
                if (!AppUtils.getInstance().isNotBlank(packageName)) {
                    showMessageSafely(getString(2131951958));
                    return;
                }
                AppInstallChecker.getInstance().openApp(MainV3Activity.this, packageName);
            }
        });
        binding.settingsPanel.resetWallpaperButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                setSettingsPanelVisible(false);
                // The saved wallpaper file stays on disk; loadWallpaper ignores it while the
                // default flag is true.
                LauncherPrefs.getInstance(MainV3Activity.this).setDefaultWallpaper(true);
                showMessageSafely(getString(2131951928));
                loadWallpaper();
            }
        });
        binding.appMenu.infoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (AppUtils.getInstance().isNotBlank(selectedPackage)) {
                    IntentLauncher.getInstance().openAppDetails(MainV3Activity.this, selectedPackage);
                }
                // Every menu button clears the selection and closes the menu afterwards, even when
                // no package was selected.
                resetSelection();
            }
        });
        binding.appMenu.openButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (AppUtils.getInstance().isNotBlank(selectedPackage)) {
                    launchApp(selectedPackage);
                }
                resetSelection();
            }
        });
        binding.appMenu.hideButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (AppUtils.getInstance().isNotBlank(selectedPackage)) {
                    hideApp(selectedPackage);
                }
                resetSelection();
            }
        });
        binding.appMenu.unhideButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (AppUtils.getInstance().isNotBlank(selectedPackage)) {
                    unhideApp(selectedPackage);
                }
                resetSelection();
            }
        });
        binding.appMenu.uninstallButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (AppUtils.getInstance().isNotBlank(selectedPackage)) {
                    // Opens the system uninstall screen through uninstallLauncher; the list
                    // changes only when PACKAGE_REMOVED arrives.
                    uninstallPackage(selectedPackage);
                }
                resetSelection();
            }
        });
        // The star button shares onStarPressed, so it appends '*' just like the flash button does
        // in digit entry.
        binding.bottomBar.starButton.setOnClickListener(view -> onStarPressed());
        // As with the star key, these plain lambdas turn home into digit entry on the first press
        // and append one character per tap.
        binding.bottomBar.poundButton.setOnClickListener(view -> onPoundPressed());
        binding.bottomBar.digit1Button.setOnClickListener(view -> onDigit1Pressed());
        binding.bottomBar.digit2Button.setOnClickListener(view -> onDigit2Pressed());
        binding.bottomBar.digit3Button.setOnClickListener(view -> onDigit3Pressed());
        binding.bottomBar.digit4Button.setOnClickListener(view -> onDigit4Pressed());
        binding.bottomBar.digit5Button.setOnClickListener(view -> onDigit5Pressed());
        binding.bottomBar.digit6Button.setOnClickListener(view -> onDigit6Pressed());
        binding.bottomBar.digit7Button.setOnClickListener(view -> onDigit7Pressed());
        binding.bottomBar.digit8Button.setOnClickListener(view -> onDigit8Pressed());
        binding.bottomBar.digit9Button.setOnClickListener(view -> onDigit9Pressed());
        binding.bottomBar.digit0Button.setOnClickListener(view -> onDigit0Pressed());
    }

    /**
     * Checks that a bare MAIN intent resolves before adding the LAUNCHER category; if nothing
     * resolves, it returns without showing the spinner or scanning.
     */
    public void reloadApps() {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        intent.addCategory("android.intent.category.LAUNCHER");
        setLoading(true);
        // The scan runs off the main thread; loadAppsFromIntent hides the spinner when it
        // finishes.
        executors.getExecutor().execute(() -> loadAppsFromIntent(intent));
    }

    public final void checkRemoteConfig() {
        // The double is cast to int before comparing: 5.0 shows the update dialog, 4.9 becomes 4
        // and does not. The default of 4 set in initRemoteConfig never triggers it.
        if ((int) FirebaseRemoteConfig.getInstance().getDouble("version_server_com_az_launcherex") > 4) {
            showUpdateDialog();
        }
        String packageName = FirebaseRemoteConfig.getInstance().getString("package_com_az_launcherex");
        // The default value equals the hard-coded package, so this dialog appears only when remote
        // config names a different package.
        if (AppUtils.getInstance().isNotBlank(packageName) && !packageName.equals("com.az.launcherex")) {
            showNewPackageDialog(packageName);
        }
    }

    public final void goHome() {
        if (!isDestroyed() && binding != null) {
            scrollToPage(ViewIndex.CENTER_VIEW.getIndex());
        }
    }

    /**
     * Reads icon items through LocalIconLoader and stores them through the view model; the spinner
     * turned on here is turned off in both callbacks.
     */
    public final void loadConfigItems() {
        setLoading(true);
        LocalIconLoader.getInstance().load(this, new Callback<List<IconItem>, Exception>() {
            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }

            @Override
            public void onSuccess(List<IconItem> items) {
                if (viewModel != null) {
                    viewModel.insertIcons(items);
                }
                setLoading(false);
            }
        });
    }

    /**
     * Skips the call when the pager is already on the target page and otherwise scrolls smoothly.
     */
    public final void scrollToPage(int index) {
        if (isDestroyed() || binding == null) return;
        if (binding.viewPager.getCurrentItem() == index) {
            return;
        }
        binding.viewPager.setCurrentItem(index, true);
    }

    public final void loadLocalCategories() {
        setLoading(true);
        LocalCategoryLoader.getInstance().load(this, new Callback<List<CategoryRecord>, Exception>() {
            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }

            @Override
            public void onSuccess(List<CategoryRecord> records) {
                // Each record is saved separately. Example: groups A=[p1,p2] and B=[] give
                // categories [A,B] and category apps [(p1,A),(p2,A)]; B is stored with no apps.
                for (CategoryRecord record : records) {
                    List<PackageGroup> groups = record.groups;
                    if (groups != null && groups.size() > 0) {
                        List<CategoryIdModel> categories = new ArrayList<>();
                        List<CategoryIconModel> categoryApps = new ArrayList<>();
                        for (PackageGroup group : groups) {
                            List<String> packages = group.packages;
                            CategoryIdModel category = new CategoryIdModel(group.categoryId);
                            categories.add(category);
                            if (packages != null && packages.size() > 0) {
                                for (String packageName : packages) {
                                    categoryApps.add(new CategoryIconModel(packageName, category.id));
                                }
                            }
                        }
                        if (viewModel != null) {
                            viewModel.saveCategories(categories, categoryApps);
                        }
                    }
                }
                setLoading(false);
            }
        });
    }

    public final void goRight() {
        if (!isDestroyed() && binding != null) {
            scrollToPage(ViewIndex.RIGHT_VIEW.getIndex());
        }
    }

    /**
     * Remote categories come first; an error, a null list or an empty list falls back to
     * loadLocalCategories, which turns the spinner back on.
     */
    public final void loadRemoteCategories() {
        String serverUrl = ConfigStore.getInstance().getServerUrl();
        RemoteCategoryLoader.getInstance().load(this, serverUrl, new Callback<List<CategoryRecord>, Exception>() {
            @Override
            public void onError(Exception exception) {
                setLoading(false);
                loadLocalCategories();
            }

            @Override
            public void onSuccess(List<CategoryRecord> records) {
                // The saving loop matches loadLocalCategories: one saveCategories call per record
                // that has groups.
                if (records != null && !records.isEmpty()) {
                    for (CategoryRecord record : records) {
                        List<PackageGroup> groups = record.groups;
                        if (groups != null && groups.size() > 0) {
                            List<CategoryIdModel> categories = new ArrayList<>();
                            List<CategoryIconModel> categoryApps = new ArrayList<>();
                            for (PackageGroup group : groups) {
                                List<String> packages = group.packages;
                                CategoryIdModel category = new CategoryIdModel(group.categoryId);
                                categories.add(category);
                                if (packages != null && packages.size() > 0) {
                                    for (String packageName : packages) {
                                        categoryApps.add(new CategoryIconModel(packageName, category.id));
                                    }
                                }
                            }
                            if (viewModel != null) {
                                viewModel.saveCategories(categories, categoryApps);
                            }
                        }
                    }
                    setLoading(false);
                    return;
                }
                loadLocalCategories();
            }
        });
    }

    public final void loadWallpaper() {
        if (!isDestroyed() && binding != null) {
            RequestBuilder<Drawable> request;
            File file;
            // The custom file is used only when the default flag is false and lol1.png exists;
            // otherwise the bundled drawable is loaded.
            if (!LauncherPrefs.getInstance(getApplicationContext()).isDefaultWallpaper()
                    && (file = new File(getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + "lol1.png")).exists()) {
                // Both caches are skipped for the file because a new share rewrites the same path,
                // and a cached copy would show the old image.
                request = Glide.with(getApplicationContext()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            } else {
                request = Glide.with(getApplicationContext()).load(2131230859).diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            request.centerCrop().into(binding.wallpaperImage);
        }
    }

    /**
     * Requires active device admin; requestDeviceAdmin calls it only after isAdminActive returns
     * true.
     */
    public final void lockScreen() {
        ((DevicePolicyManager) getSystemService("device_policy")).lockNow();
    }

    public final void checkFlashAvailable() {
        setFlashIconVisible(getPackageManager().hasSystemFeature("android.hardware.camera.flash"));
    }

    /**
     * Charging always wins. Otherwise the thresholds are strict: 100 picks the first tier, 75 the
     * second, 10.0 the last. The text truncates, so 45.9 shows "45%".
     */
    public final void updateBatteryIcon(boolean charging, float batteryPct) {
        if (!isDestroyed() && binding != null) {
            int iconRes = charging ? 2131230855
                    : batteryPct > 99.0F ? 2131230856 : batteryPct > 60.0F ? 2131230854
                    : batteryPct > 10.0F ? 2131230853 : 2131230852;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.statusBar.batteryIcon);
            binding.statusBar.batteryText.setText(String.format("%s%%", (int) batteryPct));
        }
    }

    /**
     * Each call replaces this activity's observer with one that checks the list against the apps
     * passed in here.
     */
    public final void observeAlphabet(List<AppEntry> apps) {
        if (viewModel != null) {
            viewModel.getAlphabetApps().removeObservers(this);
            viewModel.getAlphabetApps().observe(this, alphabet -> verifyAlphabetData(apps, alphabet));
        }
    }

    public final void setTorchIcon(boolean enabled) {
        if (!isDestroyed() && binding != null) {
            int iconRes = enabled ? 2131230924 : 2131230923;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.bottomBar.flashButton);
        }
    }

    /**
     * Same replace-then-observe pattern as observeAlphabet, checking the popular list against the
     * apps given here.
     */
    public final void observePopular(List<AppEntry> apps) {
        if (viewModel != null) {
            viewModel.getPopularApps().removeObservers(this);
            viewModel.getPopularApps().observe(this, popular -> verifyPopularData(apps, popular));
        }
    }

    public final void updateMobileSignalIcon() {
        if (!isDestroyed() && binding != null) {
            // The generation number comes from ConfigStore.getNetworkType and is mapped to one of
            // the four tiers below.
            int generation = ConfigStore.getInstance().getNetworkType(getApplicationContext());
            // Four tiers: above 4, exactly 4, exactly 3, and everything else, including negative
            // values.
            int iconRes = generation > 4 ? 2131230975 : generation > 3 ? 2131230974 : generation > 2 ? 2131230973 : 2131230972;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.statusBar.mobileSignalIcon);
        }
    }

    /**
     * Same replace-then-observe pattern, applied to the recent records.
     */
    public final void observeRecent(List<AppEntry> apps) {
        if (viewModel != null) {
            viewModel.getRecentRecords().removeObservers(this);
            viewModel.getRecentRecords().observe(this, recent -> verifyRecentData(apps, recent));
        }
    }

    public final void updateRingerIcon(int ringerMode) {
        if (!isDestroyed() && binding != null) {
            // Silent and vibrate each have their own icon; RINGER_MODE_NORMAL and any unknown
            // value share the third.
            int iconRes = ringerMode == AudioManager.RINGER_MODE_SILENT ? 2131230934
                    : ringerMode == AudioManager.RINGER_MODE_VIBRATE ? 2131230936 : 2131230935;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.statusBar.ringerIcon);
        }
    }

    /**
     * Clears every stored app and rescans the launcher activities; nothing happens when the view
     * model is missing.
     */
    public final void resetToDefaultApps() {
        if (viewModel != null) {
            viewModel.clearAllApps();
            reloadApps();
        }
    }

    /**
     * Checks only binding, not isDestroyed; the icon is chosen from the argument rather than the
     * muted field.
     */
    public final void updateMuteIcon(boolean isMuted) {
        if (binding == null) {
            return;
        }
        int iconRes = isMuted ? 2131230926 : 2131230927;
        Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.bottomBar.muteButton);
    }

    /**
     * Each receiver is unregistered inside a try because unregistering one that was never
     * registered, such as bluetoothReceiver on a device without an adapter, throws
     * IllegalArgumentException. Each field is then nulled so a second call skips it.
     */
    public void releaseReceivers() {
        SessionManager.getInstance().clear();
        DeviceHelper.getInstance().release();
        if (binding != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageListener);
        }
        if (volumeReceiver != null) {
            try {
                unregisterReceiver(volumeReceiver);
            } catch (IllegalArgumentException e) {}
            volumeReceiver = null;
        }
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {}
            batteryReceiver = null;
        }
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (IllegalArgumentException e) {}
            packageReceiver = null;
        }
        if (timeReceiver != null) {
            try {
                unregisterReceiver(timeReceiver);
            } catch (IllegalArgumentException e) {}
            timeReceiver = null;
        }
        if (ringerReceiver != null) {
            try {
                unregisterReceiver(ringerReceiver);
            } catch (IllegalArgumentException e) {}
            ringerReceiver = null;
        }
        if (wifiStateReceiver != null) {
            try {
                unregisterReceiver(wifiStateReceiver);
            } catch (IllegalArgumentException e) {}
            wifiStateReceiver = null;
        }
        if (rssiReceiver != null) {
            try {
                unregisterReceiver(rssiReceiver);
            } catch (IllegalArgumentException e) {}
            rssiReceiver = null;
        }
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {}
            connectivityReceiver = null;
        }
        if (bluetoothReceiver != null) {
            try {
                unregisterReceiver(bluetoothReceiver);
            } catch (IllegalArgumentException e) {}
            bluetoothReceiver = null;
        }
        if (airplaneReceiver != null) {
            try {
                unregisterReceiver(airplaneReceiver);
            } catch (IllegalArgumentException e) {}
            airplaneReceiver = null;
        }
    }

    /**
     * level 4 selects the first icon, 3 the second, and 0 to 2 the third. The same view is also
     * set by updateWifiStateIcon, so the last call wins.
     */
    public final void updateWifiSignalIcon(int level) {
        if (!isDestroyed() && binding != null) {
            int iconRes = level > 3 ? 2131230939 : level > 2 ? 2131230938 : 2131230937;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.statusBar.wifiIcon);
        }
    }

    /**
     * The uninstall button is made INVISIBLE, keeping its space in the layout, for packages
     * ConfigStore reports as system apps.
     */
    public final void bindAppMenu(String appName, String packageName) {
        if (!isDestroyed() && binding != null && AppUtils.getInstance().isNotBlank(packageName)) {
            binding.appMenu.titleText.setText(AppUtils.getInstance().nullToEmpty(appName));
            binding.appMenu.uninstallButton.setVisibility(
                    ConfigStore.getInstance().isSystemApp(getApplicationContext(), packageName) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final void updateWifiStateIcon(int wifiState) {
        if (!isDestroyed() && binding != null) {
            // Disabled and enabled each have their own icon; enabling, disabling, unknown or -1
            // share the last branch.
            int iconRes = wifiState == WifiManager.WIFI_STATE_DISABLED ? 2131230940
                    : wifiState == WifiManager.WIFI_STATE_ENABLED ? 2131230939 : 2131230932;
            Glide.with(this).load(iconRes).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(binding.statusBar.wifiIcon);
        }
    }

    public final void firstInsertAlphabet(List<AppEntry> apps) {
        if (apps != null && apps.size() >= 1) {
            try {
                // The grid layout comes from the z_mt_8x8.json asset; an IOException opening or
                // reading it is reported and nothing is inserted.
                ConfigItem gridConfig = ConfigStore.getInstance().readItemFromStream(getAssets().open("z_mt_8x8.json"));
                List<AlphabetItem> items = new ArrayList<>();
                List<Integer> values = gridConfig.values;
                int size = apps.size();
                int appIndex = 0;
                // Fill every grid cell, cycling through the installed apps
                for (int i = 0; i < values.size(); i++) {
                    AppEntry entry = apps.get(appIndex);
                    AlphabetItem item = new AlphabetItem(entry.packageName, i);
                    item.isSview = values.get(i);
                    // Example: with 3 apps a, b, c and 5 grid values, positions 0 to 4 receive a,
                    // b, c, a, b.
                    if (++appIndex >= size) {
                        appIndex = 0;
                    }
                    items.add(item);
                }
                if (viewModel != null) {
                    viewModel.insertAlphabet(items);
                    Logger.getInstance().logMessage("firstInsertAlphabetToSql");
                }
            } catch (IOException exception) {
                Logger.getInstance().reportError("firstInsertAlphabetToSql:" + exception.getMessage());
            }
        }
    }

    public final void appendInput(String text) {
        // An empty buffer always accepts input; afterwards a single character is appended only
        // while the length is 25 or less, so typing one key at a time stops at 26 characters.
        if (AppUtils.getInstance().isNotBlank(inputBuffer) && inputBuffer.length() > 25) {
            return;
        }
        inputBuffer = inputBuffer + text;
    }

    /**
     * Seeds the popular list with up to 5 distinct apps in random order. Duplicates are removed by
     * PopularItem.equals before shuffling.
     */
    public final void firstInsertPopular(List<AppEntry> apps) {
        if (apps != null && apps.size() >= 1) {
            List<PopularItem> popularApps = new ArrayList<>();
            for (AppEntry entry : apps) {
                String packageName = entry.packageName;
                popularApps.add(new PopularItem(packageName));
            }
            ArrayList<PopularItem> uniqueApps = new ArrayList<>(new LinkedHashSet<>(popularApps));
            Collections.shuffle(uniqueApps);
            // Takes the first 5 after shuffling; with only 3 unique packages all 3 are inserted.
            List<PopularItem> picked = uniqueApps.stream().limit(5L).collect(Collectors.toList());
            if (viewModel != null) {
                viewModel.insertPopular(picked);
            }
            Logger.getInstance().logMessage("firstInsertPopularToSql");
        }
    }

    public final void setAirplaneIconVisible(boolean visible) {
        if (!isDestroyed() && binding != null) {
            binding.statusBar.airplaneIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Seeds recents like firstInsertPopular: one RecentItem per app, duplicates dropped by
     * RecentItem.equals, shuffled, and at most 5 inserted.
     */
    public final void firstInsertRecent(List<AppEntry> apps) {
        if (apps != null && apps.size() >= 1) {
            List<RecentItem> recentApps = new ArrayList<>();
            for (AppEntry entry : apps) {
                String packageName = entry.packageName;
                recentApps.add(new RecentItem(packageName));
            }
            ArrayList<RecentItem> uniqueApps = new ArrayList<>(new LinkedHashSet<>(recentApps));
            Collections.shuffle(uniqueApps);
            List<RecentItem> picked = uniqueApps.stream().limit(5L).collect(Collectors.toList());
            if (viewModel != null) {
                viewModel.insertRecent(picked);
            }
            Logger.getInstance().logMessage("firstInsertRecentToSql");
        }
    }

    public final void setBluetoothIconVisible(boolean visible) {
        if (!isDestroyed() && binding != null) {
            binding.statusBar.bluetoothIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the whole scanned list, duplicates included, to insertShortcuts; null or empty lists
     * are ignored.
     */
    public final void saveAppsToDb(List<AppEntry> apps) {
        if (apps != null && apps.size() >= 1) {
            if (viewModel != null) {
                viewModel.insertShortcuts(apps);
            }
        }
    }

    /**
     * When PermissionHelper says CAMERA still needs requesting, the launcher's callback starts the
     * camera after a grant; otherwise the camera starts at once.
     */
    public final void checkCameraPermission() {
        String[] perms = {"android.permission.CAMERA"};
        if (PermissionHelper.getInstance().shouldRequest(this, perms)) {
            cameraPermissionLauncher.launch(perms);
        } else {
            startCamera();
        }
    }

    /**
     * Skips the call when the panel is already in the requested state; a panel that is INVISIBLE
     * counts as neither and is simply set.
     */
    public final void setAppMenuVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        View panel = binding.appMenu.panelContainer;
        if ((panel.getVisibility() == View.VISIBLE && visible)
                || (panel.getVisibility() == View.GONE && !visible)) {
            return;
        }
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When receiving an uri of an image fired from gallery or other app (Main Entry)
     */
    public final void handleSendIntent(Intent intent) {
        // Called from initUi with the launching intent and from onNewIntent; anything other than a
        // SEND with an image MIME type is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || action.isEmpty()) {
            return;
        }
        String type = intent.getType();
        if (type == null || type.isEmpty()) {
            return;
        }
        if ("android.intent.action.SEND".equals(action) && type.startsWith("image/")) {
            setLoading(true);
            // Decoding and writing the file happen off the main thread. handleSharedImage hides
            // the spinner when it succeeds or fails to read or write the image.
            executors.getExecutor().execute(() -> handleSharedImage(type, intent));
        }
    }

    /**
     * The first press asks the user to activate MyDeviceAdminReceiver; once it is active, each
     * press locks the screen at once.
     */
    public final void requestDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService("device_policy");
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN",
                new ComponentName(this, MyDeviceAdminReceiver.class));
        intent.putExtra("android.app.extra.ADD_EXPLANATION", getString(2131951643));
        if (!dpm.isAdminActive(new ComponentName(this, MyDeviceAdminReceiver.class))) {
            deviceAdminLauncher.launch(intent);
        } else {
            lockScreen();
        }
    }

    /**
     * Uses the same already-in-state check as setAppMenuVisible; the pager's scroll callback calls
     * this on every frame.
     */
    public final void setSettingsPanelVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        View panel = binding.settingsPanel.panelContainer;
        if ((panel.getVisibility() == View.VISIBLE && visible)
                || (panel.getVisibility() == View.GONE && !visible)) {
            return;
        }
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void refreshDataSources() {
        if (viewModel != null) {
            viewModel.loadData();
        }
    }

    /**
     * Runs after initUi, so binding and the view model exist; observers are attached before the
     * config fetch starts.
     */
    public final void initData() {
        observeHiddenApps();
        observeApps();
        fetchRemoteConfig();
    }

    /**
     * The number panel shows the typed digits; it is shown by every dial-pad key and hidden by
     * hideCallPanels.
     */
    public final void setNumberPanelVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        View panel = binding.numberPanel.panelContainer;
        if ((panel.getVisibility() == View.VISIBLE && visible)
                || (panel.getVisibility() == View.GONE && !visible)) {
            return;
        }
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With no adapter a message is shown. The icon is first set from the state before the toggle,
     * and bluetoothReceiver updates it later. On API 31 and later without BLUETOOTH_CONNECT it
     * returns without a message.
     */
    public final void toggleBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showMessageSafely(getString(2131951958));
            return;
        }
        setBluetoothIconVisible(adapter.isEnabled());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String msg;
        if (adapter.isEnabled()) {
            adapter.disable();
            msg = getString(2131951851);
        } else {
            adapter.enable();
            msg = getString(2131951852);
        }
        showMessageSafely(msg);
    }

    /**
     * Each emission goes to onHiddenAppsLoaded, which fetches remote config when the list is
     * empty.
     */
    public final void observeHiddenApps() {
        if (viewModel != null) {
            viewModel.getHiddenApps().observe(this, this::onHiddenAppsLoaded);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bottom bar layout unchanged on devices without a flash.
     */
    public final void setFlashIconVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        binding.bottomBar.flashButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void startCamera() {
        if (isFinishing()) return;
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor because CameraX binds use cases only on the main
        // thread.
        cameraProviderFuture.addListener(
                () -> onCameraProviderReady(cameraProviderFuture),
                ContextCompat.getMainExecutor(this));
    }

    public final void observeApps() {
        if (viewModel != null) {
            // Emissions go to onAppsLoaded, which either attaches the three list observers or
            // rebuilds from a package scan.
            viewModel.getAppEntries().observe(this, this::onAppsLoaded);
        }
    }

    /**
     * Disconnected hides both signal icons, Wi-Fi shows only the Wi-Fi icon, and any other type
     * shows only the mobile icon.
     */
    public final void setSignalIconState(boolean disconnected, int type) {
        if (isDestroyed() || binding == null) return;
        if (disconnected) {
            binding.statusBar.wifiIcon.setVisibility(View.GONE);
            binding.statusBar.mobileSignalIcon.setVisibility(View.GONE);
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            binding.statusBar.wifiIcon.setVisibility(View.VISIBLE);
            binding.statusBar.mobileSignalIcon.setVisibility(View.GONE);
        } else {
            binding.statusBar.mobileSignalIcon.setVisibility(View.VISIBLE);
            binding.statusBar.wifiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A missing or blank package name triggers a full rebuild; otherwise the single package is
     * added on the executor with the spinner shown.
     */
    public final void addPackage(Uri uri) {
        if (uri == null
                || !AppUtils
                .getInstance()
                .isNotBlank(uri.getEncodedSchemeSpecificPart())) {
            resetToDefaultApps();
            return;
        }
        String packageName = uri.getEncodedSchemeSpecificPart();
        Logger.getInstance().logMessage("addAppPackageTo_SQLite:" + packageName);
        setLoading(true);
        executors.getExecutor().execute(() -> addPackageToDatabase(packageName));
    }

    public final void handleReset() {
        Screen current = screen;
        // On home the button only returns to the center page; in digit or options mode it clears
        // the buffer, cancels the pending display timer and hides both panels. Either way screen
        // ends as SCREEN_HOME.
        if (current == Screen.SCREEN_HOME) {
            goHome();
        } else if (current == Screen.SCREEN_NUM_CALL
                || current == Screen.SCREEN_OPTION_CALL) {
            inputBuffer = "";
            updateInputDisplay("");
            if (countDownTimer != null) countDownTimer.cancel();
            hideCallPanels();
        }
        screen = Screen.SCREEN_HOME;
    }

    public final void setOptionPanelVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        View panel = binding.callOptions.panelContainer;
        if ((panel.getVisibility() == View.VISIBLE && visible)
                || (panel.getVisibility() == View.GONE && !visible)) {
            return;
        }
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing or blank package name also falls back to a full rebuild; otherwise only that
     * package is removed.
     */
    public final void removePackage(Uri uri) {
        if (uri == null
                || !AppUtils
                .getInstance()
                .isNotBlank(uri.getEncodedSchemeSpecificPart())) {
            resetToDefaultApps();
            return;
        }
        removePackageFromDb(uri.getEncodedSchemeSpecificPart());
    }

    public final void onStarPressed() {
        // A press on home enters digit entry first; in the options screen the second check
        // returns, so keys are ignored until back is pressed.
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("*");
        startNumberTimer();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the clock keeps its layout space while hidden.
     */
    public final void setClockVisible(boolean visible) {
        if (isDestroyed() || binding == null) return;
        if ((binding.clockText.getVisibility() == View.VISIBLE && visible)
                || (binding.clockText.getVisibility() == View.INVISIBLE && !visible)) {
            return;
        }
        binding.clockText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Blank names trigger a full rebuild; otherwise the row is removed by package name through the
     * view model.
     */
    public final void removePackageFromDb(String packageName) {
        if (!AppUtils.getInstance().isNotBlank(packageName)) {
            resetToDefaultApps();
            return;
        }
        Logger.getInstance().logMessage("removeAppPackageTo_SQLite:" + packageName);
        if (viewModel != null) {
            viewModel.removeApp(packageName);
        }
    }

    /**
     * Same flow as onStarPressed, appending '#'; the mute button also calls this during digit
     * entry.
     */
    public final void onPoundPressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("#");
        startNumberTimer();
    }

    public final void updateInputDisplay(String text) {
        if (isDestroyed() || binding == null) return;
        // Formatting with "%s" writes the text unchanged; it is called directly on clear and
        // delete, and through the timer after typing.
        binding.numberPanel.numberText.setText(String.format(Locale.getDefault(), "%s", text));
    }

    public final void setSilentMode() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService("audio");
        // Setting RINGER_MODE_SILENT needs notification-policy access, which is why this runs only
        // after silentModeLauncher returns RESULT_OK.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        updateRingerIcon(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Confirm button of the options panel: it delegates to callOrDial only in the options screen
     * with a non-blank buffer.
     */
    public final void onOptionCallConfirm() {
        if (isDestroyed() || binding == null) return;
        if (screen == Screen.SCREEN_OPTION_CALL
                && AppUtils.getInstance().isNotBlank(inputBuffer)) {
            callOrDial();
        }
    }

    public final void updateClock() {
        if (isDestroyed() || binding == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date date = calendar.getTime();
        // Formats the current time as 24-hour hours:minutes followed by day.month.year in the
        // default locale.
        DateFormat format = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
        binding.clockText.setText(format.format(date));
    }

    public final void onHomeAction() {
        if (isDestroyed() || binding == null) return;
        // On the center page the transformer is told to scroll right and the pager moves right;
        // from any other page it returns to the center.
        if (binding.viewPager.getCurrentItem() == ViewIndex.CENTER_VIEW.getIndex()) {
            if (pageTransformer != null) {
                pageTransformer.setScrollDirection(DepthPageTransformer.ScrollDirection.SCROLL_RIGHT);
            }
            goRight();
        } else {
            goHome();
        }
    }

    public final void callOrDial() {
        // With a typed number it returns to home, hides the panels and dials that number;
        // otherwise it launches the default dialer package, and if none is found it shows a
        // message.
        if (AppUtils.getInstance().isNotBlank(inputBuffer)) {
            screen = Screen.SCREEN_HOME;
            hideCallPanels();
            IntentLauncher.getInstance().dialNumber(this, inputBuffer);
            return;
        }
        String dialerPackage = IntentLauncher.getInstance().getDialerPackage(this);
        if (AppUtils.getInstance().isNotBlank(dialerPackage)) {
            AppInstallChecker.getInstance().launchApp(this, dialerPackage);
            return;
        }
        showMessageSafely(getString(2131951958));
    }

    /**
     * Spinner toggle shared by all background jobs; INVISIBLE keeps its layout space.
     */
    public void setLoading(boolean loading) {
        if (isDestroyed() || binding == null) return;
        binding.loadingView.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the home screen; it only moves the task behind others.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window changes run before super.onCreate. FLAG_SECURE keeps the window out of
        // screenshots and shows it blank in the recents view.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ViewCompat.setOnApplyWindowInsetsListener(
                getWindow().getDecorView(),
                (view, insets) -> applyWindowInsets(view, insets));
        // The theme is set before super.onCreate so it applies when the layout is inflated.
        setTheme(2132017159);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model is obtained before initUi and initData because both call into it.
        viewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        initUi();
        initData();
    }

    @Override
    public void onDestroy() {
        // Receivers and the pager callback are released before the activity is torn down.
        releaseReceivers();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a share delivered to this existing instance, just as initUi does for the
        // launching intent.
        handleSendIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the legacy immersive flags whenever the window regains focus, since dialogs
        // and other apps can bring the system bars back.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Hides both call panels without changing screen or inputBuffer; callers set those themselves.
     */
    public final void hideCallPanels() {
        if (!isDestroyed() && binding != null) {
            setNumberPanelVisible(false);
            setOptionPanelVisible(false);
        }
    }

    /**
     * Every digit handler follows the same pattern: enter digit entry from home, ignore input in
     * the options screen, show the number panel, append one character and restart the display
     * timer.
     */
    public final void onDigit0Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("0");
        startNumberTimer();
    }

    /**
     * The single positive button calls openAppSettings; the dialog uses the builder's default
     * cancelable behaviour.
     */
    public final void showOpenSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(2131951847));
        builder.setPositiveButton(getString(2131951940), (dialog, which) -> openAppSettings(dialog, which));
        builder.show();
    }

    /**
     * Called after every app-menu action and when the center page is selected, clearing the
     * package and closing the menu.
     */
    public void resetSelection() {
        selectedPackage = "";
        setAppMenuVisible(false);
    }

    public final void onDigit1Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("1");
        startNumberTimer();
    }

    /**
     * Not cancelable, so the only way out is the button that opens the store and finishes the
     * activity.
     */
    public final void showUpdateDialog() {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(2131951965));
        builder.setCancelable(false);
        builder.setMessage(getString(2131951957));
        builder.setPositiveButton(getString(2131951964), (dialog, which) -> openStoreAndFinish(dialog, which));
        builder.show();
    }

    /**
     * Asks the view model to reload the center page's data each time that page is selected.
     */
    public final void refreshCenterData() {
        if (viewModel != null) {
            viewModel.refreshCenter();
        }
    }

    public final void onDigit2Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("2");
        startNumberTimer();
    }

    /**
     * Also not cancelable; its button opens the store page for the package named by remote config
     * and then finishes.
     */
    public final void showNewPackageDialog(String packageName) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(2131951956));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(2131951876),
                (dialog, which) -> openStoreForPackageAndFinish(packageName, dialog, which));
        builder.show();
    }

    public void initUi() {
        Logger.getInstance().logMessage("initUi");
        // Remote config defaults are set before the binding check, so checkRemoteConfig has
        // fallback values even when the UI setup is skipped.
        initRemoteConfig();
        if (!isDestroyed() && binding != null) {
            screen = Screen.SCREEN_HOME;
            setLoading(false);
            loadWallpaper();
            initBluetooth();
            initAirplaneMode();
            initVolume();
            initViewPager();
            updateClock();
            setClockVisible(false);
            resetSelection();
            hideCallPanels();
            setupClickListeners();
            // These registrations happen after setupClickListeners; each one is undone in
            // releaseReceivers.
            registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            registerReceiver(ringerReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
            registerReceiver(wifiStateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
            registerReceiver(rssiReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            registerTimeReceiver();
            checkFlashAvailable();
            registerPackageReceiver();
            // Runs last so the spinner and wallpaper views already exist when a shared image
            // starts loading.
            handleSendIntent(getIntent());
        }
    }

    public final void onDigit3Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("3");
        startNumberTimer();
    }

    /**
     * Posts to the main thread, so executor threads can call it; nothing is shown while finishing
     * or for a blank message.
     */
    public void showMessageSafely(String message) {
        if (!isFinishing() && AppUtils.getInstance().isNotBlank(message)) {
            executors.getMainThread().execute(() -> showMessage(message));
        }
    }

    public final void initAirplaneMode() {
        // Sets the icon from the current setting first, because the receiver reports only later
        // changes.
        setAirplaneIconVisible(Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) == 1);
        registerReceiver(airplaneReceiver, new IntentFilter("android.intent.action.AIRPLANE_MODE"));
    }

    public final void onDigit4Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("4");
        startNumberTimer();
    }

    public void startNumberTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms duration is shorter than the 1000 ms interval, so only onFinish does work;
        // each key press cancels the previous timer, so keys typed within 100 ms produce one
        // display update showing all of them.
        countDownTimer = new CountDownTimer(100L, 1000L) {
            @Override
            public void onFinish() {
                updateInputDisplay(inputBuffer);
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        };
        countDownTimer.start();
    }

    public final void initBluetooth() {
        // Both the classic and LE Bluetooth features must be present; the receiver is registered
        // only when an adapter exists, and releaseReceivers handles the case where it was not.
        if (getPackageManager().hasSystemFeature("android.hardware.bluetooth")
                && getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                setBluetoothIconVisible(false);
                return;
            }
            setBluetoothIconVisible(adapter.isEnabled());
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        } else {
            setBluetoothIconVisible(false);
        }
    }

    public final void onDigit5Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("5");
        startNumberTimer();
    }

    public final void uninstallPackage(String packageName) {
        // Builds a package: URI for the DELETE action; selectedPackage is checked for blank before
        // this is called.
        Uri uri = Uri.fromParts("package", packageName, null);
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        uninstallLauncher.launch(intent);
    }

    public final void initRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings builder is left at its defaults; the defaults set next match the values
        // checkRemoteConfig treats as no change.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("version_server_com_az_launcherex", 4);
        defaults.put("package_com_az_launcherex", "com.az.launcherex");
        remoteConfig.setDefaultsAsync(defaults);
        // This first fetch's result is not observed; the fetch in fetchRemoteConfig is the one
        // whose listeners load config data.
        remoteConfig.fetchAndActivate();
    }

    public final void onDigit6Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("6");
        startNumberTimer();
    }

    public final void initViewPager() {
        if (isDestroyed() || binding == null) return;
        binding.viewPager.setAdapter(new LauncherPagerAdapter(this));
        // An offscreen limit of 3 keeps all three pages alive so swiping does not recreate them.
        binding.viewPager.setOffscreenPageLimit(3);
        pageTransformer = new DepthPageTransformer();
        binding.viewPager.setPageTransformer(pageTransformer);
        // The first page is placed without animation before the callback is registered, so this
        // initial jump does not trigger pageListener.
        binding.viewPager.setCurrentItem(ViewIndex.CENTER_VIEW.getIndex(), false);
        binding.viewPager.registerOnPageChangeCallback(pageListener);
    }

    public final void onDigit7Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("7");
        startNumberTimer();
    }

    public final void initVolume() {
        if (!isDestroyed() && binding != null) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService("audio");
            // Seeds the muted flag from the system and lastVolume from any positive current volume
            // before the first toggle.
            muted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume > 0) {
                lastVolume = streamVolume;
            }
            updateMuteIcon(muted);
        }
    }

    public final void onDigit8Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("8");
        startNumberTimer();
    }

    public final void onDigit9Pressed() {
        if (screen == Screen.SCREEN_HOME) screen = Screen.SCREEN_NUM_CALL;
        if (screen != Screen.SCREEN_NUM_CALL) return;
        setNumberPanelVisible(true);
        appendInput("9");
        startNumberTimer();
    }

    public final void onOptionsPressed() {
        Screen current = screen;
        // From digit entry it opens the options panel over the number panel; from home it opens
        // the launcher app; other screens do nothing.
        if (current == Screen.SCREEN_NUM_CALL) {
            screen = Screen.SCREEN_OPTION_CALL;
            setOptionPanelVisible(true);
        } else if (current == Screen.SCREEN_HOME) {
            openLauncherApp();
        }
    }

    /** The center page's controls: four app openers, Bluetooth, silent mode and the alarms. */
    public void openCenterControlDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The items come from R.array.center_controls, and the chosen index goes to
        // onCenterControlSelected, so the array order must match the switch cases there.
        builder.setItems(R.array.center_controls, (dialog, which) -> onCenterControlSelected(which));
        builder.show();
    }

    private void onCenterControlSelected(int which) {
        // Indexes 0 to 3 open apps, 4 toggles Bluetooth, 5 requests notification-policy access for
        // silent mode, and every other index, including 6, asks for the alarm permission.
        switch (which) {
            case 0: openPhoneApp(); break;
            case 1: openMessagesApp(); break;
            case 2: openContactsApp(); break;
            case 3: openCameraApp(); break;
            case 4:
                // From API 31 the BLUETOOTH_CONNECT grant is requested first and its callback
                // toggles; older versions toggle directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bluetoothPermissionLauncher.launch(new String[]{"android.permission.BLUETOOTH_CONNECT"});
                } else {
                    toggleBluetooth();
                }
                break;
            case 5: silentModeLauncher.launch(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")); break;
            default: permissionsLauncher.launch(new String[]{"com.android.alarm.permission.SET_ALARM"});
        }
    }
}
