/*
 * Implements AppsHideDao over table_AppsHideModel, whose only column is pkg_hide. The constructor
 * prepares one INSERT OR IGNORE adapter, used by both insert and insertAll, and one reusable
 * DELETE statement; each write runs in its own transaction. getAll returns LiveData that rebuilds
 * the whole list whenever the table changes. The queries in AppDaoImpl read this same table to
 * leave listed packages out of their results.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AppsHideModel;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppsHideDaoImpl implements AppsHideDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppsHideModel> __insertionAdapterOfAppsHideModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppsHideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppsHideModel = new EntityInsertionAdapter<AppsHideModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that would break a uniqueness constraint is skipped without an error,
        // and a batch continues past it.
        return "INSERT OR IGNORE INTO `table_AppsHideModel` (`pkg_hide`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsHideModel entity) {
        // A null package is stored as SQL NULL rather than failing the bind.
        if (entity.pkgHide == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkgHide);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_AppsHideModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppsHideModel item) {
    // Rejects a call made inside a coroutine-based transaction, because this write blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppsHideModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AppsHideModel>> getAll() {
    final String _sql = "SELECT * FROM table_AppsHideModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true runs each requery inside a transaction; only changes to this one table trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_AppsHideModel"}, true, new Callable<List<AppsHideModel>>() {
      @Override
      public List<AppsHideModel> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Index found by name because the query is SELECT *; a missing pkg_hide column throws.
            final int _cursorIndexOfPkgHide = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_hide");
            final List<AppsHideModel> _result = new ArrayList<AppsHideModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppsHideModel _item;
              final String _tmpPkgHide;
              if (_cursor.isNull(_cursorIndexOfPkgHide)) {
                _tmpPkgHide = null;
              } else {
                _tmpPkgHide = _cursor.getString(_cursorIndexOfPkgHide);
              }
              // Each row becomes a model built from its package value alone.
              _item = new AppsHideModel(_tmpPkgHide);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<AppsHideModel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: ignored clashes do not stop it, other errors roll back
      // all of it.
      __insertionAdapterOfAppsHideModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty list: the single text column needs no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
