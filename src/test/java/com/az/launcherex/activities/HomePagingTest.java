/*
 * Moves the view pager by hand and through the bottom-bar buttons, settling after each move, then
 * checks the clock, the app menu and the current page. On page 0 the clock is visible, and a fake
 * drag hides it while the drag is in progress. Moving to page 1, the center, hides the clock,
 * closes an open app menu and clears selectedPackage. From the center, the back button moves to
 * page 2 and the home button back to page 1.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A drag hides the clock, side pages show it, center closes the app menu; the home action (back
 * key on the home keypad) goes center to right, the home key back to center.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest extends HomeTestBase {
    @Test
    public void pagingTogglesClockAndHomeButtonMovesBetweenPages() {
        HomeTestSupport.installApps();
        MainV3Activity activity = HomeTestSupport.startHome().get();
        View clock = activity.binding.clockText;

        activity.binding.viewPager.setCurrentItem(0, false);
        HomeTestSupport.settle();
        assertEquals(View.VISIBLE, clock.getVisibility());
        activity.binding.viewPager.beginFakeDrag();
        // A 10-pixel drag is enough to hide the clock before the drag ends.
        activity.binding.viewPager.fakeDragBy(-10f);
        assertEquals(View.INVISIBLE, clock.getVisibility());
        activity.binding.viewPager.endFakeDrag();
        HomeTestSupport.settle();

        // Opens the app menu so that moving to the center can be seen to close it.
        activity.showAppMenu("Mail", "com.example.mail");
        activity.binding.viewPager.setCurrentItem(1, false);
        HomeTestSupport.settle();
        assertEquals(View.INVISIBLE, clock.getVisibility());
        assertEquals(View.GONE, activity.binding.appMenu.panelContainer.getVisibility());
        assertEquals("", activity.selectedPackage);

        // From the center, back moves to page 2, where the clock shows again.
        HomeTestSupport.click(activity.binding.bottomBar.backButton);
        HomeTestSupport.settle();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, clock.getVisibility());
        HomeTestSupport.click(activity.binding.bottomBar.homeButton);
        HomeTestSupport.settle();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
    }
}
