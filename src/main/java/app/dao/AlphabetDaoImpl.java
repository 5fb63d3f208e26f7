/*
 * Implements AlphabetDao over a RoomDatabase, using table_AlphabetModel with columns pkg, pos and
 * is_sview. The constructor prepares insert, update, delete-all and upsert statements once, and
 * they are reused for every call. Write methods run their statement inside a transaction that
 * commits only if setTransactionSuccessful is reached before endTransaction. getAll returns
 * LiveData whose query reruns when the table is invalidated. replaceAll wraps the interface's
 * delete-then-insert default in one outer transaction so both steps commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AlphabetItem;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityUpsertionAdapter;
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

public final class AlphabetDaoImpl implements AlphabetDao {
  /**
   * Database that every statement and transaction in this class runs against; set once by the
   * constructor.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AlphabetItem> __insertionAdapterOfAlphabetItem;

  public final EntityDeletionOrUpdateAdapter<AlphabetItem> __updateAdapterOfAlphabetItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final EntityUpsertionAdapter<AlphabetItem> __upsertionAdapterOfAlphabetItem;

  public AlphabetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlphabetItem = new EntityInsertionAdapter<AlphabetItem>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that would break a uniqueness constraint is skipped without an error,
        // and the rest of the list is still inserted.
        return "INSERT OR IGNORE INTO `table_AlphabetModel` (`pkg`,`pos`,`is_sview`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlphabetItem entity) {
        // SQLite parameters are 1-based: slot 1 is pkg, bound as NULL when the field is null, slot
        // 2 is pos and slot 3 is is_sview.
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        statement.bindLong(2, entity.pos);
        statement.bindLong(3, entity.isSview);
      }
    };
    this.__updateAdapterOfAlphabetItem = new EntityDeletionOrUpdateAdapter<AlphabetItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes just this statement on a constraint clash and throws, leaving earlier
        // work in the transaction in place.
        return "UPDATE OR ABORT `table_AlphabetModel` SET `pkg` = ?,`pos` = ?,`is_sview` = ? WHERE `pos` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        statement.bindLong(2, entity.pos);
        statement.bindLong(3, entity.isSview);
        // Slot 4 feeds the WHERE clause, so the row to update is found by the entity's own pos
        // value.
        statement.bindLong(4, entity.pos);
      }
    };
    // Shared statement: acquire hands out one compiled statement reused across calls, and each
    // acquire must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_AlphabetModel";
        return _query;
      }
    };
    // Upsert pairs an INSERT with no conflict clause, so a clash throws, with an UPDATE keyed on
    // pos; the insert is tried first and the update is used when the insert fails on a unique
    // constraint.
    this.__upsertionAdapterOfAlphabetItem = new EntityUpsertionAdapter<AlphabetItem>(new EntityInsertionAdapter<AlphabetItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `table_AlphabetModel` (`pkg`,`pos`,`is_sview`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        statement.bindLong(2, entity.pos);
        statement.bindLong(3, entity.isSview);
      }
    }, new EntityDeletionOrUpdateAdapter<AlphabetItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `table_AlphabetModel` SET `pkg` = ?,`pos` = ?,`is_sview` = ? WHERE `pos` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        statement.bindLong(2, entity.pos);
        statement.bindLong(3, entity.isSview);
        statement.bindLong(4, entity.pos);
      }
    });
  }

  @Override
  public void deleteAll() {
    // Rejects a call made while a coroutine-based Room transaction is open on this thread, because
    // this method blocks.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Without the successful mark the delete is rolled back; the statement is released even when
      // the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<AlphabetItem> items) {
    // Outer transaction: the nested deleteAll and insertAll transactions join it, so if insertAll
    // throws the delete is rolled back too and the old rows remain.
    __db.beginTransaction();
    try {
      AlphabetDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AlphabetItem>> getAll() {
    final String _sql = "SELECT * FROM table_AlphabetModel";
    // No bind arguments; the query object is kept for the LiveData's lifetime and released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes table_AlphabetModel; true runs each evaluation of the callable inside a
    // transaction, and the query reruns whenever the table is invalidated while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_AlphabetModel"}, true, new Callable<List<AlphabetItem>>() {
      @Override
      public List<AlphabetItem> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name because SELECT * does not fix their order here; a missing
            // column throws IllegalArgumentException.
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
            final int _cursorIndexOfIsSview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sview");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<AlphabetItem> _result = new ArrayList<AlphabetItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AlphabetItem _item;
              final String _tmpPkg;
              if (_cursor.isNull(_cursorIndexOfPkg)) {
                _tmpPkg = null;
              } else {
                _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
              }
              final int _tmpPos;
              _tmpPos = _cursor.getInt(_cursorIndexOfPos);
              // The constructor takes only pkg and pos; is_sview is assigned afterwards on the
              // public field.
              _item = new AlphabetItem(_tmpPkg,_tmpPos);
              _item.isSview = _cursor.getInt(_cursorIndexOfIsSview);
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
        // Returns the pooled query object once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<AlphabetItem> list) {
    // The whole list goes in one transaction: ignored clashes do not stop it, but any other
    // failure rolls back every row of the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlphabetItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty list: every column maps straight to a String or an int, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
