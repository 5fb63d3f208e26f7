/*
 * Contract for the hidden-package list: single and batch inserts, clearing it, and observing it.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.AppsHideModel;

import java.util.List;

public interface AppsHideDao {
    void insert(AppsHideModel item);

    void insertAll(List<AppsHideModel> items);

    void deleteAll();

    LiveData<List<AppsHideModel>> getAll();
}
