/*
 * Implements CategoryIconDao on SQLite through Room. The constructor prepares two insert adapters
 * and two delete statements. replaceAll runs them inside one transaction, so readers never see a
 * half-replaced set. observeIcons returns LiveData that re-reads the link table each time Room's
 * invalidation tracker reports a write to it, so a replaceAll call pushes a fresh list to its
 * observers.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.CategoryIconModel;
import model.CategoryIdModel;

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

public final class CategoryIconDaoImpl implements CategoryIconDao {
  /**
   * Every statement, query and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CategoryIdModel> __insertionAdapterOfCategoryIdModel;

  public final EntityInsertionAdapter<CategoryIconModel> __insertionAdapterOfCategoryIconModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteIds;

  public final SharedSQLiteStatement __preparedStmtOfDeleteIcons;

  public CategoryIconDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryIdModel = new EntityInsertionAdapter<CategoryIdModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that violates a uniqueness constraint overwrite the existing row
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `table_SqlCategoriesIdModel` (`ct`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryIdModel entity) {
        // A null id is bound as SQL NULL, because bindString does not accept null.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.__insertionAdapterOfCategoryIconModel = new EntityInsertionAdapter<CategoryIconModel>(__db) {
      @Override
      public String createQuery() {
        // Binds categoryId into id_ct_parent and packageName into pkg, in that order.
        return "INSERT OR REPLACE INTO `table_SqlCategoriesIconServerModel` (`id_ct_parent`,`pkg`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryIconModel entity) {
        if (entity.categoryId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.categoryId);
        }
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.packageName);
        }
      }
    };
    // Shared statements are compiled once and handed out through acquire and release, so repeated
    // calls reuse them.
    this.__preparedStmtOfDeleteIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_SqlCategoriesIdModel";
      }
    };
    this.__preparedStmtOfDeleteIcons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_SqlCategoriesIconServerModel";
      }
    };
  }

  @Override
  public void replaceAll(List<CategoryIdModel> ids, List<CategoryIconModel> icons) {
    // Rejects a call made from inside a coroutine-suspending transaction, where blocking work
    // would be unsafe.
    __db.assertNotSuspendingTransaction();
    // Both delete statements are acquired before the transaction starts. They are released in the
    // finally block even if a step throws.
    final SupportSQLiteStatement _stmtIds = __preparedStmtOfDeleteIds.acquire();
    final SupportSQLiteStatement _stmtIcons = __preparedStmtOfDeleteIcons.acquire();
    __db.beginTransaction();
    try {
      // The deletes run before the inserts so that the new rows are the ones that remain. Passing
      // two empty lists leaves both tables empty.
      _stmtIds.executeUpdateDelete();
      _stmtIcons.executeUpdateDelete();
      __insertionAdapterOfCategoryIdModel.insert(ids);
      __insertionAdapterOfCategoryIconModel.insert(icons);
      // If any delete or insert throws, this line is skipped and endTransaction rolls everything
      // back, keeping the old ids and links intact.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIds.release(_stmtIds);
      __preparedStmtOfDeleteIcons.release(_stmtIcons);
    }
  }

  @Override
  public LiveData<List<CategoryIconModel>> observeIcons() {
    // The query is acquired once per LiveData and is held until finalize, because the callable
    // reruns it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_SqlCategoriesIconServerModel", 0);
    // The callable runs when the LiveData is observed and again after each change to
    // table_SqlCategoriesIconServerModel. The false argument means it does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_SqlCategoriesIconServerModel"}, false, new Callable<List<CategoryIconModel>>() {
      @Override
      public List<CategoryIconModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter. A missing
          // column throws instead of reading wrong data.
          final int _cursorIndexOfIdCtParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_ct_parent");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final List<CategoryIconModel> _result = new ArrayList<CategoryIconModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CategoryIconModel(_cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg),
                _cursor.isNull(_cursorIndexOfIdCtParent) ? null : _cursor.getString(_cursorIndexOfIdCtParent)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable itself is garbage-collected.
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
