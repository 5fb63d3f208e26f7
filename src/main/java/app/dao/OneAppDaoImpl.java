/*
 * Implements OneAppDao on SQLite through Room. Inserts go through one prepared adapter, and clear
 * through a shared delete statement. deleteByPackages compiles a new statement for each call,
 * sized to its arguments. getAll and observeAll both parse rows through readAll: getAll reads once
 * on the caller's thread, while observeAll returns LiveData that re-queries after each write to
 * table_OneAppModel.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AppEntry;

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

public final class OneAppDaoImpl implements OneAppDao {
  /**
   * Every statement, query and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppEntry> __insertionAdapterOfAppEntry;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public OneAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEntry = new EntityInsertionAdapter<AppEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an entry that violates a uniqueness constraint overwrite the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `table_OneAppModel` (`name_app`,`pkg_local`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntry entity) {
        // Null names or packages are bound as SQL NULL, because bindString does not accept null.
        if (entity.appName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.appName);
        }
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.packageName);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_OneAppModel";
      }
    };
  }

  @Override
  public void insert(AppEntry item) {
    // Rejects a call made from inside a coroutine-suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppEntry.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AppEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. An exception part-way through rolls back
      // every row of this call, not just the failing one.
      __insertionAdapterOfAppEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in the finally
    // block, so it stays reusable after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteByPackages(String... pkgs) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per argument. For example, three packages give "IN
    // (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM table_OneAppModel WHERE pkg_local IN (");
    StringUtil.appendPlaceholders(_stringBuilder, pkgs.length);
    _stringBuilder.append(")");
    // Compiled on every call, because the placeholder count changes with the number of arguments.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : pkgs) {
      // A null package is bound as NULL. Since pkg_local IN (NULL) is never true, that entry
      // removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so either all matching rows are deleted or, on failure,
      // none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppEntry> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_OneAppModel", 0);
    // getAll blocks the calling thread while the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      // Released immediately, because this query runs only once; observeAll instead keeps its
      // query until finalize.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AppEntry>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_OneAppModel", 0);
    // The callable runs when the LiveData is observed and again after any insert or delete on
    // table_OneAppModel.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_OneAppModel"}, false, new Callable<List<AppEntry>>() {
      @Override
      public List<AppEntry> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Shared by getAll and observeAll. It finds columns by name, sizes the list from the row count,
   * and maps NULL columns to null fields.
   */
  private static List<AppEntry> readAll(Cursor _cursor) {
    final int _cursorIndexOfNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_app");
    final int _cursorIndexOfPkgLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_local");
    final List<AppEntry> _result = new ArrayList<AppEntry>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final AppEntry _item = new AppEntry();
      _item.appName = _cursor.isNull(_cursorIndexOfNameApp) ? null : _cursor.getString(_cursorIndexOfNameApp);
      _item.packageName = _cursor.isNull(_cursorIndexOfPkgLocal) ? null : _cursor.getString(_cursorIndexOfPkgLocal);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * These entities need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
