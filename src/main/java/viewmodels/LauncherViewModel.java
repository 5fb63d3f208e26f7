/*
 * Gives the home screen's activity and pages one object that forwards every write to a single
 * AppRepository and hands out its LiveData tables. The hidden, alphabet, popular and recent lists
 * are fetched once and kept, so every page that observes them shares one source. The joined and
 * notification queries are requested from the repository on each call. unhideApp reads the kept
 * hidden list, so that list must have delivered a value before it can change anything.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.launcher.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import model.AlphabetItem;
import model.AppEntry;
import model.AppInfo;
import model.AppsHideModel;
import model.RecentAppInfo;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.ChannelEntity;
import model.IconItem;
import model.PopularItem;
import model.RecentItem;

/**
 * The home screen's data, shared by MainV3Activity and its three pages (activity-scoped): each
 * member hands over to the AppRepository.
 */
public class LauncherViewModel extends AndroidViewModel {
    private final AppRepository repository;

    /**
     * Each is filled on first request by its matching getter and stays null until then.
     */
    private LiveData<List<AppsHideModel>> hiddenApps;
    private LiveData<List<AlphabetItem>> alphabetApps;
    private LiveData<List<PopularItem>> popularApps;
    private LiveData<List<RecentItem>> recentRecords;

    public LauncherViewModel(@NonNull Application application) {
        super(application);
        repository = new AppRepository(application);
    }

    public void insertApp(AppEntry entry) {
        repository.upsertApp(entry);
    }

    public void insertApps(List<AppEntry> entries) {
        repository.upsertApps(entries);
    }

    /** Seeds the shortcut table from the scanned apps. */
    public void insertShortcuts(List<AppEntry> entries) {
        repository.upsertShortcutsFromApps(entries);
    }

    public void increasePopular(String packageName) {
        repository.togglePopular(packageName);
    }

    public void addRecent(String packageName) {
        repository.recordLaunch(packageName);
    }

    public void removeApp(String packageName) {
        repository.removeApps(packageName);
    }

    public void clearAllApps() {
        repository.clearApps();
    }

    /**
     * Adds one hidden row through the repository, whereas unhideApp rewrites the whole list.
     */
    public void hideApp(AppsHideModel hiddenApp) {
        repository.insertHide(hiddenApp);
    }

    /** Stores the observed hidden list without this package; with none left the table is emptied. */
    public void unhideApp(String packageName) {
        // The current value stays null until the observed list has loaded; while it is null,
        // nothing is written.
        List<AppsHideModel> hidden = getHiddenApps().getValue();
        if (hidden == null) return;
        List<AppsHideModel> kept = new ArrayList<>();
        for (AppsHideModel item : hidden) {
            // Every entry with this package is dropped, duplicates included: [a, b, a] without a
            // stores [b]. packageName must be non-null.
            if (!packageName.equals(item.pkgHide)) kept.add(item);
        }
        repository.storeHideList(kept);
    }

    public void insertIcons(List<IconItem> items) {
        repository.replaceIconLinks(items);
    }

    public void saveCategories(List<CategoryIdModel> categories, List<CategoryIconModel> categoryApps) {
        repository.updateLinks(categories, categoryApps);
    }

    public void insertAlphabet(List<AlphabetItem> items) {
        repository.replaceAlphabet(items);
    }

    public void insertPopular(List<PopularItem> items) {
        repository.upsertPopular(items);
    }

    public void insertRecent(List<RecentItem> items) {
        repository.upsertLaunches(items);
    }

    /**
     * loadData and refreshCenter make the same repository call.
     */
    public void loadData() {
        repository.countJoinedApps();
    }

    public void refreshCenter() {
        repository.countJoinedApps();
    }

    public LiveData<List<AlphabetItem>> getAlphabetApps() {
        // Filled lazily, so every caller gets the same LiveData instance.
        if (alphabetApps == null) alphabetApps = repository.getAlphabetLive();
        return alphabetApps;
    }

    public LiveData<List<PopularItem>> getPopularApps() {
        if (popularApps == null) popularApps = repository.getPopularLive();
        return popularApps;
    }

    public LiveData<List<AppsHideModel>> getHiddenApps() {
        if (hiddenApps == null) hiddenApps = repository.getHideLive();
        return hiddenApps;
    }

    /** The six shortcut apps of the center page. */
    public LiveData<List<AppInfo>> getShortcuts() {
        // Not cached: each call asks the repository again, and each caller observes what its own
        // call returns.
        return repository.getJoinedLiveTop6();
    }

    public LiveData<List<ChannelEntity>> getNotifications() {
        return repository.getNotificationsLive();
    }

    /** All apps joined with their icon links (right page). */
    public LiveData<List<AppInfo>> getAllApps() {
        return repository.getJoinedLive();
    }

    /** The five most recent apps joined with their names (right page). */
    public LiveData<List<RecentAppInfo>> getRecentApps() {
        // Like getAllApps and getShortcuts, this asks the repository on every call.
        return repository.getJoinedLiveTop5();
    }

    /** The installed-app rows (MainV3Activity's app list). */
    public LiveData<List<AppEntry>> getAppEntries() {
        return repository.getAppLive();
    }

    /** The recent-app rows (MainV3Activity's recent seeding). */
    public LiveData<List<RecentItem>> getRecentRecords() {
        // Cached the same way as the hidden, alphabet and popular lists.
        if (recentRecords == null) recentRecords = repository.getLaunchLive();
        return recentRecords;
    }
}
