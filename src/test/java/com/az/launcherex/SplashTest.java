/*
 * Runs the splash activity on Robolectric's paused main looper and moves fake time forward to
 * check when it starts the settings screen and how it counts launches. A first launch opens
 * settings after two seconds; a second launch waits for a full-screen ad that never fills and
 * opens settings after 30 seconds. A splash destroyed before its timer ends must start nothing.
 */
package com.az.launcherex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.activities.FirstScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.launcher.AdCounterPrefs;

/** The launcher icon's splash opens the settings screen, at once or after the ad fails. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drops the cached singleton so this test gets an instance built on its own application,
        // not one kept in the static field from an earlier test.
        AdCounterPrefs.instance = null;
    }

    /**
     * Both launches share one looper clock, so the second launch's waits count from its own setup.
     * At 1900 ms nothing has started, at 2100 ms settings has started and the count is one. On the
     * second launch the count is two by the end, and settings starts exactly once, which the final
     * null read shows.
     */
    @Test
    public void splashOpensSettingsAfterTwoSecondsThenAfterTheAdFails() {
        FirstScreenActivity first = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ConfigLerActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AdCounterPrefs.getInstance(context).getAdCount());

        // Second launch: the full-screen ad is polled; it never fills, so settings open after 30 s.
        FirstScreenActivity second = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(FirstScreenActivity.AdStatus.ADS_NOT_AVAILABLE, ((MyApplication) context).adStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ConfigLerActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(2, AdCounterPrefs.getInstance(context).getAdCount());
    }

    /**
     * Destroying the splash before its two-second timer and then idling three seconds shows that
     * whatever the timer posts does nothing once the activity is gone.
     */
    @Test
    public void splashClosedBeforeItsTimerEndsOpensNothing() {
        ActivityController<FirstScreenActivity> splash = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
