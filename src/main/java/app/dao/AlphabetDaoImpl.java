package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AlphabetItem;

import j2.e0_2;
import j2.h_2;
import j2.j_2;
import j2.v_2;
import j2.y_2;

import o2.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlphabetDaoImpl implements AlphabetDao {
  public final v_2 __db;

  public final j2.i_2<AlphabetItem> __insertionAdapterOfAlphabetItem;

  public final h_2<AlphabetItem> __updateAdapterOfAlphabetItem;

  public final e0_2 __preparedStmtOfDeleteAll;

  public final j_2<AlphabetItem> __upsertionAdapterOfAlphabetItem;

  public AlphabetDaoImpl(v_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlphabetItem = new j2.i_2<AlphabetItem>(__db) {
      @Override
      public String e() {
        // OR IGNORE: a row that breaks a table constraint is skipped without error instead of
        // aborting the statement.
        return "INSERT OR IGNORE INTO `table_AlphabetModel` (`pkg`,`pos`,`is_sview`) VALUES (?,?,?)";
      }

      @Override
      public void i(m_2 statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.M(1);
        } else {
          statement.m(1, entity.pkg);
        }
        // Parameter positions follow the column order in the SQL above, starting at 1.
        statement.v(2, entity.pos);
        statement.v(3, entity.isSview);
      }
    };
    this.__updateAdapterOfAlphabetItem = new h_2<AlphabetItem>(__db) {
      @Override
      public String e() {
        // Rows are matched on pos, so pos acts as the key; the entity's own pos fills both the SET
        // and the WHERE.
        return "UPDATE OR ABORT `table_AlphabetModel` SET `pkg` = ?,`pos` = ?,`is_sview` = ? WHERE `pos` = ?";
      }

      @Override
      public void i(m_2 statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.M(1);
        } else {
          statement.m(1, entity.pkg);
        }
        statement.v(2, entity.pos);
        statement.v(3, entity.isSview);
        // The fourth placeholder is the WHERE pos, bound from the same field as the SET pos.
        statement.v(4, entity.pos);
      }
    };
    this.__preparedStmtOfDeleteAll = new e0_2(__db) {
      @Override
      public String e() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM table_AlphabetModel";
        return _query;
      }
    };
    this.__upsertionAdapterOfAlphabetItem = new j_2<AlphabetItem>(new j2.i_2<AlphabetItem>(__db) {
      @Override
      public String e() {
        // Unlike the insertion statement above, this INSERT has no conflict clause, so a
        // constraint violation fails instead of being skipped.
        return "INSERT INTO `table_AlphabetModel` (`pkg`,`pos`,`is_sview`) VALUES (?,?,?)";
      }

      @Override
      public void i(m_2 statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.M(1);
        } else {
          statement.m(1, entity.pkg);
        }
        statement.v(2, entity.pos);
        statement.v(3, entity.isSview);
      }
    }, new h_2<AlphabetItem>(__db) {
      @Override
      public String e() {
        // Plain UPDATE; SQLite's default conflict action is ABORT, so this behaves like the OR
        // ABORT form above.
        return "UPDATE `table_AlphabetModel` SET `pkg` = ?,`pos` = ?,`is_sview` = ? WHERE `pos` = ?";
      }

      @Override
      public void i(m_2 statement, AlphabetItem entity) {
        if (entity.pkg == null) {
          statement.M(1);
        } else {
          statement.m(1, entity.pkg);
        }
        statement.v(2, entity.pos);
        statement.v(3, entity.isSview);
        statement.v(4, entity.pos);
      }
    });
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
  public void replaceAll(List<AlphabetItem> items) {
    __db.e();
    try {
      // Calls the interface's default body, which runs deleteAll and then insertAll on this object
      // between the surrounding calls.
      AlphabetDao.super.replaceAll(items);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public LiveData<List<AlphabetItem>> getAll() {
    final String _sql = "SELECT * FROM table_AlphabetModel";
    final y_2 _statement = y_2.o(_sql, 0);
    return __db.l().e(new String[]{"table_AlphabetModel"}, true, new Callable<List<AlphabetItem>>() {
      @Override
      public List<AlphabetItem> call() {
        __db.e();
        try {
          final Cursor _cursor = l2.b_2.b(__db, _statement, false, null);
          try {
            // Columns are found by name, so their order in the table does not matter.
            final int _cursorIndexOfPkg = l2.a_2.e(_cursor, "pkg");
            final int _cursorIndexOfPos = l2.a_2.e(_cursor, "pos");
            final int _cursorIndexOfIsSview = l2.a_2.e(_cursor, "is_sview");
            // Sized from the row count; an empty table gives an empty list, never null.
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
              // isSview is not a constructor argument, so it is set after construction.
              _item = new AlphabetItem(_tmpPkg,_tmpPos);
              _item.isSview = _cursor.getInt(_cursorIndexOfIsSview);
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
  public void insertAll(List<AlphabetItem> list) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAlphabetItem.j(list);
      __db.A();
    } finally {
      __db.i();
    }
  }

  /**
   * No converters needed: every column is a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
