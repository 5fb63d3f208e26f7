/*
 * Gives Room-backed access to table_PopularAppsUseModel, where each row holds a package name in
 * pkg and a click total in total_clicked. The constructor prepares one insertion adapter and two
 * reusable delete statements over the shared RoomDatabase. Each write method wraps its one
 * statement in its own transaction, and both count methods go through queryCount. observeAll gives
 * Room's invalidation tracker a query that it reruns whenever the table changes, so observers get
 * a list sorted by click total after every committed write.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.PopularItem;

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

public final class PopularAppsDaoImpl implements PopularAppsDao {
  public final RoomDatabase __db;

  /**
   * Writes packageName to parameter 1 and count to parameter 2; with INSERT OR REPLACE, a row that
   * breaks a key or unique constraint replaces the old row instead of failing the insert.
   */
  public final EntityInsertionAdapter<PopularItem> __insertionAdapterOfPackageRecordModel;

  /**
   * Compiled once and lent out by acquire; each user hands it back with release in a finally
   * block, so the next call can reuse it even after a failure.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPackage;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PopularAppsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageRecordModel = new EntityInsertionAdapter<PopularItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_PopularAppsUseModel` (`pkg`,`total_clicked`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PopularItem entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.packageName);
        }
        statement.bindLong(2, entity.count);
      }
    };
    this.__preparedStmtOfDeleteByPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_PopularAppsUseModel WHERE pkg = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_PopularAppsUseModel";
      }
    };
  }

  @Override
  public void insert(PopularItem item) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageRecordModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // If the adapter throws, setTransactionSuccessful never runs, so endTransaction rolls the
      // insert back and the table stays unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPackage(String pkg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackage.acquire();
    // SQL treats pkg = NULL as unknown, so a null package deletes no row.
    if (pkg == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pkg);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackage.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<PopularItem> items) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The delete and the inserts commit together: if inserting any item throws, endTransaction
      // rolls back the delete too and the old rows remain. An empty list leaves the table empty.
      _stmt.executeUpdateDelete();
      __insertionAdapterOfPackageRecordModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countByPackage(String pkg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM table_PopularAppsUseModel WHERE pkg = ?", 1);
    // As in deleteByPackage, a null package matches no row, so the result is 0.
    if (pkg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkg);
    }
    return queryCount(_statement);
  }

  @Override
  public int count() {
    return queryCount(RoomSQLiteQuery.acquire("SELECT count(*) FROM table_PopularAppsUseModel", 0));
  }

  private int queryCount(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) always yields one row, so the 0 fallback is reached only for a cursor with no
      // row; the finally block returns the pooled query even when the read fails.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PopularItem>> observeAll() {
    // Rows with equal total_clicked come back in no fixed order, because the query has no second
    // sort key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_PopularAppsUseModel ORDER BY total_clicked DESC", 0);
    // The same acquired query serves every rerun of the callable, so it is released only in
    // finalize, when the callable is collected, not after each call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_PopularAppsUseModel"}, false, new Callable<List<PopularItem>>() {
      @Override
      public List<PopularItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfTotalClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "total_clicked");
          final List<PopularItem> _result = new ArrayList<PopularItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PopularItem _item = new PopularItem(_cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg));
            _item.count = _cursor.getInt(_cursorIndexOfTotalClicked);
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
   * Returns an empty list: the table's columns map to text and integer values with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
