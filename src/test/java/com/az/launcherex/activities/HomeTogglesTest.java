/*
 * Two tests on the home activity's controls, with every click made through HomeTestSupport.click,
 * which first lets 1.1 s of looper time pass for the click debounce. The first test drives the
 * bottom bar's mute, torch and lock buttons. It checks the music stream, the CameraX torch state,
 * the device-admin request and the keyguard, and then that a denied camera permission leads to
 * this app's details settings. The second test long-presses the center page to open a seven-entry
 * dialog. Each entry must open its app, toggle Bluetooth, obtain notification policy access before
 * silencing the ringer, or open alarms, with a permission path when SET_ALARM is denied.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.az.launcherex.R;
import com.az.launcherex.utils.MyDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import databinding.MainBottomBarBinding;

/** Mute, torch, lock and the center control dialog's entries; a denied permission offers app settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTogglesTest extends HomeTestBase {
    @Test
    public void togglesActOnTheDevice() throws Exception {
        HomeTestSupport.installApps();
        shadowOf(HomeTestSupport.context().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        // Stream 3 is AudioManager.STREAM_MUSIC. Its volume is set to 7 before startup so the test
        // can check that unmuting restores exactly 7 and not 0.
        AudioManager audio = (AudioManager) HomeTestSupport.context().getSystemService("audio");
        audio.setStreamVolume(3, 7, 0);
        MainV3Activity activity = HomeTestSupport.startHome().get();
        MainBottomBarBinding keys = activity.binding.bottomBar;
        ShadowActivity shadow = shadowOf(activity);

        HomeTestSupport.click(keys.muteButton);
        assertTrue(audio.isStreamMute(3));
        assertTrue(HomeTestSupport.shows(keys.muteButton, 2131230926));
        HomeTestSupport.click(keys.muteButton);
        assertFalse(audio.isStreamMute(3));
        assertEquals(7, audio.getStreamVolume(3));

        // With CAMERA granted, the torch button needs no prompt. The test binds its own camera
        // through ProcessCameraProvider only to read the torch state, which until polls.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeTestSupport.click(keys.flashButton);
        androidx.camera.core.Camera camera = ProcessCameraProvider.getInstance(activity).get().bindToLifecycle(activity, null);
        assertTrue(HomeTestSupport.until(() ->
                Integer.valueOf(TorchState.ON).equals(camera.getCameraInfo().getTorchState().getValue())));
        assertTrue(HomeTestSupport.shows(keys.flashButton, 2131230924));

        // Before the app is a device admin, the lock button starts ACTION_ADD_DEVICE_ADMIN for a
        // result, and an OK result shows a toast. The keyguard locks only after the shadow policy
        // manager lists MyDeviceAdminReceiver as an active admin.
        HomeTestSupport.click(keys.lockButton);
        ShadowActivity.IntentForResult admin = shadow.getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.intent.getAction());
        shadow.receiveResult(admin.intent, Activity.RESULT_OK, null);
        HomeTestSupport.settle();
        assertEquals(activity.getString(2131951921), ShadowToast.getTextOfLatestToast());
        shadowOf((DevicePolicyManager) activity.getSystemService("device_policy"))
                .setActiveAdmin(new ComponentName(activity, MyDeviceAdminReceiver.class));
        HomeTestSupport.click(keys.lockButton);
        assertTrue(((KeyguardManager) activity.getSystemService("keyguard")).isKeyguardLocked());

        // Once CAMERA is denied, the torch click requests it. The result is fed back by hand with
        // -1, PackageManager.PERMISSION_DENIED, which must bring up the dialog.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        HomeTestSupport.click(keys.flashButton);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        HomeTestSupport.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens application details, whose package URI's scheme-specific part
        // must be this app's package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.settle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("com.az.launcherex", settings.getData().getSchemeSpecificPart());
    }

    /** Long-presses the center page and picks the entry of the control dialog. */
    private static void choose(MainV3Activity activity, int entry) {
        // The long click must be consumed, and the dialog must hold exactly seven entries.
        // performItemClick passes the entry index as both position and id.
        assertTrue(activity.findViewById(R.id.center_layout).performLongClick());
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(7, entries.getCount());
        entries.performItemClick(null, entry, entry);
        HomeTestSupport.settle();
    }

    @Test
    public void centerControlDialogOpensAppsAndTogglesBluetoothSilentModeAndAlarms() throws Exception {
        HomeTestSupport.installApps();
        ShadowPackageManager pm = shadowOf(HomeTestSupport.context().getPackageManager());
        // One activity takes dial, still-image camera and show-alarms intents in the DEFAULT
        // category, so entries 0, 3 and 6 have a target.
        ComponentName handler = new ComponentName("com.example.tools", "com.example.tools.Main");
        pm.addActivityIfNotPresent(handler);
        for (String action : new String[] {Intent.ACTION_DIAL,
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, AlarmClock.ACTION_SHOW_ALARMS}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(handler, filter);
        }
        // Robolectric resolves an intent without its selector: the two app-category openers get theirs.
        for (String category : new String[] {Intent.CATEGORY_APP_MESSAGING, Intent.CATEGORY_APP_CONTACTS}) {
            // Both selectors resolve to the same handler that ACTION_DIAL finds.
            pm.addResolveInfoForIntent(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, category),
                    HomeTestSupport.context().getPackageManager().resolveActivity(new Intent(Intent.ACTION_DIAL), 0));
        }
        MainV3Activity activity = HomeTestSupport.startHome().get();
        ShadowActivity shadow = shadowOf(activity);
        AudioManager audio = (AudioManager) activity.getSystemService("audio");

        // Entries 0 to 3 start dial, messaging, contacts and camera. Messaging and contacts are
        // told apart by the category on the started intent's selector.
        choose(activity, 0);
        assertEquals(Intent.ACTION_DIAL, shadow.getNextStartedActivity().getAction());
        choose(activity, 1);
        assertTrue(shadow.getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
        choose(activity, 2);
        assertTrue(shadow.getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CONTACTS));
        choose(activity, 3);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadow.getNextStartedActivity().getAction());

        // Entry 4 flips the adapter from whatever state it had, and the expected toast string
        // depends on that earlier state.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        boolean wasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        choose(activity, 4);
        assertEquals(!wasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(activity.getString(wasOn ? 2131951851 : 2131951852), ShadowToast.getTextOfLatestToast());

        // Entry 5 first asks for notification policy access. The ringer becomes silent, and the
        // status bar icon changes, only after the OK result arrives.
        choose(activity, 5);
        ShadowActivity.IntentForResult policy = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, policy.intent.getAction());
        shadow.receiveResult(policy.intent, Activity.RESULT_OK, null);
        HomeTestSupport.settle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertTrue(HomeTestSupport.shows(activity.binding.statusBar.ringerIcon, 2131230934));

        // Entry 6 opens alarms while SET_ALARM is granted. Once it is denied, the same entry
        // requests the permission, and a denial leads to a dialog whose positive button carries
        // the expected string.
        shadowOf(activity.getApplication()).grantPermissions("com.android.alarm.permission.SET_ALARM");
        choose(activity, 6);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadow.getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).denyPermissions("com.android.alarm.permission.SET_ALARM");
        choose(activity, 6);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        HomeTestSupport.settle();
        assertEquals(activity.getString(2131951940), ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
