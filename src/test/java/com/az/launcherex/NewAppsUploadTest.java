package com.az.launcherex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.az.launcherex.activities.ConfigLerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.launcher.AdCounterPrefs;
import app.launcher.UserAppPrefs;
import app.launcher.repository.AppRepository;
import model.AppEntry;

/** Job R6 from the settings screen: new apps are posted at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class NewAppsUploadTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SettingsHarness.setUp();
    }

    @After
    public void tearDown() {
        SettingsHarness.tearDown();
    }

    @Test
    public void r6NewAppsAreUploadedAtMostOnceADay() throws Exception {
        SettingsHarness.installApps(3);
        AdCounterPrefs.getInstance(context).incrementAdCount();
        AdCounterPrefs.getInstance(context).incrementAdCount(); // uploads run from the third start on
        SettingsHarness.serveFolder(new File("stubs/server/files"));
        ConfigLerActivity activity = SettingsHarness.startSettings();
        assertEquals(3, SettingsHarness.server.documents.size());
        UserAppPrefs prefs = UserAppPrefs.getInstance(activity);
        assertEquals(3, prefs.getUserAppList().size());
        assertTrue(prefs.getUserAppTimestamp() > 0);

        // A new app within the day is not sent; a day later only the packages not yet sent go.
        AppRepository repository = new AppRepository(activity.getApplication());
        repository.upsertApp(entry("com.example.app4"));
        SettingsHarness.settle();
        assertEquals(3, SettingsHarness.server.documents.size());
        prefs.setUserAppTimestamp(System.currentTimeMillis() - 25 * 3600 * 1000L);
        repository.upsertApp(entry("com.example.app5"));
        SettingsHarness.settle();
        assertEquals(5, SettingsHarness.server.documents.size());
        assertEquals("{\"pkg\":\"com.example.app4\"}", SettingsHarness.server.documents.get(3).toString());
        assertEquals(5, prefs.getUserAppList().size());
    }

    private static AppEntry entry(String packageName) {
        AppEntry entry = new AppEntry();
        entry.packageName = packageName;
        entry.appName = packageName;
        return entry;
    }

}
