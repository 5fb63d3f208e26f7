/*
 * Gives Room-backed access to table_AppsShortCutModel, whose rows pair a package name
 * (pkg_shortcut) with a time (time_shortcut). Each write runs one statement inside its own
 * transaction: the insertion adapter, two reusable delete statements built in the constructor, or
 * an IN statement built on each call by deleteByPackages. Reads come in two forms over the same
 * newest-first query: a LiveData that Room reruns on every change to the table, and a blocking
 * getAllSync. Both turn cursor rows into models through readAll.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AppShortcutModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShortcutDaoImpl implements ShortcutDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppShortcutModel> __insertionAdapterOfAppShortcutModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShortcutDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppShortcutModel = new EntityInsertionAdapter<AppShortcutModel>(__db) {
      @Override
      public String createQuery() {
        // pkg_shortcut goes to parameter 1 and the time to parameter 2; a row that conflicts on a
        // key or unique constraint is replaced instead of failing.
        return "INSERT OR REPLACE INTO `table_AppsShortCutModel` (`pkg_shortcut`,`time_shortcut`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppShortcutModel entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.packageName);
        }
        statement.bindLong(2, entity.timestamp);
      }
    };
    // With limit 3 and five rows, the three newest by time_shortcut survive and the other two are
    // deleted. Limit 0 deletes every row, and a limit at or above the row count deletes none.
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Ties on time_shortcut keep the later inserted rows.
        return "DELETE FROM table_AppsShortCutModel WHERE pkg_shortcut NOT IN (SELECT pkg_shortcut FROM table_AppsShortCutModel ORDER BY time_shortcut DESC, rowid DESC LIMIT ?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_AppsShortCutModel";
      }
    };
  }

  @Override
  public void insert(AppShortcutModel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppShortcutModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AppShortcutModel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is atomic: an exception on any item rolls back the items already inserted in it.
      __insertionAdapterOfAppShortcutModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AppShortcutModel>> getAll() {
    // The same query object serves every rerun of the callable, so it is released in finalize
    // instead of after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_AppsShortCutModel ORDER BY time_shortcut DESC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_AppsShortCutModel"}, false, new Callable<List<AppShortcutModel>>() {
      @Override
      public List<AppShortcutModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  @Override
  public List<AppShortcutModel> getAllSync() {
    // Runs on the calling thread and returns a plain list; nothing reruns this query, so it is
    // released right after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_AppsShortCutModel ORDER BY time_shortcut DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM table_AppsShortCutModel", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) yields one row, so the 0 branch covers only a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOldest(int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    // Bound into the subquery's LIMIT placeholder.
    _stmt.bindLong(1, limit);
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every row in one transaction; after the commit, Room refreshes observers of getAll.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByPackages(String... pkgs) {
    __db.assertNotSuspendingTransaction();
    // Adds one placeholder per argument, so three packages give IN (?,?,?). The SQL text depends
    // on that count, so this statement is compiled on each call instead of being shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM table_AppsShortCutModel WHERE pkg_shortcut IN (");
    StringUtil.appendPlaceholders(_stringBuilder, pkgs.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : pkgs) {
      // A null package binds NULL, which an IN comparison never matches, so that argument deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Walks the cursor from its start position and leaves closing it to the caller; a null
   * pkg_shortcut stays null. AppShortcutModel takes the time first and the package second.
   */
  private static List<AppShortcutModel> readAll(Cursor _cursor) {
    final int _cursorIndexOfPkgShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_shortcut");
    final int _cursorIndexOfTimeShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_shortcut");
    final List<AppShortcutModel> _result = new ArrayList<AppShortcutModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new AppShortcutModel(_cursor.getLong(_cursorIndexOfTimeShortcut),
          _cursor.isNull(_cursorIndexOfPkgShortcut) ? null : _cursor.getString(_cursorIndexOfPkgShortcut)));
    }
    return _result;
  }

  /**
   * Returns an empty list: no type converter is needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
