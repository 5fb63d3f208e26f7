package com.az.launcherex.data.room_sqlite;

import j2.x_2;

import dao.AlphabetDao;
import app.dao.AlphabetDaoImpl;
import app.dao.AppDao;
import app.dao.AppDaoImpl;
import dao.AppsHideDao;
import app.dao.AppsHideDaoImpl;
import app.dao.CategoryIconDao;
import app.dao.CategoryIconDaoImpl;
import app.dao.IconNotificationDao;
import app.dao.IconNotificationDaoImpl;
import dao.IconServerDao;
import app.dao.IconServerDaoImpl;
import app.dao.OneAppDao;
import app.dao.OneAppDaoImpl;
import app.dao.PackageRecordDao;
import dao.PackageRecordDaoImpl;
import app.dao.ShortcutDao;
import app.dao.ShortcutDaoImpl;
import dao.SqlCategoriesIdDao;
import dao.SqlCategoriesIdDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  /**
   * Cache for getAlphabetDao. It is volatile so a thread that reads it without the lock sees a
   * fully built object.
   */
  public volatile AlphabetDao oneAppDao;

  /**
   * Cache for getAppsHideDao.
   */
  public volatile AppsHideDao iconNotificationDao;

  /**
   * Cache for getShortcutDao.
   */
  public volatile ShortcutDao appsHideDao;

  /**
   * Cache for getCategoryIconDao.
   */
  public volatile CategoryIconDao appsShortCutDao;

  /**
   * Cache for getOneAppDao.
   */
  public volatile OneAppDao iconServerDao;

  /**
   * Cache for getPackageRecordDao.
   */
  public volatile PackageRecordDao alphabetDao;

  /**
   * Cache for getSqlCategoriesIdDao.
   */
  public volatile SqlCategoriesIdDao sqlCategoriesIdDao;

  /**
   * Cache for getIconServerDao.
   */
  public volatile IconServerDao sqlCategoriesIconServerDao;

  /**
   * Cache for getAppDao.
   */
  public volatile AppDao popularAppsUseDao;

  /**
   * Cache for getIconNotificationDao.
   */
  public volatile IconNotificationDao recentAppsDao;

  @Override
  public o2.j_2 h(j2.f_2 config) {
    // The anonymous callback passes 1 to its super constructor, and the two strings after it are
    // handed to x_2 together with config.
    final x_2 _openCallback = new x_2(config, new x_2.b_2(1) {
      @Override
      public void a(final o2.i_2 _db) {
        // IF NOT EXISTS lets this run against a file that already has some of the tables without
        // failing. Each column's NOT NULL must match the true third argument of its column entry
        // in g, or validation rejects the file.
        _db.l("CREATE TABLE IF NOT EXISTS `table_OneAppModel` (`name_app` TEXT NOT NULL, `pkg_local` TEXT NOT NULL, PRIMARY KEY(`pkg_local`))");
        // The key is composite, so the same key_id may appear once for each packageName.
        _db.l("CREATE TABLE IF NOT EXISTS `table_IconNotificationModel` (`key_id` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`key_id`, `packageName`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_AppsHideModel` (`pkg_hide` TEXT NOT NULL, PRIMARY KEY(`pkg_hide`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_AppsShortCutModel` (`pkg_shortcut` TEXT NOT NULL, `time_shortcut` INTEGER NOT NULL, PRIMARY KEY(`pkg_shortcut`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_IconServerModel` (`lic` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`lic`, `pkg`))");
        // The key is pos alone, so two rows may share a pkg but never a pos. Inserting a second
        // row with the same pos conflicts on the key.
        _db.l("CREATE TABLE IF NOT EXISTS `table_AlphabetModel` (`pkg` TEXT NOT NULL, `pos` INTEGER NOT NULL, `is_sview` INTEGER NOT NULL, PRIMARY KEY(`pos`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_SqlCategoriesIdModel` (`ct` TEXT NOT NULL, PRIMARY KEY(`ct`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_SqlCategoriesIconServerModel` (`id_ct_parent` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`, `id_ct_parent`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_PopularAppsUseModel` (`pkg` TEXT NOT NULL, `total_clicked` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
        _db.l("CREATE TABLE IF NOT EXISTS `table_RecentAppsModel` (`current_time` INTEGER NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, even if this runs again. The hash
        // stored here is the same literal passed as the first string after the callback, and the
        // two must be changed together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f53760f8f28db5060481be0b1fd6445')");
      }

      @Override
      public void b(final o2.i_2 _db) {
        // Every table created in a is dropped here, so a and b must list the same tables. The
        // callbacks in h run only after all drops have finished.
        _db.l("DROP TABLE IF EXISTS `table_OneAppModel`");
        _db.l("DROP TABLE IF EXISTS `table_IconNotificationModel`");
        _db.l("DROP TABLE IF EXISTS `table_AppsHideModel`");
        _db.l("DROP TABLE IF EXISTS `table_AppsShortCutModel`");
        _db.l("DROP TABLE IF EXISTS `table_IconServerModel`");
        _db.l("DROP TABLE IF EXISTS `table_AlphabetModel`");
        _db.l("DROP TABLE IF EXISTS `table_SqlCategoriesIdModel`");
        _db.l("DROP TABLE IF EXISTS `table_SqlCategoriesIconServerModel`");
        _db.l("DROP TABLE IF EXISTS `table_PopularAppsUseModel`");
        _db.l("DROP TABLE IF EXISTS `table_RecentAppsModel`");
        // A null h means no callbacks were registered. The loop reads the size once, so callbacks
        // added during the loop are not called.
        if (MyRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final o2.i_2 _db) {
        // Each callback in h gets its a method with the new database. Nothing runs when h is null.
        if (MyRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final o2.i_2 _db) {
        // The database is stored in field a before v and the callbacks run, so code they reach can
        // already use it.
        MyRoomDatabase_Impl.this.a = _db;
        MyRoomDatabase_Impl.this.v(_db);
        if (MyRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Intentionally empty; nothing runs at this step.
      @Override
      public void e(final o2.i_2 _db) {
      }

      @Override
      public void f(final o2.i_2 _db) {
        // The database is handed to l2.b_2.a before validation in g runs.
        l2.b_2.a(_db);
      }

      // Compares each table found in the database with the expected schema.
      @Override
      public x_2.c_2 g(final o2.i_2 _db) {
        // The fourth argument of each column entry is the column's 1-based place in the PRIMARY
        // KEY, and 0 means it is not a key column. Here pkg_local gets 1 and name_app gets 0,
        // matching PRIMARY KEY(`pkg_local`) in the CREATE statement. Changing a key in one place
        // without the other makes this check fail.
        final HashMap<String, l2.e_2.a_2> _columnsTableOneAppModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableOneAppModel.put("name_app", new l2.e_2.a_2("name_app", "TEXT", true, 0, null, 1));
        _columnsTableOneAppModel.put("pkg_local", new l2.e_2.a_2("pkg_local", "TEXT", true, 1, null, 1));
        // Every table is expected to have no foreign keys and no indices. Adding one to a CREATE
        // statement requires adding it to the matching set here too.
        final HashSet<l2.e_2.c_2> _foreignKeysTableOneAppModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableOneAppModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableOneAppModel = new l2.e_2("table_OneAppModel", _columnsTableOneAppModel, _foreignKeysTableOneAppModel, _indicesTableOneAppModel);
        final l2.e_2 _existingTableOneAppModel = l2.e_2.a(_db, "table_OneAppModel");
        if (!_infoTableOneAppModel.equals(_existingTableOneAppModel)) {
          return new x_2.c_2(false, "table_OneAppModel(com.az.launcherex.models.for_sql.OneAppModel).\n"
              + " Expected:\n" + _infoTableOneAppModel + "\n"
              + " Found:\n" + _existingTableOneAppModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableIconNotificationModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableIconNotificationModel.put("key_id", new l2.e_2.a_2("key_id", "TEXT", true, 1, null, 1));
        _columnsTableIconNotificationModel.put("packageName", new l2.e_2.a_2("packageName", "TEXT", true, 2, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableIconNotificationModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableIconNotificationModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableIconNotificationModel = new l2.e_2("table_IconNotificationModel", _columnsTableIconNotificationModel, _foreignKeysTableIconNotificationModel, _indicesTableIconNotificationModel);
        final l2.e_2 _existingTableIconNotificationModel = l2.e_2.a(_db, "table_IconNotificationModel");
        if (!_infoTableIconNotificationModel.equals(_existingTableIconNotificationModel)) {
          return new x_2.c_2(false, "table_IconNotificationModel(com.az.launcherex.models.for_sql.IconNotificationModel).\n"
              + " Expected:\n" + _infoTableIconNotificationModel + "\n"
              + " Found:\n" + _existingTableIconNotificationModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableAppsHideModel = new HashMap<String, l2.e_2.a_2>(1);
        _columnsTableAppsHideModel.put("pkg_hide", new l2.e_2.a_2("pkg_hide", "TEXT", true, 1, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableAppsHideModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableAppsHideModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableAppsHideModel = new l2.e_2("table_AppsHideModel", _columnsTableAppsHideModel, _foreignKeysTableAppsHideModel, _indicesTableAppsHideModel);
        final l2.e_2 _existingTableAppsHideModel = l2.e_2.a(_db, "table_AppsHideModel");
        if (!_infoTableAppsHideModel.equals(_existingTableAppsHideModel)) {
          return new x_2.c_2(false, "table_AppsHideModel(com.az.launcherex.models.for_sql.AppsHideModel).\n"
              + " Expected:\n" + _infoTableAppsHideModel + "\n"
              + " Found:\n" + _existingTableAppsHideModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableAppsShortCutModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableAppsShortCutModel.put("pkg_shortcut", new l2.e_2.a_2("pkg_shortcut", "TEXT", true, 1, null, 1));
        _columnsTableAppsShortCutModel.put("time_shortcut", new l2.e_2.a_2("time_shortcut", "INTEGER", true, 0, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableAppsShortCutModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableAppsShortCutModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableAppsShortCutModel = new l2.e_2("table_AppsShortCutModel", _columnsTableAppsShortCutModel, _foreignKeysTableAppsShortCutModel, _indicesTableAppsShortCutModel);
        final l2.e_2 _existingTableAppsShortCutModel = l2.e_2.a(_db, "table_AppsShortCutModel");
        if (!_infoTableAppsShortCutModel.equals(_existingTableAppsShortCutModel)) {
          return new x_2.c_2(false, "table_AppsShortCutModel(com.az.launcherex.models.for_sql.AppsShortCutModel).\n"
              + " Expected:\n" + _infoTableAppsShortCutModel + "\n"
              + " Found:\n" + _existingTableAppsShortCutModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableIconServerModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableIconServerModel.put("lic", new l2.e_2.a_2("lic", "TEXT", true, 1, null, 1));
        _columnsTableIconServerModel.put("pkg", new l2.e_2.a_2("pkg", "TEXT", true, 2, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableIconServerModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableIconServerModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableIconServerModel = new l2.e_2("table_IconServerModel", _columnsTableIconServerModel, _foreignKeysTableIconServerModel, _indicesTableIconServerModel);
        final l2.e_2 _existingTableIconServerModel = l2.e_2.a(_db, "table_IconServerModel");
        if (!_infoTableIconServerModel.equals(_existingTableIconServerModel)) {
          return new x_2.c_2(false, "table_IconServerModel(com.az.launcherex.models.server.IconServerModel).\n"
              + " Expected:\n" + _infoTableIconServerModel + "\n"
              + " Found:\n" + _existingTableIconServerModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableAlphabetModel = new HashMap<String, l2.e_2.a_2>(3);
        _columnsTableAlphabetModel.put("pkg", new l2.e_2.a_2("pkg", "TEXT", true, 0, null, 1));
        _columnsTableAlphabetModel.put("pos", new l2.e_2.a_2("pos", "INTEGER", true, 1, null, 1));
        _columnsTableAlphabetModel.put("is_sview", new l2.e_2.a_2("is_sview", "INTEGER", true, 0, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableAlphabetModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableAlphabetModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableAlphabetModel = new l2.e_2("table_AlphabetModel", _columnsTableAlphabetModel, _foreignKeysTableAlphabetModel, _indicesTableAlphabetModel);
        final l2.e_2 _existingTableAlphabetModel = l2.e_2.a(_db, "table_AlphabetModel");
        if (!_infoTableAlphabetModel.equals(_existingTableAlphabetModel)) {
          return new x_2.c_2(false, "table_AlphabetModel(com.az.launcherex.models.for_sql.AlphabetModel).\n"
              + " Expected:\n" + _infoTableAlphabetModel + "\n"
              + " Found:\n" + _existingTableAlphabetModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableSqlCategoriesIdModel = new HashMap<String, l2.e_2.a_2>(1);
        _columnsTableSqlCategoriesIdModel.put("ct", new l2.e_2.a_2("ct", "TEXT", true, 1, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableSqlCategoriesIdModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableSqlCategoriesIdModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableSqlCategoriesIdModel = new l2.e_2("table_SqlCategoriesIdModel", _columnsTableSqlCategoriesIdModel, _foreignKeysTableSqlCategoriesIdModel, _indicesTableSqlCategoriesIdModel);
        final l2.e_2 _existingTableSqlCategoriesIdModel = l2.e_2.a(_db, "table_SqlCategoriesIdModel");
        if (!_infoTableSqlCategoriesIdModel.equals(_existingTableSqlCategoriesIdModel)) {
          return new x_2.c_2(false, "table_SqlCategoriesIdModel(com.az.launcherex.models.for_sql.SqlCategoriesIdModel).\n"
              + " Expected:\n" + _infoTableSqlCategoriesIdModel + "\n"
              + " Found:\n" + _existingTableSqlCategoriesIdModel);
        }
        // The key is PRIMARY KEY(`pkg`, `id_ct_parent`), so pkg is 1 and id_ct_parent is 2 even
        // though id_ct_parent is put into the map first. Key order comes from the CREATE
        // statement, not from the order of these puts.
        final HashMap<String, l2.e_2.a_2> _columnsTableSqlCategoriesIconServerModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableSqlCategoriesIconServerModel.put("id_ct_parent", new l2.e_2.a_2("id_ct_parent", "TEXT", true, 2, null, 1));
        _columnsTableSqlCategoriesIconServerModel.put("pkg", new l2.e_2.a_2("pkg", "TEXT", true, 1, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableSqlCategoriesIconServerModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableSqlCategoriesIconServerModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableSqlCategoriesIconServerModel = new l2.e_2("table_SqlCategoriesIconServerModel", _columnsTableSqlCategoriesIconServerModel, _foreignKeysTableSqlCategoriesIconServerModel, _indicesTableSqlCategoriesIconServerModel);
        final l2.e_2 _existingTableSqlCategoriesIconServerModel = l2.e_2.a(_db, "table_SqlCategoriesIconServerModel");
        if (!_infoTableSqlCategoriesIconServerModel.equals(_existingTableSqlCategoriesIconServerModel)) {
          return new x_2.c_2(false, "table_SqlCategoriesIconServerModel(com.az.launcherex.models.for_sql.SqlCategoriesIconServerModel).\n"
              + " Expected:\n" + _infoTableSqlCategoriesIconServerModel + "\n"
              + " Found:\n" + _existingTableSqlCategoriesIconServerModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTablePopularAppsUseModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTablePopularAppsUseModel.put("pkg", new l2.e_2.a_2("pkg", "TEXT", true, 1, null, 1));
        _columnsTablePopularAppsUseModel.put("total_clicked", new l2.e_2.a_2("total_clicked", "INTEGER", true, 0, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTablePopularAppsUseModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTablePopularAppsUseModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTablePopularAppsUseModel = new l2.e_2("table_PopularAppsUseModel", _columnsTablePopularAppsUseModel, _foreignKeysTablePopularAppsUseModel, _indicesTablePopularAppsUseModel);
        final l2.e_2 _existingTablePopularAppsUseModel = l2.e_2.a(_db, "table_PopularAppsUseModel");
        if (!_infoTablePopularAppsUseModel.equals(_existingTablePopularAppsUseModel)) {
          return new x_2.c_2(false, "table_PopularAppsUseModel(com.az.launcherex.models.for_sql.PopularAppsUseModel).\n"
              + " Expected:\n" + _infoTablePopularAppsUseModel + "\n"
              + " Found:\n" + _existingTablePopularAppsUseModel);
        }
        final HashMap<String, l2.e_2.a_2> _columnsTableRecentAppsModel = new HashMap<String, l2.e_2.a_2>(2);
        _columnsTableRecentAppsModel.put("current_time", new l2.e_2.a_2("current_time", "INTEGER", true, 0, null, 1));
        _columnsTableRecentAppsModel.put("pkg", new l2.e_2.a_2("pkg", "TEXT", true, 1, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysTableRecentAppsModel = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesTableRecentAppsModel = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoTableRecentAppsModel = new l2.e_2("table_RecentAppsModel", _columnsTableRecentAppsModel, _foreignKeysTableRecentAppsModel, _indicesTableRecentAppsModel);
        final l2.e_2 _existingTableRecentAppsModel = l2.e_2.a(_db, "table_RecentAppsModel");
        if (!_infoTableRecentAppsModel.equals(_existingTableRecentAppsModel)) {
          return new x_2.c_2(false, "table_RecentAppsModel(com.az.launcherex.models.for_sql.RecentAppsModel).\n"
              + " Expected:\n" + _infoTableRecentAppsModel + "\n"
              + " Found:\n" + _existingTableRecentAppsModel);
        }
        return new x_2.c_2(true, null);
      }
    }, "3f53760f8f28db5060481be0b1fd6445", "34d00d26d93862dc348a8902da850adb");
    // The open callback built above is attached to the config, and config.c builds the returned
    // helper from it.
    final o2.j_2.b_2 _sqliteConfig = o2.j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final o2.j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public j2.p_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new j2.p_2(this, _shadowTablesMap, _viewTables, "table_OneAppModel","table_IconNotificationModel","table_AppsHideModel","table_AppsShortCutModel","table_IconServerModel","table_AlphabetModel","table_SqlCategoriesIdModel","table_SqlCategoriesIconServerModel","table_PopularAppsUseModel","table_RecentAppsModel");
  }

  @Override
  public List<k2.a_2> j(final Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> o() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlphabetDao.class, AlphabetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsHideDao.class, AppsHideDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShortcutDao.class, ShortcutDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryIconDao.class, CategoryIconDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OneAppDao.class, OneAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PackageRecordDao.class, PackageRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SqlCategoriesIdDao.class, SqlCategoriesIdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IconServerDao.class, IconServerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IconNotificationDao.class, IconNotificationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AlphabetDao getAlphabetDao() {
    if (oneAppDao != null) {
      return oneAppDao;
    } else {
      synchronized(this) {
        // The field is checked again because another thread may have set it while this one waited
        // for the lock.
        if(oneAppDao == null) {
          oneAppDao = new AlphabetDaoImpl(this);
        }
        return oneAppDao;
      }
    }
  }

  @Override
  public AppsHideDao getAppsHideDao() {
    if (iconNotificationDao != null) {
      return iconNotificationDao;
    } else {
      synchronized(this) {
        if(iconNotificationDao == null) {
          iconNotificationDao = new AppsHideDaoImpl(this);
        }
        return iconNotificationDao;
      }
    }
  }

  @Override
  public ShortcutDao getShortcutDao() {
    if (appsHideDao != null) {
      return appsHideDao;
    } else {
      synchronized(this) {
        if(appsHideDao == null) {
          appsHideDao = new ShortcutDaoImpl(this);
        }
        return appsHideDao;
      }
    }
  }

  @Override
  public CategoryIconDao getCategoryIconDao() {
    if (appsShortCutDao != null) {
      return appsShortCutDao;
    } else {
      synchronized(this) {
        if(appsShortCutDao == null) {
          appsShortCutDao = new CategoryIconDaoImpl(this);
        }
        return appsShortCutDao;
      }
    }
  }

  @Override
  public OneAppDao getOneAppDao() {
    if (iconServerDao != null) {
      return iconServerDao;
    } else {
      synchronized(this) {
        if(iconServerDao == null) {
          iconServerDao = new OneAppDaoImpl(this);
        }
        return iconServerDao;
      }
    }
  }

  @Override
  public PackageRecordDao getPackageRecordDao() {
    if (alphabetDao != null) {
      return alphabetDao;
    } else {
      synchronized(this) {
        if(alphabetDao == null) {
          alphabetDao = new PackageRecordDaoImpl(this);
        }
        return alphabetDao;
      }
    }
  }

  @Override
  public SqlCategoriesIdDao getSqlCategoriesIdDao() {
    if (sqlCategoriesIdDao != null) {
      return sqlCategoriesIdDao;
    } else {
      synchronized(this) {
        if(sqlCategoriesIdDao == null) {
          sqlCategoriesIdDao = new SqlCategoriesIdDaoImpl(this);
        }
        return sqlCategoriesIdDao;
      }
    }
  }

  @Override
  public IconServerDao getIconServerDao() {
    if (sqlCategoriesIconServerDao != null) {
      return sqlCategoriesIconServerDao;
    } else {
      synchronized(this) {
        if(sqlCategoriesIconServerDao == null) {
          sqlCategoriesIconServerDao = new IconServerDaoImpl(this);
        }
        return sqlCategoriesIconServerDao;
      }
    }
  }

  @Override
  public AppDao getAppDao() {
    if (popularAppsUseDao != null) {
      return popularAppsUseDao;
    } else {
      synchronized(this) {
        if(popularAppsUseDao == null) {
          popularAppsUseDao = new AppDaoImpl(this);
        }
        return popularAppsUseDao;
      }
    }
  }

  @Override
  public IconNotificationDao getIconNotificationDao() {
    if (recentAppsDao != null) {
      return recentAppsDao;
    } else {
      synchronized(this) {
        if(recentAppsDao == null) {
          recentAppsDao = new IconNotificationDaoImpl(this);
        }
        return recentAppsDao;
      }
    }
  }
}
