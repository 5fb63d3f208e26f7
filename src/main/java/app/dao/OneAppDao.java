/*
 * Declares one-shot and observable reads, inserts, and whole-table or per-package deletes on
 * installed apps.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.AppEntry;

import java.util.List;

/**
 * Installed apps: table_OneAppModel.
 */
public interface OneAppDao {
    List<AppEntry> getAll();

    void clear();

    void insertAll(List<AppEntry> items);

    void insert(AppEntry item);

    void deleteByPackages(String... pkgs);

    LiveData<List<AppEntry>> observeAll();
}
