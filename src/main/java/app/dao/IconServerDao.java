package app.dao;

import androidx.lifecycle.LiveData;

import model.IconItem;

import java.util.List;

/**
 * Server icon links: table_IconServerModel.
 */
public interface IconServerDao {
    /**
     * Deletes every row, then inserts items, in one transaction.
     */
    void replaceAll(List<IconItem> items);

    LiveData<List<IconItem>> observeAll();
}
