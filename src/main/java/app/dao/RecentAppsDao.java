package app.dao;

import androidx.lifecycle.LiveData;

import model.RecentItem;

import java.util.List;

/**
 * Recent launches with their times: table_RecentAppsModel.
 */
public interface RecentAppsDao {
    void insert(RecentItem item);

    int count();

    void insertAll(List<RecentItem> items);

    /**
     * Keeps only the keep newest rows by launch time.
     */
    void deleteOldest(int keep);

    LiveData<List<RecentItem>> observeAll();
}
