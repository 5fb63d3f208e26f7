/*
 * Opens the home activity on its recent-apps page, long-presses the first recent app, and checks
 * that the app menu shows with that app's title. Each menu button is then tapped on a reopened
 * menu: info opens the app's details settings and closes the panel, open starts the app, hide and
 * unhide change the view model's hidden list, and uninstall asks for deletion with a
 * result-returning intent. A system app last shows the uninstall button as invisible.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import databinding.MainAppMenuBinding;
import model.AppsHideModel;

/** A long press on a right-page recent app opens the app menu; its buttons act on that app. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppMenuTest extends HomeTestBase {
    @Test
    public void recentAppTapOpensMenuWhoseButtonsActOnTheApp() {
        HomeTestSupport.installApps();
        MainV3Activity activity = HomeTestSupport.startHome().get();
        // Passing false skips the scroll animation so the third page is current at once.
        activity.binding.viewPager.setCurrentItem(2, false);
        RecyclerView recent = activity.findViewById(R.id.recent_apps_recycler);
        // The list fills asynchronously, so the test polls until at least one child is bound.
        assertTrue(HomeTestSupport.until(() -> recent.getChildCount() > 0));
        View item = recent.getChildAt(0).findViewById(R.id.icon_container);
        String title = ((TextView) recent.getChildAt(0).findViewById(R.id.iext_subtitle)).getText().toString();

        item.performLongClick();
        HomeTestSupport.settle();
        MainAppMenuBinding menu = activity.binding.appMenu;
        // The long press stores the chosen package in the activity; later checks compare against
        // it.
        String pkg = activity.selectedPackage;
        assertEquals(View.VISIBLE, menu.panelContainer.getVisibility());
        assertEquals(title, menu.titleText.getText().toString());
        // The package is the assertion message, so a failure names which app showed the wrong
        // state.
        assertEquals(pkg, View.VISIBLE, menu.uninstallButton.getVisibility());

        ShadowActivity started = shadowOf(activity);
        HomeTestSupport.click(menu.infoButton);
        assertEquals(View.GONE, menu.panelContainer.getVisibility());
        Intent info = started.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(pkg, info.getData().getSchemeSpecificPart());

        activity.showAppMenu(title, pkg);
        HomeTestSupport.click(menu.openButton);
        assertEquals(pkg, started.getNextStartedActivity().getComponent().getPackageName());

        // Hides another package first, so the unhide check can show that only the selected package
        // leaves the list.
        activity.hideApp("com.example.tasks");
        activity.showAppMenu(title, pkg);
        HomeTestSupport.click(menu.hideButton);
        assertTrue(HomeTestSupport.until(() -> hidden(activity).contains(pkg)));
        activity.showAppMenu(title, pkg);
        HomeTestSupport.click(menu.unhideButton);
        // The expected string keeps the trailing space hidden() adds after each package.
        assertTrue(HomeTestSupport.until(() -> hidden(activity).equals("com.example.tasks ")));
        // Unhides the extra package so the list ends empty, proving unhideApp removes it too.
        activity.unhideApp("com.example.tasks");
        assertTrue(HomeTestSupport.until(() -> hidden(activity).isEmpty()));

        activity.showAppMenu(title, pkg);
        HomeTestSupport.click(menu.uninstallButton);
        Intent delete = started.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(pkg, delete.getData().getSchemeSpecificPart());

        // A package flagged FLAG_SYSTEM must not offer uninstall in the menu.
        HomeTestSupport.installApp("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        activity.showAppMenu("Settings", "com.example.settings");
        assertEquals(View.INVISIBLE, menu.uninstallButton.getVisibility());
    }

    /**
     * Joins the hidden packages, each followed by one space, in the order the view model's list
     * holds them.
     */
    private static String hidden(MainV3Activity activity) {
        StringBuilder packages = new StringBuilder();
        List<AppsHideModel> rows = activity.viewModel.getHiddenApps().getValue();
        for (AppsHideModel row : rows) {
            packages.append(row.pkgHide).append(' ');
        }
        return packages.toString();
    }
}
