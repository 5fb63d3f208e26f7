package com.az.launcherex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceAdminReceiverTest {

    @Test
    public void declaredWithForceLockAndLocksOnceActive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, MyDeviceAdminReceiver.class);
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA);
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, receiver.permission);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = receiver;
        DeviceAdminInfo info = new DeviceAdminInfo(app, resolveInfo);
        assertTrue(info.usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(dpm.isAdminActive(admin));
        shadowOf(dpm).setActiveAdmin(admin);
        assertTrue(dpm.isAdminActive(admin));
        dpm.lockNow();
        assertTrue(keyguard.isKeyguardLocked());
    }
}
