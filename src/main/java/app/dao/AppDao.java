/*
 * Read-only app queries: recent, all and shortcut apps as observable LiveData lists, plus a
 * blocking shortcut count.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.AppInfo;
import model.RecentAppInfo;

import java.util.List;

public interface AppDao {
    LiveData<List<RecentAppInfo>> getRecentApps(int limit);

    LiveData<List<AppInfo>> getAllApps();

    LiveData<List<AppInfo>> getShortcutApps(int limit);

    int countShortcutApps();
}
