/*
 * Implements IconServerDao on SQLite through Room. replaceAll clears table_IconServerModel and
 * inserts the new list inside one transaction, so observers see either the old set or the new one.
 * observeAll returns LiveData that re-queries the table after each such write.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.IconItem;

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

public final class IconServerDaoImpl implements IconServerDao {
  /**
   * Every statement and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IconItem> __insertionAdapterOfIconItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IconServerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconItem = new EntityInsertionAdapter<IconItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that violates a uniqueness constraint overwrite the old row
        // instead of aborting replaceAll.
        return "INSERT OR REPLACE INTO `table_IconServerModel` (`lic`,`pkg`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IconItem entity) {
        // Null lic or pkg values are bound as SQL NULL, because bindString does not accept null.
        if (entity.lic == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.lic);
        }
        if (entity.pkg == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.pkg);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_IconServerModel";
      }
    };
  }

  @Override
  public void replaceAll(List<IconItem> items) {
    // Rejects a call made from inside a coroutine-suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The delete comes first so only the new items remain. An empty list leaves the table empty.
      _stmt.executeUpdateDelete();
      __insertionAdapterOfIconItem.insert(items);
      // Skipped if the delete or any insert throws, in which case endTransaction restores the
      // previous rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<IconItem>> observeAll() {
    // Kept until finalize, because every invalidation reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_IconServerModel", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_IconServerModel"}, false, new Callable<List<IconItem>>() {
      @Override
      public List<IconItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws instead of misreading data.
          final int _cursorIndexOfLic = CursorUtil.getColumnIndexOrThrow(_cursor, "lic");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final List<IconItem> _result = new ArrayList<IconItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new IconItem(_cursor.isNull(_cursorIndexOfLic) ? null : _cursor.getString(_cursorIndexOfLic),
                _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // These entities need no type converters.
    return Collections.emptyList();
  }
}
