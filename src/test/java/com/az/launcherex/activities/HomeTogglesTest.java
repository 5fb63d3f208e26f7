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
import android.media.AudioManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.az.launcherex.utils.MyDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import databinding.MainBottomBarBinding;

/** H7: mute, torch, lock, Bluetooth and silent-mode toggles; a denied permission offers app settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTogglesTest {
    @Test
    public void togglesActOnTheDevice() throws Exception {
        HomeTestSupport.installApps();
        shadowOf(HomeTestSupport.context().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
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

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeTestSupport.click(keys.flashButton);
        androidx.camera.core.Camera camera = ProcessCameraProvider.getInstance(activity).get().bindToLifecycle(activity, null);
        assertTrue(HomeTestSupport.until(() ->
                Integer.valueOf(TorchState.ON).equals(camera.getCameraInfo().getTorchState().getValue())));
        assertTrue(HomeTestSupport.shows(keys.flashButton, 2131230924));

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

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        boolean wasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        activity.bluetoothPermissionLauncher.launch(new String[] {Manifest.permission.BLUETOOTH_CONNECT});
        HomeTestSupport.settle();
        assertEquals(!wasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(activity.getString(wasOn ? 2131951851 : 2131951852), ShadowToast.getTextOfLatestToast());

        activity.silentModeLauncher.launch(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        HomeTestSupport.settle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertTrue(HomeTestSupport.shows(activity.binding.statusBar.ringerIcon, 2131230934));

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        HomeTestSupport.click(keys.flashButton);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        HomeTestSupport.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.settle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("com.az.launcherex", settings.getData().getSchemeSpecificPart());
    }
}
