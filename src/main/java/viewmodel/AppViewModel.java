/*
 * Exposes the installed-app list and the alphabet, popular, recent and shortcut tables as
 * LiveData, and passes the settings screen's writes to its own AppRepository. Every member is a
 * one-line hand-off except getNewPackages, which reshapes the app list.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.launcher.repository.AppRepository;

import model.AlphabetItem;
import model.AppEntry;
import model.AppShortcutModel;
import model.CategoryIconModel;
import model.CategoryIdModel;
import model.IconItem;
import model.PopularItem;
import model.RecentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's data (ConfigLerActivity): the installed apps and the tables seeded from
 * them, read and written through AppRepository.
 */
public class AppViewModel extends AndroidViewModel {
    private final AppRepository repository;

    public AppViewModel(Application application) {
        super(application);
        // Each instance builds its own repository from the application.
        repository = new AppRepository(application);
    }

    public LiveData<List<AppEntry>> getAppList() {
        return repository.getAppLive();
    }

    /** The installed apps' package names. */
    public LiveData<List<String>> getNewPackages() {
        // Returns a new mapped LiveData on each call, and it recomputes whenever the app list
        // changes. For example, entries for a and b give [a, b], and a null list gives an empty
        // one.
        return Transformations.map(repository.getAppLive(), entries -> {
            List<String> packages = new ArrayList<>();
            if (entries != null) {
                for (AppEntry entry : entries) packages.add(entry.packageName);
            }
            return packages;
        });
    }

    public LiveData<List<AlphabetItem>> getAlphabetItems() {
        return repository.getAlphabetLive();
    }

    public LiveData<List<PopularItem>> getPopularItems() {
        return repository.getPopularLive();
    }

    public LiveData<List<RecentItem>> getRecentItems() {
        return repository.getLaunchLive();
    }

    public LiveData<List<AppShortcutModel>> getShortcutItems() {
        return repository.getShortcutLive();
    }

    public void insertApps(List<AppEntry> entries) {
        // The writes below only pass lists through; what each call keeps or overwrites is decided
        // in the repository.
        repository.upsertApps(entries);
    }

    public void insertIcons(List<IconItem> icons) {
        repository.replaceIconLinks(icons);
    }

    /**
     * Category ids and their package links are written together in one repository call.
     */
    public void insertCategories(List<CategoryIdModel> ids, List<CategoryIconModel> icons) {
        repository.updateLinks(ids, icons);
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
     * The shortcut rows are built from the app entries themselves, not from a shortcut list.
     */
    public void insertShortcuts(List<AppEntry> entries) {
        repository.upsertShortcutsFromApps(entries);
    }
}
