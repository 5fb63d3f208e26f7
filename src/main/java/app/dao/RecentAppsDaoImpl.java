/*
 * Gives Room-backed access to table_RecentAppsModel, where each row pairs a package name (pkg)
 * with a launch time (current_time). The constructor builds one insertion adapter and one reusable
 * trimming statement over the shared RoomDatabase. insert, insertAll and deleteOldest each run in
 * their own transaction, so an insert followed by deleteOldest commits as two separate steps.
 * observeAll returns a LiveData that Room refills, newest first, whenever the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.RecentItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentAppsDaoImpl implements RecentAppsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RecentItem> __insertionAdapterOfRecentItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public RecentAppsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentItem = new EntityInsertionAdapter<RecentItem>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 takes timestamp and parameter 2 takes packageName; a row that conflicts on a
        // key or unique constraint is replaced instead of failing.
        return "INSERT OR REPLACE INTO `table_RecentAppsModel` (`current_time`,`pkg`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecentItem entity) {
        statement.bindLong(1, entity.timestamp);
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.packageName);
        }
      }
    };
    // Example with keep 2 and rows A at 300, B at 200 and C at 100: the subquery yields A and B,
    // so only C is deleted. A keep at or above the row count deletes nothing, and keep 0 empties
    // the table.
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Ties on current_time keep the later inserted rows.
        return "DELETE FROM table_RecentAppsModel WHERE pkg NOT IN (SELECT pkg FROM table_RecentAppsModel ORDER BY `current_time` DESC, rowid DESC LIMIT ?)";
      }
    };
  }

  @Override
  public void insert(RecentItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<RecentItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch commits as a whole: an exception on any item rolls back every row of the batch.
      __insertionAdapterOfRecentItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldest(int keep) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    // Bound as a long into the subquery's LIMIT placeholder.
    _stmt.bindLong(1, keep);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM table_RecentAppsModel", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) yields exactly one row, so the 0 branch is reached only for a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecentItem>> observeAll() {
    // Sorts on current_time alone, so rows with equal times have no fixed order here, unlike the
    // rowid tiebreak in deleteOldest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_RecentAppsModel ORDER BY `current_time` DESC", 0);
    // The query is reused on every rerun and released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_RecentAppsModel"}, false, new Callable<List<RecentItem>>() {
      @Override
      public List<RecentItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final List<RecentItem> _result = new ArrayList<RecentItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentItem _item = new RecentItem(_cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg));
            // Set after construction because the constructor takes only the package name.
            _item.timestamp = _cursor.getLong(_cursorIndexOfCurrentTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: no type converter is needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
