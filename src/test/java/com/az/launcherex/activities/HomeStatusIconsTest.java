/*
 * Declares Bluetooth and Bluetooth LE, starts the home activity, and then broadcasts battery,
 * connectivity, Wi-Fi, ringer, volume, Bluetooth and airplane-mode intents. After each broadcast
 * it checks that the matching status bar or bottom bar icon changes. Icons are compared with the
 * drawable of a resource id by their center pixel through shows, which retries for up to 15 s.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import databinding.MainStatusBarBinding;

/** The status icons follow their system broadcasts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStatusIconsTest extends HomeTestBase {
    @Test
    public void statusIconsFollowBroadcasts() {
        // Both features are set before startHome, so the activity starts on a device that already
        // reports them.
        shadowOf(HomeTestSupport.context().getPackageManager()).setSystemFeature("android.hardware.bluetooth", true);
        shadowOf(HomeTestSupport.context().getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        HomeTestSupport.installApps();
        MainV3Activity activity = HomeTestSupport.startHome().get();
        MainStatusBarBinding bar = activity.binding.statusBar;

        // Level 45 on scale 100 must read 45%. The next broadcast repeats that level with plugged
        // set to 2, so only the charging state differs.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        assertEquals("45%", bar.batteryText.getText().toString());
        assertTrue(HomeTestSupport.shows(bar.batteryIcon, 2131230853));
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100).putExtra("plugged", 2));
        assertTrue(HomeTestSupport.shows(bar.batteryIcon, 2131230855));

        // networkType 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; each shows its own
        // icon and hides the other.
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkType", 1));
        assertEquals(View.VISIBLE, bar.wifiIcon.getVisibility());
        assertEquals(View.GONE, bar.mobileSignalIcon.getVisibility());
        send(new Intent("android.net.wifi.RSSI_CHANGED").putExtra("newRssi", -77));
        assertTrue(HomeTestSupport.shows(bar.wifiIcon, 2131230937));
        send(new Intent("android.net.wifi.WIFI_STATE_CHANGED").putExtra("wifi_state", 1));
        assertTrue(HomeTestSupport.shows(bar.wifiIcon, 2131230940));
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkType", 0));
        assertEquals(View.VISIBLE, bar.mobileSignalIcon.getVisibility());
        assertEquals(View.GONE, bar.wifiIcon.getVisibility());
        assertTrue(HomeTestSupport.shows(bar.mobileSignalIcon, 2131230972));
        // With noConnectivity the mobile icon goes too, and since Wi-Fi was already hidden, no
        // network icon stays visible.
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true));
        assertEquals(View.GONE, bar.mobileSignalIcon.getVisibility());

        // Ringer mode 1 is AudioManager.RINGER_MODE_VIBRATE. Stream type 3 is STREAM_MUSIC, and a
        // value of 0 there changes the bottom bar's mute button.
        send(new Intent("android.media.RINGER_MODE_CHANGED").putExtra("android.media.EXTRA_RINGER_MODE", 1));
        assertTrue(HomeTestSupport.shows(bar.ringerIcon, 2131230936));
        send(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3).putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        assertTrue(HomeTestSupport.shows(activity.binding.bottomBar.muteButton, 2131230926));

        // Adapter state 12 is BluetoothAdapter.STATE_ON.
        send(new Intent("android.bluetooth.adapter.action.STATE_CHANGED").putExtra("android.bluetooth.adapter.extra.STATE", 12));
        assertEquals(View.VISIBLE, bar.bluetoothIcon.getVisibility());
        // The airplane broadcast carries no state extra, so the setting is written first for the
        // receiver to read.
        Settings.System.putInt(activity.getContentResolver(), "airplane_mode_on", 1);
        send(new Intent("android.intent.action.AIRPLANE_MODE"));
        assertEquals(View.VISIBLE, bar.airplaneIcon.getVisibility());
    }

    /**
     * Broadcasts from the application context, then settles so the receivers' background and
     * main-thread work has run before the next assertion.
     */
    private static void send(Intent intent) {
        HomeTestSupport.context().sendBroadcast(intent);
        HomeTestSupport.settle();
    }
}
