package com.az.launcherex.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin (policy force-lock, res/xml/device_admin.xml), named by ConfigLerActivity
 * and MainV3Activity when they ask for admin rights, check them and lock the screen. Those
 * activities broadcast the lock-screen status themselves, so enabling and disabling need nothing
 * here.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
