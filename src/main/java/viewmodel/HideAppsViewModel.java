package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.launcher.repository.AppRepository;

import model.HideAppItem;
import model.AppEntry;
import model.AppsHideModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hide-apps picker's data: the installed apps joined with the hidden-apps table.
 */
public class HideAppsViewModel extends AndroidViewModel {

    private final AppRepository repository;

    public HideAppsViewModel(@NonNull Application application) {
        super(application);
        repository = new AppRepository(application);
    }

    /**
     * One row per installed app, hideState 1 when its package is in the hidden table. Nothing is
     * posted until both tables have loaded.
     */
    private void join(MediatorLiveData<List<HideAppItem>> appList, List<AppEntry> apps, List<AppsHideModel> hidden) {
        if (apps == null || hidden == null) {
            return;
        }
        Set<String> hiddenPackages = new HashSet<>();
        for (AppsHideModel hide : hidden) {
            hiddenPackages.add(hide.pkgHide);
        }
        List<HideAppItem> rows = new ArrayList<>();
        for (AppEntry app : apps) {
            HideAppItem row = new HideAppItem();
            row.packageName = app.packageName;
            row.appName = app.appName;
            row.title = app.appName;
            row.iconName = app.packageName;
            row.hideState = hiddenPackages.contains(app.packageName) ? 1 : 0;
            rows.add(row);
        }
        appList.setValue(rows);
    }

    /**
     * A new list for each picker, read fresh from both tables, so a reopened picker never starts
     * from the rows an earlier one saw.
     */
    public LiveData<List<HideAppItem>> getAppList() {
        MediatorLiveData<List<HideAppItem>> appList = new MediatorLiveData<>();
        LiveData<List<AppEntry>> apps = repository.getAppLive();
        LiveData<List<AppsHideModel>> hidden = repository.getHideLive();
        appList.addSource(apps, list -> join(appList, list, hidden.getValue()));
        appList.addSource(hidden, list -> join(appList, apps.getValue(), list));
        return appList;
    }

    public void saveHiddenApps(List<AppsHideModel> hiddenApps) {
        repository.storeHideList(hiddenApps);
    }
}
