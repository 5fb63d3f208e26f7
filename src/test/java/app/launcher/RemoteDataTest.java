/*
 * Starts a local AppServer on a files folder, points remote config at its remote_config.json and
 * fetches it before each test, so the loaders build their URLs from the fetched values. Each test
 * then drives one loader or the ConfigStore through a Result callback and waits on the main looper
 * until it answers. The fallback test restarts the server on a copied config whose _v1 names
 * become _v0, so the same loaders meet missing and empty files.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.ConfigStore;
import callback.Callback;
import json.ConfigItem;
import json.ProAppCategory;
import model.CategoryRecord;
import model.IconItem;
import remote.RemoteConfig;
import server.AppServer;

/** Remote config, bundled assets and the loaders against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Dropping the singleton makes ConfigStore read the freshly fetched config in each test.
        ConfigStore.instance = null;
        server = startServer(new File("stubs/server/files"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AppServer startServer(File root) throws Exception {
        AppServer server = new AppServer(root);
        // The fetch goes to the address held in this system property, so the property must be set
        // before fetching.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.start() + "/remote_config.json");
        Task<Boolean> task = RemoteConfig.getInstance().fetch();
        waitFor(task::isComplete);
        // A failed fetch stops the test here rather than leaving later values unset.
        assertTrue(task.isSuccessful());
        return server;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polling gives up after 10,000 ms, and the final assert then fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper lets callbacks posted to the main thread run while the test
            // thread polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Collects the answer a loader gives, and checks that it gives only one. */
    private static class Result<T> implements Callback<T, Exception> {
        /**
         * Atomic holders are used because a loader may answer from a thread other than the test's.
         */
        final AtomicReference<Object> answer = new AtomicReference<>();
        final AtomicInteger answers = new AtomicInteger();

        @Override
        public void onSuccess(T result) {
            answer.set(result);
            answers.incrementAndGet();
        }

        @Override
        public void onError(Exception error) {
            answer.set(error);
            answers.incrementAndGet();
        }

        Object await() throws InterruptedException {
            // Waits for any non-null answer. The count check then fails if both callbacks ran, or
            // one ran twice, by that time.
            waitFor(() -> answer.get() != null);
            assertEquals(1, answers.get());
            return answer.get();
        }
    }

    @Test
    public void remoteConfigDefaultsFetchAndValues() throws Exception {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("version_server_com_az_launcherex", 4);
        defaults.put("only_a_default", "kept");
        // Defaults are set after the fetch. The checks read fetched keys and a key that is given
        // only as a default.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);

        assertEquals("all_ico_v1", RemoteConfig.getInstance().getString("all_ico"));
        // The fetched sv_mongo_db value is built on the local server's base URL.
        assertEquals(server.baseUrl() + "/app/data/v1", RemoteConfig.getInstance().getString("sv_mongo_db"));
        assertEquals(4, (int) FirebaseRemoteConfig.getInstance().getDouble("version_server_com_az_launcherex"));
        assertEquals("kept", FirebaseRemoteConfig.getInstance().getString("only_a_default"));
    }

    @Test
    public void gridAssetHasSixtyFourCells() throws Exception {
        ConfigItem grid = ConfigStore.getInstance().readItemFromStream(context.getAssets().open("z_mt_8x8.json"));
        assertEquals(8, grid.mt);
        // An 8 by 8 grid: mt is 8, and 8 × 8 = 64 values.
        assertEquals(64, grid.values.size());
    }

    @Test
    public void localIconLoaderReadsTheConfiguredAsset() throws Exception {
        Result<List<IconItem>> result = new Result<>();
        LocalIconLoader.getInstance().load(context, result);
        List<?> icons = (List<?>) result.await();
        // Twelve entries in asset order, with Chrome's package first.
        assertEquals(12, icons.size());
        assertEquals("com.android.chrome", ((IconItem) icons.get(0)).pkg);
    }

    @Test
    public void remoteCategoriesThenBundledOnes() throws Exception {
        Result<List<CategoryRecord>> remote = new Result<>();
        RemoteCategoryLoader.getInstance().load(context, ConfigStore.getInstance().getServerUrl(), remote);
        List<?> records = (List<?>) remote.await();
        CategoryRecord record = (CategoryRecord) records.get(0);
        assertEquals(5, record.groups.size());
        assertEquals("shopping", record.groups.get(4).categoryId);
        // The last request the server received shows the file name the loader took from config.
        assertEquals("/icgi20221029/main/ct_ico_all_v1.json", server.received.get(server.received.size() - 1).path);

        Result<List<CategoryRecord>> local = new Result<>();
        LocalCategoryLoader.getInstance().load(context, local);
        List<?> bundled = (List<?>) local.await();
        assertEquals(4, ((CategoryRecord) bundled.get(0)).groups.size());
        // The bundled list differs from the server's: it has four groups, not five.
        assertEquals("com.whatsapp", ((CategoryRecord) bundled.get(0)).groups.get(1).packages.get(0));
    }

    /**
     * The answers that make the callers fall back to the bundled list: a 404 and an empty array;
     * lists that neither the server nor the assets hold give one error each.
     */
    @Test
    public void missingOrEmptyServerList() throws Exception {
        File root = folder.newFolder("www");
        String config = new String(Files.readAllBytes(new File("stubs/server/files/remote_config.json").toPath()));
        // Every quoted value that ended in _v1 now ends in _v0, so each configured file name
        // points at a _v0 file.
        Files.write(new File(root, "remote_config.json").toPath(), config.replace("_v1\"", "_v0\"").getBytes());
        server.stop();
        // Restarting on the new root also fetches the config again from it.
        server = startServer(root);

        Result<List<CategoryRecord>> missing = new Result<>();
        RemoteCategoryLoader.getInstance().load(context, ConfigStore.getInstance().getServerUrl(), missing);
        Object answer = missing.await();
        assertTrue(answer instanceof Exception);
        // The error message is the missing file's name.
        assertEquals("ct_ico_all_v0.json", ((Exception) answer).getMessage());
        Result<List<ProAppCategory>> noApps = new Result<>();
        ProAppsLoader.getInstance().load(context, ConfigStore.getInstance().getServerUrl(), noApps);
        assertTrue(noApps.await() instanceof Exception);
        Result<List<CategoryRecord>> noBundled = new Result<>();
        LocalCategoryLoader.getInstance().load(context, noBundled);
        assertTrue(noBundled.await() instanceof IOException);
        Result<List<IconItem>> noIcons = new Result<>();
        LocalIconLoader.getInstance().load(context, noIcons);
        assertTrue(noIcons.await() instanceof IOException);

        File list = new File(root, "icgi20221029/main/ct_ico_all_v0.json");
        // mkdirs returns true only when it creates the folders, and the fresh temporary root lacks
        // them.
        assertTrue(list.getParentFile().mkdirs());
        Files.write(list.toPath(), "[]".getBytes());
        Result<List<CategoryRecord>> empty = new Result<>();
        RemoteCategoryLoader.getInstance().load(context, ConfigStore.getInstance().getServerUrl(), empty);
        // An empty array is a success with an empty list, not an error.
        assertTrue(((List<?>) empty.await()).isEmpty());
    }

    @Test
    public void proAppsLoaderFetchesCategories() throws Exception {
        Result<List<ProAppCategory>> result = new Result<>();
        ProAppsLoader.getInstance().load(context, ConfigStore.getInstance().getServerUrl(), result);
        List<?> apps = (List<?>) result.await();
        assertEquals(3, apps.size());
        ProAppCategory social = (ProAppCategory) apps.get(0);
        assertEquals("Social", social.name);
        // Categories keep the server's order: Social comes first, and its first item's value is a
        // package name.
        assertEquals("com.facebook.katana", social.items.get(0).value);
    }

    @Test
    public void urlsRefreshedFromConfig() {
        ConfigStore store = ConfigStore.getInstance();
        // refreshUrls re-reads the server, dcr and wallpaper addresses from the fetched config.
        store.refreshUrls();
        assertEquals(server.baseUrl(), store.serverUrl);
        assertEquals(server.baseUrl() + "/dcr/", store.getDcrUrl());
        assertEquals(server.baseUrl() + "/wallpapers/", store.getWallpaperUrl());

        Set<String> picks = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // The test relies on 200 picks from "a::b::c" reaching each of the three
            // "::"-separated parts. No other value may appear.
            picks.add(store.pickServer("a::b::c"));
        }
        assertEquals(Set.of("a", "b", "c"), picks);
    }
}
