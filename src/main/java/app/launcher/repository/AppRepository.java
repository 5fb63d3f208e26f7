/*
 * Wraps the DAOs of a Room database that stores launcher data: apps, hidden apps, shortcuts,
 * recent launches, popular apps, notifications, alphabet rows, icon links and category icons. Each
 * public write method posts a private worker to the executor and returns before the database
 * changes; the worker skips the work when its DAO is null. Read methods return the DAO's LiveData
 * directly. The shortcut table is kept near six rows: insertShortcut, countJoinedApps and
 * upsertShortcutsFromApps can each lead to syncShortcuts, which fills the table up to six from a
 * package list or trims it when it holds more.
 */
package app.launcher.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.config.AppUtils;
import app.config.Logger;

import app.dao.AlphabetDao;
import app.dao.AppDao;
import app.dao.AppsHideDao;
import app.dao.CategoryIconDao;
import app.dao.IconNotificationDao;
import app.dao.IconServerDao;
import app.dao.OneAppDao;
import app.dao.PopularAppsDao;
import app.dao.ShortcutDao;
import app.dao.RecentAppsDao;

import model.AlphabetItem;
import model.AppEntry;
import model.AppInfo;
import model.AppShortcutModel;
import model.AppsHideModel;
import model.RecentAppInfo;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.ChannelEntity;
import model.PopularItem;
import model.RecentItem;

import model.IconItem;

import com.az.launcherex.data.room_sqlite.MyRoomDatabase;

