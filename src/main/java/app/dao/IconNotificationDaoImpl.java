/*
 * Implements IconNotificationDao on SQLite through Room. One insert adapter and two shared delete
 * statements are prepared in the constructor. Each write method wraps its single statement in a
 * transaction. observeAll returns LiveData that re-reads table_IconNotificationModel whenever one
 * of these writes changes it, so insert, clear and delete calls reach observers without any
 * explicit refresh.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.ChannelEntity;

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

public final class IconNotificationDaoImpl implements IconNotificationDao {
  /**
   * Every statement and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByKeyAndPackage;

  public IconNotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a notification that clashes on a uniqueness constraint
        // overwrites the stored row instead of failing.
        return "INSERT OR REPLACE INTO `table_IconNotificationModel` (`key_id`,`packageName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChannelEntity entity) {
        // Null fields are bound as SQL NULL, because bindString does not accept null.
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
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
        return "DELETE FROM table_IconNotificationModel";
      }
    };
    this.__preparedStmtOfDeleteByKeyAndPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. Since NULL = NULL is not true in SQL, a null key or package
        // deletes no rows at all.
        return "DELETE FROM table_IconNotificationModel WHERE key_id = ? AND packageName = ?";
      }
    };
  }

  @Override
  public void insert(ChannelEntity item) {
    // Rejects a call made from inside a coroutine-suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
    try {
      __insertionAdapterOfChannelEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and is always released in the
    // finally block, so a later clear can reuse it.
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
  public void deleteByKeyAndPackage(String key, String pkg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyAndPackage.acquire();
    // Arguments are bound before the transaction opens. For example, key "k1" and package "p"
    // delete only the row holding both values.
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    if (pkg == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, pkg);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByKeyAndPackage.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChannelEntity>> observeAll() {
    // Held for the LiveData's lifetime, because the callable reruns the query after each
    // invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_IconNotificationModel", 0);
    // The callable runs on observation and again after any write to table_IconNotificationModel
    // made through this database.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_IconNotificationModel"}, false, new Callable<List<ChannelEntity>>() {
      @Override
      public List<ChannelEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row fills a new ChannelEntity field by field, with NULL columns read as null.
            final ChannelEntity _item = new ChannelEntity();
            _item.key = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
            _item.packageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled query back once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * These entities need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
