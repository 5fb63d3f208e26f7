package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AppsHideModel;

import j2.e0_2;
import j2.v_2;
import j2.y_2;

import o2.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppsHideDaoImpl implements AppsHideDao {
  public final v_2 __db;

  public final j2.i_2<AppsHideModel> __insertionAdapterOfAppsHideModel;

  public final e0_2 __preparedStmtOfDeleteAll;

  public AppsHideDaoImpl(v_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppsHideModel = new j2.i_2<AppsHideModel>(__db) {
      @Override
      public String e() {
        // OR IGNORE: a row that breaks a table constraint is skipped without error instead of
        // aborting the statement.
        return "INSERT OR IGNORE INTO `table_AppsHideModel` (`pkg_hide`) VALUES (?)";
      }

      @Override
      public void i(m_2 statement, AppsHideModel entity) {
        if (entity.pkgHide == null) {
          statement.M(1);
        } else {
          statement.m(1, entity.pkgHide);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new e0_2(__db) {
      @Override
      public String e() {
        // No WHERE clause, so every hidden package is removed.
        final String _query = "DELETE FROM table_AppsHideModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppsHideModel item) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAppsHideModel.k(item);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final m_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.p();
      __db.A();
    } finally {
      __db.i();
      // Runs even when the delete throws.
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public LiveData<List<AppsHideModel>> getAll() {
    final String _sql = "SELECT * FROM table_AppsHideModel";
    final y_2 _statement = y_2.o(_sql, 0);
    return __db.l().e(new String[]{"table_AppsHideModel"}, true, new Callable<List<AppsHideModel>>() {
      @Override
      public List<AppsHideModel> call() {
        __db.e();
        try {
          final Cursor _cursor = l2.b_2.b(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPkgHide = l2.a_2.e(_cursor, "pkg_hide");
            // Sized from the row count; an empty table gives an empty list, never null.
            final List<AppsHideModel> _result = new ArrayList<AppsHideModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppsHideModel _item;
              final String _tmpPkgHide;
              if (_cursor.isNull(_cursorIndexOfPkgHide)) {
                _tmpPkgHide = null;
              } else {
                _tmpPkgHide = _cursor.getString(_cursorIndexOfPkgHide);
              }
              // pkg_hide may be NULL in the table and then maps to a null field.
              _item = new AppsHideModel(_tmpPkgHide);
              _result.add(_item);
            }
            __db.A();
            return _result;
          } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            _cursor.close();
          }
        } finally {
          __db.i();
        }
      }

      @Override
      public void finalize() {
        _statement.B();
      }
    });
  }

  @Override
  public void insertAll(List<AppsHideModel> items) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAppsHideModel.j(items);
      __db.A();
    } finally {
      __db.i();
    }
  }

  /**
   * No converters needed: the only column is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
