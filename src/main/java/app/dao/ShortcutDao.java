/*
 * Declares shortcut-list operations: single and batch insert, LiveData and synchronous reads, a
 * count, and three delete variants, one filtering by a varargs package list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.AppShortcutModel;

import java.util.List;

public interface ShortcutDao {
    void insert(AppShortcutModel item);

    void insertAll(List<AppShortcutModel> items);

    LiveData<List<AppShortcutModel>> getAll();

    List<AppShortcutModel> getAllSync();

    int count();

    void deleteOldest(int limit);

    void deleteAll();

    void deleteByPackages(String... pkgs);
}
