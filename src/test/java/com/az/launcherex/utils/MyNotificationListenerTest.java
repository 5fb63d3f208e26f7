/*
 * Robolectric tests that call the notification listener service's callbacks directly and check two
 * results: the rows in the live notification list read through AppRepository, and the package icon
 * saved as a PNG in the app's files directory. setUp installs DbTestSupport before it creates the
 * service and the repository, and tearDown resets it after each test. Each test calls settle()
 * after its callbacks and before it reads rows, which holds the latest list delivered by the
 * observed live data.
 */
package com.az.launcherex.utils;

import static app.launcher.repository.DbTestSupport.observe;
import static app.launcher.repository.DbTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.launcher.repository.AppRepository;
import app.launcher.repository.DbTestSupport;
import model.ChannelEntity;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyNotificationListener service;
    private AtomicReference<List<ChannelEntity>> rows;

    @Before
    public void setUp() {
        DbTestSupport.install();
        service = Robolectric.setupService(MyNotificationListener.class);
        // Observed for the whole test; rows.get() gives the most recent list and is read only
        // after settle().
        rows = observe(new AppRepository(app).getNotificationsLive());
    }

    @After
    public void tearDown() {
        DbTestSupport.reset();
    }

    /**
     * Builds the notification with an 8x8 bitmap small icon and the given when, then wraps it for
     * package pkg, the given id and uid 10001 under the current user, with a post time equal to
     * when.
     */
    private StatusBarNotification sbn(String pkg, int id, long when, Notification.Builder builder) {
        Notification n = builder
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
                .setWhen(when)
                .build();
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, when);
    }

    private StatusBarNotification sbn(String pkg, int id, long when) {
        return sbn(pkg, id, when, new Notification.Builder(app, "c"));
    }

    @Test
    public void postedIconAndRow_removedRow_connectAndDisconnectClear() {
        StatusBarNotification posted = sbn("com.example.chat", 7, 1000);
        service.onNotificationPosted(posted);
        settle();
        // The icon file is named after the package, so com.example.chat gives
        // com.example.chat.png, and it must not be empty.
        assertTrue(new File(app.getFilesDir(), "com.example.chat.png").length() > 0);
        assertEquals(1, rows.get().size());
        assertEquals(posted.getKey(), rows.get().get(0).key);
        assertEquals("com.example.chat", rows.get().get(0).packageName);

        service.onNotificationRemoved(posted);
        settle();
        assertTrue(rows.get().isEmpty());

        service.onNotificationPosted(sbn("com.example.chat", 8, 2000));
        settle();
        assertEquals(1, rows.get().size());
        // Reconnecting is expected to drop the row left by the post with id 8.
        service.onListenerConnected();
        settle();
        assertTrue(rows.get().isEmpty());

        service.onNotificationPosted(sbn("com.example.mail", 1, 3000));
        settle();
        assertEquals(1, rows.get().size());
        // Disconnecting likewise clears the com.example.mail row.
        service.onListenerDisconnected();
        settle();
        assertTrue(rows.get().isEmpty());
    }

    @Test
    public void groupSummaryOngoingAndNotNewerAreSkipped() {
        service.onNotificationPosted(sbn("com.example.a", 1, 1000,
                new Notification.Builder(app, "c").setGroup("g").setGroupSummary(true)));
        service.onNotificationPosted(sbn("com.example.b", 1, 1000,
                new Notification.Builder(app, "c").setOngoing(true)));
        service.onNotificationPosted(sbn("com.example.c", 1, 1000));
        // Same package and when as the post before it, but another id; since 1000 is not newer
        // than 1000, the test expects no second row.
        service.onNotificationPosted(sbn("com.example.c", 2, 1000));
        settle();
        assertEquals(1, rows.get().size());
        assertEquals("com.example.c", rows.get().get(0).packageName);
        // The skipped group summary must also leave no icon file behind.
        assertTrue(!new File(app.getFilesDir(), "com.example.a.png").exists());
    }
}
