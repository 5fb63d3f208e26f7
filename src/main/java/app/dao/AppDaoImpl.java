/*
 * Implements AppDao with raw SQL over table_OneAppModel, left-joined to table_IconServerModel for
 * an icon link and filtered by the package list in table_AppsHideModel or in
 * table_AppsShortCutModel. The three list queries bind their arguments once and return LiveData
 * whose callable reruns the query inside a transaction when any table it reads changes. Columns
 * are read by fixed position because each SELECT lists them explicitly with aliases.
 * countShortcutApps instead runs once on the calling thread and returns a plain int. Nothing is
 * prepared ahead, so the constructor only stores the database.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.AppInfo;
import model.RecentAppInfo;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppDaoImpl implements AppDao {
  /**
   * Database used by every query here; set once by the constructor.
   */
  public final RoomDatabase __db;

  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<RecentAppInfo>> getRecentApps(int limit) {
    // Apps whose package is not in the hide list, with their recent time and icon link where the
    // joins match; backticks make `current_time` a column, not SQLite's time keyword. Rows with no
    // recent entry have a NULL time, which SQLite sorts last in DESC order, so with limit 5 the
    // five newest come first.
    final String _sql = "SELECT tb_1.pkg_local as pkg,tb_1.name_app as name_app,`current_time`,tb_3.lic as link_icon FROM table_OneAppModel tb_1 left join table_RecentAppsModel tb_2 on tb_1.pkg_local like tb_2.pkg left join table_IconServerModel tb_3 on tb_1.pkg_local like tb_3.pkg where tb_1.pkg_local not in (select tb_4.pkg_hide from table_AppsHideModel tb_4) order by `current_time` desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The one ? is the LIMIT; its value is fixed for the life of the returned LiveData, so a
    // different limit needs a new call.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // A change to any of the four tables, the hide list included, reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_OneAppModel","table_RecentAppsModel","table_IconServerModel","table_AppsHideModel"}, true, new Callable<List<RecentAppInfo>>() {
      @Override
      public List<RecentAppInfo> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<RecentAppInfo> _result = new ArrayList<RecentAppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RecentAppInfo _item;
              final String _tmpPkg_localToPkg;
              // Positions follow the SELECT: 0 pkg, 1 name_app, 2 current_time, 3 link_icon; NULL
              // text becomes a null field.
              if (_cursor.isNull(0)) {
                _tmpPkg_localToPkg = null;
              } else {
                _tmpPkg_localToPkg = _cursor.getString(0);
              }
              _item = new RecentAppInfo();
              _item.pkg = _tmpPkg_localToPkg;
              final String _tmpName_appToName;
              if (_cursor.isNull(1)) {
                _tmpName_appToName = null;
              } else {
                _tmpName_appToName = _cursor.getString(1);
              }
              _item.nameApp = _tmpName_appToName;
              final long _tmpCurrent_timeToTime;
              _tmpCurrent_timeToTime = _cursor.getLong(2);
              _item.currentTime = _tmpCurrent_timeToTime;
              final String _tmpLink_iconToLink;
              if (_cursor.isNull(3)) {
                _tmpLink_iconToLink = null;
              } else {
                _tmpLink_iconToLink = _cursor.getString(3);
              }
              _item.linkIcon = _tmpLink_iconToLink;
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
  public LiveData<List<AppInfo>> getAllApps() {
    // Same icon join and hide filter as getRecentApps, without the recent table; each row carries
    // only package, name and icon link.
    final String _sql = "SELECT tb_1.pkg_local as pkg_local,tb_1.name_app as name_app,tb_2.lic as link_icon FROM table_OneAppModel tb_1 LEFT JOIN table_IconServerModel tb_2 on tb_1.pkg_local LIKE  tb_2.pkg where tb_1.pkg_local not in (SELECT tb_3.pkg_hide FROM table_AppsHideModel tb_3 ) order by case when tb_2.lic is null or '' then tb_1.name_app end asc, case when tb_2.lic is not null or tb_2.lic != '' then tb_1.name_app end asc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the three tables the query reads; no bind arguments.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_OneAppModel","table_IconServerModel","table_AppsHideModel"}, true, new Callable<List<AppInfo>>() {
      @Override
      public List<AppInfo> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppInfo _item;
              _item = new AppInfo();
              final String _tmpPkg_local;
              // Positions 0 to 2 follow the SELECT: pkg_local, name_app, link_icon.
              if (_cursor.isNull(0)) {
                _tmpPkg_local = null;
              } else {
                _tmpPkg_local = _cursor.getString(0);
              }
              _item.pkgLocal = _tmpPkg_local;
              final String _tmpName_app;
              if (_cursor.isNull(1)) {
                _tmpName_app = null;
              } else {
                _tmpName_app = _cursor.getString(1);
              }
              _item.nameApp = _tmpName_app;
              final String _tmpLink_icon;
              if (_cursor.isNull(2)) {
                _tmpLink_icon = null;
              } else {
                _tmpLink_icon = _cursor.getString(2);
              }
              _item.linkIcon = _tmpLink_icon;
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
  public LiveData<List<AppInfo>> getShortcutApps(int limit) {
    // The inner query keeps the `limit` newest shortcut packages by time_shortcut, and the outer
    // one returns the matching app rows in no fixed order; hidden apps are not excluded. Example:
    // limit 4 with six shortcuts keeps the newest four, and if one of them has no app row only
    // three come back.
    final String _sql = "SELECT tb_1.pkg_local as pkg_local,tb_1.name_app as name_app,tb_2.lic as link_icon FROM table_OneAppModel tb_1 LEFT JOIN table_IconServerModel tb_2 on tb_1.pkg_local LIKE  tb_2.pkg where tb_1.pkg_local  in  (SELECT tb_3.pkg_shortcut FROM table_AppsShortCutModel tb_3 order by tb_3.time_shortcut desc limit ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Observes the shortcut table instead of the hide table, since that is what this filter reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_OneAppModel","table_IconServerModel","table_AppsShortCutModel"}, true, new Callable<List<AppInfo>>() {
      @Override
      public List<AppInfo> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppInfo _item;
              _item = new AppInfo();
              final String _tmpPkg_local;
              if (_cursor.isNull(0)) {
                _tmpPkg_local = null;
              } else {
                _tmpPkg_local = _cursor.getString(0);
              }
              _item.pkgLocal = _tmpPkg_local;
              final String _tmpName_app;
              if (_cursor.isNull(1)) {
                _tmpName_app = null;
              } else {
                _tmpName_app = _cursor.getString(1);
              }
              _item.nameApp = _tmpName_app;
              final String _tmpLink_icon;
              if (_cursor.isNull(2)) {
                _tmpLink_icon = null;
              } else {
                _tmpLink_icon = _cursor.getString(2);
              }
              _item.linkIcon = _tmpLink_icon;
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
  public int countShortcutApps() {
    // Counts app rows whose package is anywhere in the shortcut table, with no limit; a package
    // listed twice there still counts once, since IN only tests membership.
    final String _sql = "SELECT count(*) FROM table_OneAppModel tb_1 where  tb_1.pkg_local in (select tb_2.pkg_shortcut from table_AppsShortCutModel tb_2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread, so it is refused while a coroutine-based transaction is open
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // count(*) yields exactly one row; the 0 branch only covers a cursor with no rows.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released right after its single use, as no LiveData keeps this query object alive.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty list: the columns read are plain text or integers, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
