/*
 * Exercises AppRepository against a Room database under Robolectric. Each test writes through
 * repository methods and calls settle() so the app's background thread, Room's query thread and
 * the main looper finish their work. It then checks either LiveData values captured by observe()
 * or direct DAO calls that onDb runs on a separate thread. setUp installs the test task executor
 * before the repository exists, and tearDown closes the shared database so each test starts empty.
 */
package app.launcher.repository;

import static app.launcher.repository.DbTestSupport.observe;
import static app.launcher.repository.DbTestSupport.onDb;
import static app.launcher.repository.DbTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import model.AlphabetItem;
import model.AppEntry;
import model.AppInfo;
import model.AppShortcutModel;
import model.AppsHideModel;
import model.RecentAppInfo;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.ChannelEntity;
import model.IconItem;
import model.PopularItem;
import model.RecentItem;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {
    /**
     * Built fresh in every setUp, so no repository state carries between tests.
     */
    private AppRepository repo;

    @Before
    public void setUp() {
        // The delegate must be in place before any LiveData is obtained, so that Room's query work
        // runs on the single thread settle() can wait for.
        DbTestSupport.install();
        repo = new AppRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Settles pending work, closes MyRoomDatabase.instance and nulls it, then clears the
        // executor delegate. The next test then opens a new database.
        DbTestSupport.reset();
    }

    /**
     * The app name is derived from the package ("name b" for "b"), which lets the assertions check
     * that names survive upserts and joins.
     */
    private static AppEntry app(String pkg) {
        AppEntry e = new AppEntry();
        e.packageName = pkg;
        e.appName = "name " + pkg;
        return e;
    }

    private void installApps(String... pkgs) {
        repo.upsertApps(Arrays.stream(pkgs).map(AppRepositoryTest::app).collect(Collectors.toList()));
    }

    /**
     * Sorted so that the comparison does not depend on the order the query returns rows in.
     */
    private static List<String> pkgsOfInfo(List<AppInfo> list) {
        return list.stream().map(a -> a.pkgLocal).sorted().collect(Collectors.toList());
    }

    /**
     * Settles first, so repository writes that were queued asynchronously are visible to the
     * synchronous DAO read.
     */
    private List<String> shortcutRows() throws Exception {
        settle();
        return onDb(repo.shortcutDao::getAllSync).stream().map(s -> s.packageName).sorted().collect(Collectors.toList());
    }

    /**
     * Covers the app table through single and batch upserts, varargs removal and a full clear, and
     * checks that the observed list and a direct DAO read agree.
     */
    @Test
    public void installedAppsTable() throws Exception {
        AtomicReference<List<AppEntry>> live = observe(repo.getAppLive());
        repo.upsertApp(app("a"));
        repo.upsertApps(Arrays.asList(app("b"), app("c")));
        settle();
        assertEquals(3, live.get().size());
        assertEquals(3, onDb(repo.appDao::getAll).size());

        repo.removeApps("a", "c");
        settle();
        assertEquals(Arrays.asList(app("b")), live.get());
        assertEquals("name b", live.get().get(0).appName);

        repo.clearApps();
        settle();
        assertTrue(live.get().isEmpty());
    }

    /**
     * Seven apps are installed and offered as shortcuts, but only "a" gets an icon link and only
     * "a" to "f" are launched. The joined lists therefore differ: all seven, the six launched, and
     * the five most recent.
     */
    @Test
    public void joinedLists() throws Exception {
        installApps("a", "b", "c", "d", "e", "f", "g");
        repo.replaceIconLinks(Arrays.asList(new IconItem("icon-a", "a")));
        repo.upsertShortcuts(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));
        for (String p : Arrays.asList("a", "b", "c", "d", "e", "f")) {
            repo.recordLaunch(p);
            settle();
            // Keeps launches at least 2 ms apart, so the recency order that the top-5 assertion
            // expects is well defined.
            Thread.sleep(2);
        }
        AtomicReference<List<AppInfo>> all = observe(repo.getJoinedLive());
        AtomicReference<List<AppInfo>> top6 = observe(repo.getJoinedLiveTop6());
        AtomicReference<List<RecentAppInfo>> top5 = observe(repo.getJoinedLiveTop5());

        assertEquals(7, all.get().size());
        AppInfo a = all.get().stream().filter(x -> x.pkgLocal.equals("a")).findFirst().get();
        assertEquals("icon-a", a.linkIcon);
        assertEquals("name a", a.nameApp);
        // "g" was never launched, so the six-row list is exactly the launched apps, compared
        // sorted.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), pkgsOfInfo(top6.get()));
        // Seven shortcuts were offered, yet the count stays at six.
        assertEquals(6, (int) onDb(repo.joinDao::countShortcutApps));
        // Newest first: "f" was launched last, and "a", the oldest of six, falls out of the five.
        assertEquals(Arrays.asList("f", "e", "d", "c", "b"),
                top5.get().stream().map(x -> x.pkg).collect(Collectors.toList()));
    }

    /**
     * A hidden package leaves the joined list. Replacing the hide list swaps the whole set, so "a"
     * comes back once only "b" and "c" are hidden.
     */
    @Test
    public void hiddenAppLeavesJoinedLists() throws Exception {
        installApps("a", "b", "c");
        AtomicReference<List<AppsHideModel>> hidden = observe(repo.getHideLive());
        AtomicReference<List<AppInfo>> all = observe(repo.getJoinedLive());
        assertEquals(3, all.get().size());

        repo.insertHide(new AppsHideModel("a"));
        settle();
        assertEquals(1, hidden.get().size());
        assertEquals(Arrays.asList("b", "c"), pkgsOfInfo(all.get()));

        repo.replaceHideList(Arrays.asList(new AppsHideModel("b"), new AppsHideModel("c")));
        settle();
        assertEquals(Arrays.asList("b", "c"),
                hidden.get().stream().map(h -> h.pkgHide).sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList("a"), pkgsOfInfo(all.get()));
    }

    /**
     * Offering eight shortcuts keeps the first six ("a" to "f"). Inserting a seventh still leaves
     * six rows. A full replacement with six rows leaves exactly those six.
     */
    @Test
    public void shortcutsKeptAtSix() throws Exception {
        installApps("a", "b", "c", "d", "e", "f", "g", "h");
        AtomicReference<List<AppShortcutModel>> live = observe(repo.getShortcutLive());
        repo.upsertShortcuts(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), shortcutRows());

        repo.insertShortcut("h");
        assertEquals(6, shortcutRows().size());
        assertEquals(6, (int) onDb(repo.joinDao::countShortcutApps));

        List<AppShortcutModel> six = new ArrayList<>();
        for (String p : Arrays.asList("c", "d", "e", "f", "g", "h")) {
            six.add(new AppShortcutModel(System.currentTimeMillis(), p));
        }
        repo.replaceShortcutList(six);
        assertEquals(Arrays.asList("c", "d", "e", "f", "g", "h"), shortcutRows());
        settle();
        assertEquals(6, live.get().size());
    }

    /**
     * Rows "x" and "y", which are not installed apps, count toward the six. The sync therefore
     * adds only four of the eight offered: "a" to "d".
     */
    @Test
    public void shortcutSyncFillsUpToSixBesideOtherRows() throws Exception {
        installApps("a", "b", "c", "d", "e", "f", "g", "h");
        repo.replaceShortcutList(Arrays.asList(new AppShortcutModel(1, "x"), new AppShortcutModel(2, "y")));
        repo.upsertShortcuts(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "x", "y"), shortcutRows());
    }

    /**
     * Replacing the alphabet grid swaps the whole list: 64 cells (with isSview cycling 0, 1, 2)
     * drop to the single cell "z", whose pos of 5 is kept.
     */
    @Test
    public void alphabetGrid() {
        AtomicReference<List<AlphabetItem>> live = observe(repo.getAlphabetLive());
        List<AlphabetItem> cells = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            AlphabetItem item = new AlphabetItem("p" + i, i);
            item.isSview = i % 3;
            cells.add(item);
        }
        repo.replaceAlphabet(cells);
        settle();
        assertEquals(64, live.get().size());

        repo.replaceAlphabet(Arrays.asList(new AlphabetItem("z", 5)));
        settle();
        assertEquals(1, live.get().size());
        assertEquals("z", live.get().get(0).pkg);
        assertEquals(5, live.get().get(0).pos);
    }

    /**
     * After two upsertPopular calls only "a" and "b" are present, each with count 1. Toggling "c"
     * adds it and toggling "a" removes it.
     */
    @Test
    public void popularAndRecent() throws Exception {
        AtomicReference<List<PopularItem>> popular = observe(repo.getPopularLive());
        AtomicReference<List<RecentItem>> recent = observe(repo.getLaunchLive());

        repo.upsertPopular(new ArrayList<>(Arrays.asList(new PopularItem("a"), new PopularItem("b"))));
        repo.upsertPopular(new ArrayList<>(Arrays.asList(new PopularItem("c"))));
        settle();
        assertEquals(Arrays.asList("a", "b"),
                popular.get().stream().map(p -> p.packageName).sorted().collect(Collectors.toList()));
        assertEquals(1, popular.get().get(0).count);
        repo.togglePopular("c");
        repo.togglePopular("a");
        settle();
        assertEquals(Arrays.asList("b", "c"),
                popular.get().stream().map(p -> p.packageName).sorted().collect(Collectors.toList()));

        List<RecentItem> seed = new ArrayList<>();
        for (String p : Arrays.asList("a", "b", "c", "d", "e", "f", "g")) {
            seed.add(new RecentItem(p));
        }
        repo.upsertLaunches(seed);
        settle();
        // Seven launches were seeded, but the live recent list shows five: the last five seeded,
        // "c" to "g".
        assertEquals(5, recent.get().size());
        assertEquals(Arrays.asList("c", "d", "e", "f", "g"),
                recent.get().stream().map(r -> r.packageName).sorted().collect(Collectors.toList()));
        Thread.sleep(2);
        repo.recordLaunch("a");
        settle();
        // A fresh launch of "a" puts it first, and the observed list then holds six rows.
        assertEquals("a", recent.get().get(0).packageName);
        assertEquals(6, recent.get().size());
    }

    /**
     * Each updateLinks and replaceIconLinks call replaces the earlier rows ("old"/"p0" and "l0"
     * vanish). Notifications are removed by key and package together, then cleared.
     */
    @Test
    public void categoriesServerIconsAndNotifications() {
        AtomicReference<List<CategoryIconModel>> links = observe(repo.getLinkLive());
        AtomicReference<List<IconItem>> icons = observe(repo.getIconLinksLive());
        AtomicReference<List<ChannelEntity>> notes = observe(repo.getNotificationsLive());

        repo.updateLinks(Arrays.asList(new CategoryIdModel("old")), Arrays.asList(new CategoryIconModel("p0", "old")));
        repo.updateLinks(Arrays.asList(new CategoryIdModel("games"), new CategoryIdModel("tools")),
                Arrays.asList(new CategoryIconModel("p1", "games"), new CategoryIconModel("p2", "tools")));
        repo.replaceIconLinks(Arrays.asList(new IconItem("l0", "p0")));
        repo.replaceIconLinks(Arrays.asList(new IconItem("l1", "p1"), new IconItem("l2", "p2")));
        settle();
        // Rows are flattened to "package:category" strings and sorted so that one list comparison
        // covers both fields.
        assertEquals(Arrays.asList("p1:games", "p2:tools"), links.get().stream()
                .map(l -> l.packageName + ":" + l.categoryId).sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList("l1:p1", "l2:p2"), icons.get().stream()
                .map(i -> i.lic + ":" + i.pkg).sorted().collect(Collectors.toList()));

        for (String[] kp : new String[][]{{"k1", "p1"}, {"k2", "p1"}, {"k1", "p2"}}) {
            ChannelEntity c = new ChannelEntity();
            c.key = kp[0];
            c.packageName = kp[1];
            repo.insertNotification(c);
        }
        settle();
        assertEquals(3, notes.get().size());
        // Only the row matching both "k1" and "p1" goes; "k1" under "p2" and "k2" under "p1" stay.
        repo.deleteNotification("k1", "p1");
        settle();
        assertEquals(Arrays.asList("k1:p2", "k2:p1"), notes.get().stream()
                .map(n -> n.key + ":" + n.packageName).sorted().collect(Collectors.toList()));
        repo.clearNotifications();
        settle();
        assertTrue(notes.get().isEmpty());
    }
}
