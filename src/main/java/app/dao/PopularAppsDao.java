package app.dao;

import androidx.lifecycle.LiveData;

import model.PopularItem;

import java.util.List;

/**
 * Popular apps with their click counts: table_PopularAppsUseModel.
 */
public interface PopularAppsDao {
    int countByPackage(String pkg);

    void insert(PopularItem item);

    void deleteByPackage(String pkg);

    int count();

    /**
     * Deletes every row, then inserts items, in one transaction.
     */
    void replaceAll(List<PopularItem> items);

    LiveData<List<PopularItem>> observeAll();
}