import concurrent.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AppRepository {
    /**
     * Set once in the constructor, and every DAO field below is read from it there.
     */
    public MyRoomDatabase database;

    /**
     * Every public write method runs its worker through this executor, so callers never wait on
     * database work.
     */
    public final AppExecutors executor = new AppExecutors();

    public final IconNotificationDao notificationDao;

    /**
     * Answers the joined queries used here: the shortcut app count, the top shortcut apps, all
     * apps and recent apps.
     */
    public final AppDao joinDao;

    public final OneAppDao appDao;

    public final AppsHideDao hideDao;

    public final AlphabetDao alphabetDao;

    public final ShortcutDao shortcutDao;

    public final IconServerDao iconServerDao;

    public final CategoryIconDao linkDao;

    public final RecentAppsDao launchDao;

    public final PopularAppsDao popularDao;

    public AppRepository(Application application) {
        database = MyRoomDatabase.getDatabase(application);
        notificationDao = database.iconNotificationDao();
        joinDao = database.appDao();
        hideDao = database.appsHideDao();
        shortcutDao = database.shortcutDao();
        iconServerDao = database.iconServerDao();
        alphabetDao = database.alphabetDao();
        appDao = database.oneAppDao();
        linkDao = database.categoryIconDao();
        launchDao = database.recentAppsDao();
        popularDao = database.popularAppsDao();
    }

    /**
     * All four key functions return the same value: the package name, with null turned into an
     * empty string so that later equals checks and array elements are never null.
     */
    public static String toPackageKey(AppEntry app) {
        return AppUtils.getInstance().nullToEmpty(app.packageName);
    }

    public static String toShortcutKey(AppEntry app) {
        return AppUtils.getInstance().nullToEmpty(app.packageName);
    }

    public static String toJoinKey(AppEntry app) {
        return AppUtils.getInstance().nullToEmpty(app.packageName);
    }

    public static String toLimitKey(AppEntry app) {
        return AppUtils.getInstance().nullToEmpty(app.packageName);
    }


    /**
     * Needs all three DAOs and a non-blank package. The joined count is read first: below 6,
     * shortcut rows whose package is in the app table are deleted; above 6, deleteOldest(6) runs;
     * at exactly 6, nothing is removed. The new row is then inserted with the current time.
     */
    private void insertShortcutRecord(String packageName) {
        if (shortcutDao == null || joinDao == null || appDao == null) return;
        if (!AppUtils.getInstance().isNotBlank(packageName)) return;

        Logger.getInstance().logMessage("insert_AppsShortCutModel:" + packageName);

        int count = joinDao.countShortcutApps();
        if (count < 6) {
            List<String> joinList = appDao.getAll().stream().map(AppRepository::toPackageKey).collect(Collectors.toList());
            shortcutDao.deleteByPackages(joinList.toArray(new String[0]));
        } else if (count > 6) {
            shortcutDao.deleteOldest(6);
        }
        // insert new item
        long timestamp = System.currentTimeMillis();
        AppShortcutModel model = new AppShortcutModel(timestamp, packageName);
        shortcutDao.insert(model);
        // The recount includes the row just inserted. The sync is queued as a new executor task,
        // so it runs after this method returns, not inside it.
        if (joinDao.countShortcutApps() != 6) {
            List<String> joinList = appDao.getAll().stream().map(AppRepository::toShortcutKey).collect(Collectors.toList());
            upsertShortcuts(joinList);
        }
    }

    /**
     * Adds one recent row stamped with the current time. Blank names are ignored, and unlike
     * insertLaunchRows nothing is trimmed here.
     */
    private void insertLaunchRecord(String packageName) {
        if (launchDao == null) {
            return;
        }
        if (AppUtils.getInstance().isNotBlank(packageName)) {
            RecentItem launchRecord = new RecentItem(packageName);
            launchRecord.timestamp = System.currentTimeMillis();
            launchDao.insert(launchRecord);
        }
    }

    /**
     * Logs the joined shortcut count and queues a sync with every package from the app table
     * unless the count is exactly 6.
     */
    private void countShortcutApps() {
        if (shortcutDao == null || joinDao == null || appDao == null) return;

        int count = joinDao.countShortcutApps();

        Logger.getInstance().logMessage("count_JoinAppWithShortcut:" + count);

        if (count != 6) {
            List<String> joinList = appDao.getAll().stream().map(AppRepository::toJoinKey).collect(Collectors.toList());
            upsertShortcuts(joinList);
        }
    }

    /**
     * Returns true only when no stored entry has this package. A null stored name compares as
     * empty.
     */
    public static boolean lacksPackage(List<AppShortcutModel> shortCutList, String pkg) {
        // An empty list returns true, and a null pkg matches nothing because the compared stored
        // name is never null.
        for (AppShortcutModel existing : shortCutList) {
            if (AppUtils.getInstance().nullToEmpty(existing.packageName).equals(pkg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty list does nothing. Rows for the listed packages are deleted first, so the
     * count below covers only the other packages, and the three branches then fill or trim.
     */
    private void syncShortcuts(List<String> newPkgList) {
        if (shortcutDao == null || joinDao == null || newPkgList == null || newPkgList.size() < 1) return;

        // clear old shortcut items
        shortcutDao.deleteByPackages(newPkgList.toArray(new String[0]));

        int dbShortcutCount = shortcutDao.count(); // count real data from db
        // With an empty table, the first six packages are inserted in list order; a list of 8
        // inserts indexes 0 to 5, and a list of 3 inserts all three.
        if (dbShortcutCount < 1) {
            List<AppShortcutModel> newShortcutList = new ArrayList<>();
            for (int i = 0; i < 6 && i < newPkgList.size(); i++) {
                String pkgName = newPkgList.get(i);
                long timestamp = System.currentTimeMillis();
                AppShortcutModel shortcutModel = new AppShortcutModel(timestamp, pkgName);
                newShortcutList.add(shortcutModel);
            }
            // insert list data
            shortcutDao.insertAll(newShortcutList);
            Logger.getInstance().logMessage("insertList_AppsShortCutModel");
        } else if (dbShortcutCount < 6) {
            Logger.getInstance().logMessage("upsert_AppsShortCutModel");
            // update list data
            List<AppShortcutModel> existingModels = shortcutDao.getAllSync();
            // Free slots left under six. With 4 rows, checker is 2; counter starts at -1, so the
            // loop inserts the first two packages missing from the snapshot and breaks on the
            // third.
            int checker = 6 - dbShortcutCount;
            int counter = -1;
            // The filter checks the snapshot read above, not rows inserted during this loop.
            for (String joinedPkg : newPkgList.stream().filter(x -> lacksPackage(existingModels, x)).collect(Collectors.toList())) {
                counter++;
                if (counter >= checker) {
                    break;
                }
                // update with filtered new item
                long timestamp = System.currentTimeMillis();
                AppShortcutModel newShortcutModel = new AppShortcutModel(timestamp, joinedPkg);
                shortcutDao.insert(newShortcutModel);
            }
        } else if (dbShortcutCount > 6) {
            // Only a count above six reaches this branch; at exactly six no branch runs and the
            // table is left as it is.
            shortcutDao.deleteOldest(6);
            Logger.getInstance().logMessage("deleteList_WithLimitAppsShortCutModel");
        }
    }

    private void clearNotificationTable() {
        if (notificationDao != null) {
            notificationDao.clear();
        }
    }

    private void clearAppTable() {
        if (appDao != null) {
            appDao.clear();
        }
    }

    private void replaceAlphabetRows(List<AlphabetItem> list) {
        if (alphabetDao != null) {
            alphabetDao.replaceAll(list);
        }
    }

    /**
     * Deleting before inserting leaves exactly the given rows, so an empty list ends with an empty
     * table.
     */
    private void replaceHideRows(List<AppsHideModel> items) {
        if (hideDao == null) return;

        hideDao.deleteAll(); // clear old data if deleted
        hideDao.insertAll(items);
        Logger.getInstance().logMessage("deleteInsertList_AppsHideModel");
    }

    /**
     * Same delete-then-insert pattern as replaceHideRows, applied to the shortcut table.
     */
    private void replaceShortcutRows(List<AppShortcutModel> items) {
        if (shortcutDao == null) return;

        shortcutDao.deleteAll(); // clear old data if deleted
        shortcutDao.insertAll(items);
        Logger.getInstance().logMessage("deleteInsertList_AppsShortCutModel");
    }

    private void replaceIconLinkRows(List<IconItem> links) {
        if (iconServerDao != null) {
            iconServerDao.replaceAll(links);
        }
    }

    private void updateAppRows(List<AppEntry> applicationEntries) {
        if (appDao != null) {
            appDao.insertAll(applicationEntries);
        }
    }

    private void updateAppRow(AppEntry applicationEntry) {
        if (appDao != null) {
            appDao.insert(applicationEntry);
        }
    }

    /**
     * Toggles a popular app. An absent package gets one row with count 1, and a present package
     * has its rows deleted.
     */
    private void togglePopularRow(String packageName) {
        if (popularDao == null || !AppUtils.getInstance().isNotBlank(packageName)) {
            return;
        }
        int rowCount = popularDao.countByPackage(packageName);
        if (rowCount < 1) {
            // insert
            PopularItem popularModel = new PopularItem(packageName);
            popularModel.count = 1;
            popularDao.insert(popularModel);
        } else {
            popularDao.deleteByPackage(packageName);
        }
    }

    /**
     * Seeds the table only when it is empty; otherwise the records are ignored. Each given record
     * has its count set to 1 before being written, which changes the caller's objects.
     */
    private void insertPopularRows(List<PopularItem> records) {
        if (popularDao != null) {
            int rowCount = popularDao.count();
            if (rowCount < 1) {
                for (PopularItem record : records) {
                    record.count = 1;
                }
                popularDao.replaceAll(records);
            }
        }
    }

    /**
     * A null list on either side skips the write.
     */
    private void updateLinkRows(List<CategoryIdModel> idList, List<CategoryIconModel> dataList) {
        if (linkDao != null && idList != null && dataList != null) {
            linkDao.replaceAll(idList, dataList);
        }
    }

    private void deleteNotificationRow(String key, String packageName) {
        if (notificationDao != null) {
            notificationDao.deleteByKeyAndPackage(key, packageName);
        }
    }

    /**
     * Runs only on an empty table. Every record is given the current time in one pass, the records
     * are written, and deleteOldest(5) is then called.
     */
    private void insertLaunchRows(List<RecentItem> records) {
        if (launchDao == null) {
            return;
        }
        if (launchDao.count() < 1) { // insert
            for (RecentItem record : records) {
                record.timestamp = System.currentTimeMillis();
            }
            launchDao.insertAll(records);
            launchDao.deleteOldest(5);
        }
    }

    private void insertHideRow(AppsHideModel record) {
        if (hideDao != null) {
            hideDao.insert(record);
        }
    }

    private void insertNotificationRow(ChannelEntity model) {
        if (notificationDao != null) {
            notificationDao.insert(model);
        }
    }

    private void deleteAppRows(String[] packageNames) {
        if (appDao != null) {
            appDao.deleteByPackages(packageNames);
        }
    }

    /**
     * This and the wrappers below only queue the matching private worker; the worker's own guards
     * decide whether anything is written.
     */
    public void recordLaunch(String packageName) {
        executor.getExecutor().execute(() -> insertLaunchRecord(packageName));
    }

    public void upsertLaunches(List<RecentItem> records) {
        executor.getExecutor().execute(() -> insertLaunchRows(records));
    }

    public void togglePopular(String packageName) {
        executor.getExecutor().execute(() -> togglePopularRow(packageName));
    }

    public void upsertPopular(List<PopularItem> records) {
        executor.getExecutor().execute(() -> insertPopularRows(records));
    }

    /**
     * Reads bypass the executor and the null checks, so the DAO must exist when these are called.
     */
    public LiveData<List<PopularItem>> getPopularLive() {
        return popularDao.observeAll();
    }

    public LiveData<List<RecentItem>> getLaunchLive() {
        return launchDao.observeAll();
    }

    public void insertShortcut(String packageName) {
        executor.getExecutor().execute(() -> insertShortcutRecord(packageName));
    }

    /**
     * A null or empty list is dropped before anything is queued, so this method cannot empty the
     * shortcut table.
     */
    public void replaceShortcutList(List<AppShortcutModel> items) {
        if (items != null && items.size() >= 1) {
            executor.getExecutor().execute(() -> replaceShortcutRows(items));
        }
    }

    public void clearApps() {
        executor.getExecutor().execute(this::clearAppTable);
    }

    public void upsertApp(AppEntry entry) {
        executor.getExecutor().execute(() -> updateAppRow(entry));
    }

    public void upsertApps(List<AppEntry> entryList) {
        executor.getExecutor().execute(() -> updateAppRows(entryList));
    }

    public void insertNotification(ChannelEntity notification) {
        executor.getExecutor().execute(() -> insertNotificationRow(notification));
    }

    public void replaceAlphabet(List<AlphabetItem> items) {
        executor.getExecutor().execute(() -> replaceAlphabetRows(items));
    }

    /**
     * The size check runs on the caller's thread, so an empty list never reaches replaceHideRows
     * here.
     */
    public void replaceHideList(List<AppsHideModel> items) {
        if (items != null && items.size() >= 1) {
            executor.getExecutor().execute(() -> replaceHideRows(items));
        }
    }

    /** Stores exactly this hidden list: unlike replaceHideList, an empty one empties the table. */
    public void storeHideList(List<AppsHideModel> items) {
        executor.getExecutor().execute(() -> replaceHideRows(items));
    }

    public void insertHide(AppsHideModel hide) {
        executor.getExecutor().execute(() -> insertHideRow(hide));
    }

    public void replaceIconLinks(List<IconItem> links) {
        executor.getExecutor().execute(() -> replaceIconLinkRows(links));
    }

    public void updateLinks(List<CategoryIdModel> idList, List<CategoryIconModel> dataList) {
        executor.getExecutor().execute(() -> updateLinkRows(idList, dataList));
    }

    /**
     * Deletes the notification row that matches this key and package.
     */
    public void deleteNotification(String key, String packageName) {
        executor.getExecutor().execute(() -> deleteNotificationRow(key, packageName));
    }

    public LiveData<List<CategoryIconModel>> getLinkLive() {
        return linkDao.observeIcons();
    }

    /**
     * Queues countShortcutApps, which may in turn queue a sync.
     */
    public void countJoinedApps() {
        executor.getExecutor().execute(this::countShortcutApps);
    }


    /**
     * Also called from inside executor tasks; each call queues a separate task rather than running
     * inline.
     */
    public void upsertShortcuts(List<String> packageNames) {
        executor.getExecutor().execute(() -> syncShortcuts(packageNames));
    }

    /**
     * Null or empty input returns at once; otherwise each entry becomes its package name, with
     * null turned into empty, before the sync is queued.
     */
    public void upsertShortcutsFromApps(List<AppEntry> entries) {
        if (entries == null || entries.size() < 1) {
            return;
        }
        List<String> pkgList = entries.stream().map(AppRepository::toLimitKey).collect(Collectors.toList());
        upsertShortcuts(pkgList);
    }

    /**
     * The varargs array is captured by the task, not copied, and is passed to deleteByPackages
     * when the task runs.
     */
    public void removeApps(String... packageNames) {
        executor.getExecutor().execute(() -> deleteAppRows(packageNames));
    }

    /**
     * Runs clearNotificationTable, which clears the notification table.
     */
    public void clearNotifications() {
        executor.getExecutor().execute(this::clearNotificationTable);
    }

    public LiveData<List<AlphabetItem>> getAlphabetLive() {
        return alphabetDao.getAll();
    }

    public LiveData<List<AppsHideModel>> getHideLive() {
        return hideDao.getAll();
    }

    public LiveData<List<AppShortcutModel>> getShortcutLive() {
        return shortcutDao.getAll();
    }

    public LiveData<List<ChannelEntity>> getNotificationsLive() {
        return notificationDao.observeAll();
    }

    public LiveData<List<IconItem>> getIconLinksLive() {
        return iconServerDao.observeAll();
    }

    /**
     * The limit of 6 matches the shortcut cap used by the sync code.
     */
    public LiveData<List<AppInfo>> getJoinedLiveTop6() {
        return joinDao.getShortcutApps(6);
    }

    public LiveData<List<AppInfo>> getJoinedLive() {
        return joinDao.getAllApps();
    }

    /**
     * The limit of 5 matches the deleteOldest(5) call that follows a seeded launch insert.
     */
    public LiveData<List<RecentAppInfo>> getJoinedLiveTop5() {
        return joinDao.getRecentApps(5);
    }

    public LiveData<List<AppEntry>> getAppLive() {
        return appDao.observeAll();
    }
}
