/*
 * Serves an edited copy of the stub remote config from a temporary folder and checks what the home
 * screen does after the fetch. The copy raises the server version string from 4 to 5 and replaces
 * the package value with com.other.launcher, after which two dialogs must be shown. Icon items and
 * category links are observed through the repository's LiveData. Stopping the server and reloading
 * categories must swap the served list for the bundled asset. Last, the positive button of the
 * latest dialog must finish the activity and start one whose data ends with id=com.other.launcher.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.launcher.repository.AppRepository;
import model.CategoryIconModel;
import model.IconItem;
import server.AppServer;

/**
 * After the fetch the home screen saves the icon list, loads categories from the server
 * (the bundled asset when the server fails) and shows the update and new-package dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRemoteDataTest extends HomeTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created inside the test and stopped in tearDown.
     */
    private AppServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fetchedConfigSavesIconsAndCategoriesAndShowsDialogs() throws Exception {
        Path root = folder.getRoot().toPath();
        // Only the category file is copied, at the same relative path, so the served folder holds
        // it and the edited config.
        Files.createDirectories(root.resolve("icgi20221029/main"));
        Files.copy(new File("stubs/server/files/icgi20221029/main/ct_ico_all_v1.json").toPath(),
                root.resolve("icgi20221029/main/ct_ico_all_v1.json"));
        // Each replace changes only an exact key-value substring. If the stub spells it
        // differently, the text stays unchanged.
        String config = new String(Files.readAllBytes(new File("stubs/server/files/remote_config.json").toPath()),
                StandardCharsets.UTF_8)
                .replace("\"version_server_com_az_launcherex\": \"4\"", "\"version_server_com_az_launcherex\": \"5\"")
                .replace("\"package_com_az_launcherex\": \"com.az.launcherex\"", "\"package_com_az_launcherex\": \"com.other.launcher\"");
        Files.write(root.resolve("remote_config.json"), config.getBytes(StandardCharsets.UTF_8));
        server = new AppServer(root.toFile());
        // The fetch URL property must be set before the activity starts.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.start() + "/remote_config.json");
        HomeTestSupport.installApps();
        AppRepository repository = new AppRepository(RuntimeEnvironment.getApplication());
        LiveData<List<IconItem>> icons = repository.getIconLinksLive();
        LiveData<List<CategoryIconModel>> links = repository.getLinkLive();
        // Empty observers keep both LiveData objects active so their values load.
        icons.observeForever(ignored -> { });
        links.observeForever(ignored -> { });

        MainV3Activity activity = HomeTestSupport.startHome().get();
        // The checked package is one that appears in the served category list but not after the
        // fallback below.
        assertTrue(HomeTestSupport.until(() -> icons.getValue() != null && !icons.getValue().isEmpty()
                && hasLink(links, "com.snapchat.android")));
        // Both dialogs must be among those shown, matched by their message text.
        assertTrue(HomeTestSupport.until(() -> shown(activity.getString(2131951957)) && shown(activity.getString(2131951956))));

        server.stop();
        // With the server stopped, this reload falls back to the bundled asset: the server-only
        // package disappears and com.whatsapp appears.
        activity.loadRemoteCategories();
        assertTrue(HomeTestSupport.until(() -> !hasLink(links, "com.snapchat.android")
                && hasLink(links, "com.whatsapp")));

        // The latest dialog is the last one shown. Its positive button is expected to finish the
        // activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.settle();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.other.launcher"));
    }

    /**
     * A LiveData with no value yet counts as lacking the package.
     */
    private static boolean hasLink(LiveData<List<CategoryIconModel>> links, String pkg) {
        if (links.getValue() == null) return false;
        for (CategoryIconModel link : links.getValue()) {
            if (pkg.equals(link.packageName)) return true;
        }
        return false;
    }

    private static boolean shown(String message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches on the dialog's standard message view and skips dialogs that lack one.
            // contentEquals compares the CharSequence directly.
            TextView text = dialog.findViewById(android.R.id.message);
            if (text != null && message.contentEquals(text.getText())) return true;
        }
        return false;
    }
}
