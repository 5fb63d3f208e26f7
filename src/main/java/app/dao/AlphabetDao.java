/*
 * Declares access to AlphabetItem rows; the default replaceAll runs deleteAll first, then
 * insertAll with the new items.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.AlphabetItem;

import java.util.List;

public interface AlphabetDao {
    LiveData<List<AlphabetItem>> getAll();

    void insertAll(List<AlphabetItem> list);

    void deleteAll();

    default void replaceAll(List<AlphabetItem> items) {
        deleteAll();
        insertAll(items);
    }
}
