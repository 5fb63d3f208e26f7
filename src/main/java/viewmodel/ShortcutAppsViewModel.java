package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.launcher.repository.AppRepository;

import entity.ShortcutAppItem;

import model.AppEntry;
import model.AppShortcutModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shortcut picker's data: the installed apps joined with the shortcut table.
 */
public class ShortcutAppsViewModel extends AndroidViewModel {

    private final AppRepository repository;

    public ShortcutAppsViewModel(@NonNull Application application) {
        super(application);
        repository = new AppRepository(application);
    }

    /**
     * One row per installed app, selected (selectState 1, with the shortcut's time) when its package
     * is in the shortcut table. Nothing is posted until both tables have loaded.
     */
    private void join(MediatorLiveData<List<ShortcutAppItem>> appList, List<AppEntry> apps, List<AppShortcutModel> shortcuts) {
        if (apps == null || shortcuts == null) {
            return;
        }
        Map<String, Long> times = new HashMap<>();
        for (AppShortcutModel shortcut : shortcuts) {
            times.put(shortcut.packageName, shortcut.timestamp);
        }
        List<ShortcutAppItem> rows = new ArrayList<>();
        for (AppEntry app : apps) {
            ShortcutAppItem row = new ShortcutAppItem();
            row.packageName = app.packageName;
            row.appName = app.appName;
            row.component = app.packageName;
            row.title = app.appName;
            row.fileName = app.packageName;
            Long time = times.get(app.packageName);
            if (time != null) {
                row.selectState = 1;
                row.selectTime = time;
            }
            rows.add(row);
        }
        appList.setValue(rows);
    }

    /**
     * A new list for each picker, read fresh from both tables, so a reopened picker never starts
     * from the rows an earlier one saw.
     */
    public LiveData<List<ShortcutAppItem>> getAppList() {
        MediatorLiveData<List<ShortcutAppItem>> appList = new MediatorLiveData<>();
        LiveData<List<AppEntry>> apps = repository.getAppLive();
        LiveData<List<AppShortcutModel>> shortcuts = repository.getShortcutLive();
        appList.addSource(apps, list -> join(appList, list, shortcuts.getValue()));
        appList.addSource(shortcuts, list -> join(appList, apps.getValue(), list));
        return appList;
    }

    public void saveShortcuts(List<AppShortcutModel> shortcuts) {
        repository.replaceShortcutList(shortcuts);
    }
}
