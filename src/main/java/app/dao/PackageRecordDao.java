package app.dao;

import androidx.lifecycle.LiveData;

import model.PackageRecordModel;

import java.util.List;

/**
 * Popular apps with their click counts: table_PopularAppsUseModel.
 */
public interface PackageRecordDao {
    int countByPackage(String pkg);

    void insert(PackageRecordModel item);

    void deleteByPackage(String pkg);

    int count();

    /**
     * Deletes every row, then inserts items, in one transaction.
     */
    void replaceAll(List<PackageRecordModel> items);

    LiveData<List<PackageRecordModel>> observeAll();
}
