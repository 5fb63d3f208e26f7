/*
 * Implements the database class by giving Room an open helper, a change tracker and one DAO object
 * per interface. createOpenHelper wires a delegate that creates the ten tables on a new file,
 * drops them on a destructive migration, and checks an existing file column by column against the
 * expected schema. It also passes create, open and destructive-migration events on to the
 * callbacks in mCallbacks. createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables must each name the same ten tables. Each DAO
 * accessor builds its implementation once with double-checked locking on this and caches it in a
 * volatile field.
 */
package com.az.launcherex.data.room_sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AlphabetDao;
import app.dao.AlphabetDaoImpl;
import app.dao.AppDao;
import app.dao.AppDaoImpl;
import app.dao.AppsHideDao;
import app.dao.AppsHideDaoImpl;
import app.dao.CategoryIconDao;
import app.dao.CategoryIconDaoImpl;
import app.dao.IconNotificationDao;
import app.dao.IconNotificationDaoImpl;
import app.dao.IconServerDao;
import app.dao.IconServerDaoImpl;
import app.dao.OneAppDao;
import app.dao.OneAppDaoImpl;
import app.dao.PopularAppsDao;
import app.dao.PopularAppsDaoImpl;
import app.dao.ShortcutDao;
import app.dao.ShortcutDaoImpl;
import app.dao.RecentAppsDao;
import app.dao.RecentAppsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of MyRoomDatabase whose only added state is the ten DAO caches; the open
 * connection and the callbacks live in the inherited fields mDatabase and mCallbacks.
 */
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  /**
   * Cache for alphabetDao(). It is volatile so a thread that reads it without the lock sees a
   * fully built object.
   */
  public volatile AlphabetDao _alphabetDao;

  /**
   * Cache for appsHideDao().
   */
  public volatile AppsHideDao _appsHideDao;

  /**
   * Cache for shortcutDao().
   */
  public volatile ShortcutDao _shortcutDao;

  /**
   * Cache for categoryIconDao().
   */
  public volatile CategoryIconDao _categoryIconDao;

  /**
   * Cache for oneAppDao().
   */
  public volatile OneAppDao _oneAppDao;

  /**
   * Cache for popularAppsDao().
   */
  public volatile PopularAppsDao _popularAppsDao;

  /**
   * Cache for recentAppsDao().
   */
  public volatile RecentAppsDao _recentAppsDao;

  /**
   * Cache for iconServerDao().
   */
  public volatile IconServerDao _iconServerDao;

  /**
   * Cache for appDao().
   */
  public volatile AppDao _appDao;

  /**
   * Cache for iconNotificationDao().
   */
  public volatile IconNotificationDao _iconNotificationDao;

  /**
   * The helper it returns opens the file named by config.name, and every lifecycle event on that
   * file reaches the delegate below through _openCallback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The anonymous callback passes 1 to its super constructor, and the two strings after it are
    // handed to RoomOpenHelper together with config.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already has some of the tables without
        // failing. Each column's NOT NULL must match the true third argument of its column entry
        // in onValidateSchema, or validation rejects the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_OneAppModel` (`name_app` TEXT NOT NULL, `pkg_local` TEXT NOT NULL, PRIMARY KEY(`pkg_local`))");
        // The composite key makes each pair of key_id and packageName unique, so one package can
        // have rows under several keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_IconNotificationModel` (`key_id` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`key_id`, `packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_AppsHideModel` (`pkg_hide` TEXT NOT NULL, PRIMARY KEY(`pkg_hide`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_AppsShortCutModel` (`pkg_shortcut` TEXT NOT NULL, `time_shortcut` INTEGER NOT NULL, PRIMARY KEY(`pkg_shortcut`))");
        // As with the notification table, a row is unique per pair, here lic and pkg, so one pkg
        // can appear once for each lic value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_IconServerModel` (`lic` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`lic`, `pkg`))");
        // Rows are keyed by pos, not by pkg, so each pos holds at most one row while the same pkg
        // may sit at several positions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_AlphabetModel` (`pkg` TEXT NOT NULL, `pos` INTEGER NOT NULL, `is_sview` INTEGER NOT NULL, PRIMARY KEY(`pos`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_SqlCategoriesIdModel` (`ct` TEXT NOT NULL, PRIMARY KEY(`ct`))");
        // PRIMARY KEY lists pkg before id_ct_parent even though id_ct_parent is declared first;
        // onValidateSchema follows the key order, not the declaration order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_SqlCategoriesIconServerModel` (`id_ct_parent` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`, `id_ct_parent`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_PopularAppsUseModel` (`pkg` TEXT NOT NULL, `total_clicked` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
        // Keyed by pkg alone, so each package has at most one row and current_time is a plain
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_RecentAppsModel` (`current_time` INTEGER NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`))");
        // This bookkeeping table is not one of the ten entity tables, so the tracker, the clear
        // loop and dropAllTables leave it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps a single row that is overwritten on
        // each run. The stored text must equal the first string passed to RoomOpenHelper, because
        // Room compares the two when it opens an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f53760f8f28db5060481be0b1fd6445')");
      }

      // room_master_table is not dropped here, so its row stays and is overwritten by the INSERT
      // OR REPLACE when createAllTables runs again.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Every table created in createAllTables is dropped here, so both must list the same tables.
        // The callbacks in mCallbacks run only after all drops have finished.
        _db.execSQL("DROP TABLE IF EXISTS `table_OneAppModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_IconNotificationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_AppsHideModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_AppsShortCutModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_IconServerModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_AlphabetModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_SqlCategoriesIdModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_SqlCategoriesIconServerModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_PopularAppsUseModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_RecentAppsModel`");
        // A null mCallbacks means no callbacks were registered. The loop reads the size once, so callbacks
        // added during the loop are not called.
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // On a new file, RoomOpenHelper calls this after createAllTables, so callbacks already find
      // the empty tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Each callback in mCallbacks gets onCreate with the new database. Nothing runs when it is null.
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored in mDatabase before the tracker init and the callbacks run, so code they reach can
        // already use it.
        MyRoomDatabase_Impl.this.mDatabase = _db;
        // Prepares the tracker from createInvalidationTracker on this connection before any onOpen
        // callback runs, so writes made inside a callback are already observed.
        MyRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs rebuilding after a migration: createInvalidationTracker declares no FTS
      // shadow tables and no views.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // FTS sync triggers are dropped before validation in onValidateSchema runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found in the database with the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Tables are checked in a fixed order and the method returns at the first mismatch, so
        // later tables are not examined and the message describes only one table. Each message
        // gives the table, its model class, the expected TableInfo and what was read from the
        // file.
        final HashMap<String, TableInfo.Column> _columnsTableOneAppModel = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value; the last argument is the same for every column here. The key position is 0 for a
        // column outside the key and 1-based inside it, so pkg_local, the only key column, gets 1
        // and name_app gets 0.
        _columnsTableOneAppModel.put("name_app", new TableInfo.Column("name_app", "TEXT", true, 0, null, 1));
        _columnsTableOneAppModel.put("pkg_local", new TableInfo.Column("pkg_local", "TEXT", true, 1, null, 1));
        // Empty sets mean the file must have no foreign keys and no indices on this table. An
        // index or foreign key found in the file but absent here makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableOneAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableOneAppModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableOneAppModel = new TableInfo("table_OneAppModel", _columnsTableOneAppModel, _foreignKeysTableOneAppModel, _indicesTableOneAppModel);
        final TableInfo _existingTableOneAppModel = TableInfo.read(_db, "table_OneAppModel");
        if (!_infoTableOneAppModel.equals(_existingTableOneAppModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_OneAppModel(com.az.launcherex.models.for_sql.OneAppModel).\n"
              + " Expected:\n" + _infoTableOneAppModel + "\n"
              + " Found:\n" + _existingTableOneAppModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableIconNotificationModel = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 follow PRIMARY KEY(`key_id`, `packageName`); swapping the order in
        // either place makes validation fail.
        _columnsTableIconNotificationModel.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 1, null, 1));
        _columnsTableIconNotificationModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableIconNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableIconNotificationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableIconNotificationModel = new TableInfo("table_IconNotificationModel", _columnsTableIconNotificationModel, _foreignKeysTableIconNotificationModel, _indicesTableIconNotificationModel);
        final TableInfo _existingTableIconNotificationModel = TableInfo.read(_db, "table_IconNotificationModel");
        if (!_infoTableIconNotificationModel.equals(_existingTableIconNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_IconNotificationModel(com.az.launcherex.models.for_sql.IconNotificationModel).\n"
              + " Expected:\n" + _infoTableIconNotificationModel + "\n"
              + " Found:\n" + _existingTableIconNotificationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAppsHideModel = new HashMap<String, TableInfo.Column>(1);
        // Single-column key, so pkg_hide gets position 1.
        _columnsTableAppsHideModel.put("pkg_hide", new TableInfo.Column("pkg_hide", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAppsHideModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAppsHideModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAppsHideModel = new TableInfo("table_AppsHideModel", _columnsTableAppsHideModel, _foreignKeysTableAppsHideModel, _indicesTableAppsHideModel);
        final TableInfo _existingTableAppsHideModel = TableInfo.read(_db, "table_AppsHideModel");
        if (!_infoTableAppsHideModel.equals(_existingTableAppsHideModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AppsHideModel(com.az.launcherex.models.for_sql.AppsHideModel).\n"
              + " Expected:\n" + _infoTableAppsHideModel + "\n"
              + " Found:\n" + _existingTableAppsHideModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAppsShortCutModel = new HashMap<String, TableInfo.Column>(2);
        _columnsTableAppsShortCutModel.put("pkg_shortcut", new TableInfo.Column("pkg_shortcut", "TEXT", true, 1, null, 1));
        // time_shortcut is outside the key and gets 0, while pkg_shortcut above gets 1.
        _columnsTableAppsShortCutModel.put("time_shortcut", new TableInfo.Column("time_shortcut", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAppsShortCutModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAppsShortCutModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAppsShortCutModel = new TableInfo("table_AppsShortCutModel", _columnsTableAppsShortCutModel, _foreignKeysTableAppsShortCutModel, _indicesTableAppsShortCutModel);
        final TableInfo _existingTableAppsShortCutModel = TableInfo.read(_db, "table_AppsShortCutModel");
        if (!_infoTableAppsShortCutModel.equals(_existingTableAppsShortCutModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AppsShortCutModel(com.az.launcherex.models.for_sql.AppsShortCutModel).\n"
              + " Expected:\n" + _infoTableAppsShortCutModel + "\n"
              + " Found:\n" + _existingTableAppsShortCutModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableIconServerModel = new HashMap<String, TableInfo.Column>(2);
        // lic gets 1 and pkg gets 2, matching PRIMARY KEY(`lic`, `pkg`) in createAllTables.
        _columnsTableIconServerModel.put("lic", new TableInfo.Column("lic", "TEXT", true, 1, null, 1));
        _columnsTableIconServerModel.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableIconServerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableIconServerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableIconServerModel = new TableInfo("table_IconServerModel", _columnsTableIconServerModel, _foreignKeysTableIconServerModel, _indicesTableIconServerModel);
        final TableInfo _existingTableIconServerModel = TableInfo.read(_db, "table_IconServerModel");
        if (!_infoTableIconServerModel.equals(_existingTableIconServerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_IconServerModel(com.az.launcherex.models.server.IconServerModel).\n"
              + " Expected:\n" + _infoTableIconServerModel + "\n"
              + " Found:\n" + _existingTableIconServerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAlphabetModel = new HashMap<String, TableInfo.Column>(3);
        _columnsTableAlphabetModel.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, 1));
        // pos is the whole key (position 1); pkg and is_sview are plain columns with 0, and
        // is_sview is stored as INTEGER.
        _columnsTableAlphabetModel.put("pos", new TableInfo.Column("pos", "INTEGER", true, 1, null, 1));
        _columnsTableAlphabetModel.put("is_sview", new TableInfo.Column("is_sview", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAlphabetModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAlphabetModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAlphabetModel = new TableInfo("table_AlphabetModel", _columnsTableAlphabetModel, _foreignKeysTableAlphabetModel, _indicesTableAlphabetModel);
        final TableInfo _existingTableAlphabetModel = TableInfo.read(_db, "table_AlphabetModel");
        if (!_infoTableAlphabetModel.equals(_existingTableAlphabetModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AlphabetModel(com.az.launcherex.models.for_sql.AlphabetModel).\n"
              + " Expected:\n" + _infoTableAlphabetModel + "\n"
              + " Found:\n" + _existingTableAlphabetModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSqlCategoriesIdModel = new HashMap<String, TableInfo.Column>(1);
        // ct is both the only column and the whole key.
        _columnsTableSqlCategoriesIdModel.put("ct", new TableInfo.Column("ct", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSqlCategoriesIdModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSqlCategoriesIdModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSqlCategoriesIdModel = new TableInfo("table_SqlCategoriesIdModel", _columnsTableSqlCategoriesIdModel, _foreignKeysTableSqlCategoriesIdModel, _indicesTableSqlCategoriesIdModel);
        final TableInfo _existingTableSqlCategoriesIdModel = TableInfo.read(_db, "table_SqlCategoriesIdModel");
        if (!_infoTableSqlCategoriesIdModel.equals(_existingTableSqlCategoriesIdModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_SqlCategoriesIdModel(com.az.launcherex.models.for_sql.SqlCategoriesIdModel).\n"
              + " Expected:\n" + _infoTableSqlCategoriesIdModel + "\n"
              + " Found:\n" + _existingTableSqlCategoriesIdModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSqlCategoriesIconServerModel = new HashMap<String, TableInfo.Column>(2);
        // id_ct_parent gets 2 and pkg gets 1 because the key lists pkg first; declaring
        // id_ct_parent first in CREATE TABLE does not change these numbers.
        _columnsTableSqlCategoriesIconServerModel.put("id_ct_parent", new TableInfo.Column("id_ct_parent", "TEXT", true, 2, null, 1));
        _columnsTableSqlCategoriesIconServerModel.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSqlCategoriesIconServerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSqlCategoriesIconServerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSqlCategoriesIconServerModel = new TableInfo("table_SqlCategoriesIconServerModel", _columnsTableSqlCategoriesIconServerModel, _foreignKeysTableSqlCategoriesIconServerModel, _indicesTableSqlCategoriesIconServerModel);
        final TableInfo _existingTableSqlCategoriesIconServerModel = TableInfo.read(_db, "table_SqlCategoriesIconServerModel");
        if (!_infoTableSqlCategoriesIconServerModel.equals(_existingTableSqlCategoriesIconServerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_SqlCategoriesIconServerModel(com.az.launcherex.models.for_sql.SqlCategoriesIconServerModel).\n"
              + " Expected:\n" + _infoTableSqlCategoriesIconServerModel + "\n"
              + " Found:\n" + _existingTableSqlCategoriesIconServerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTablePopularAppsUseModel = new HashMap<String, TableInfo.Column>(2);
        // pkg is the key; total_clicked is a NOT NULL INTEGER outside it, so it gets 0.
        _columnsTablePopularAppsUseModel.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
        _columnsTablePopularAppsUseModel.put("total_clicked", new TableInfo.Column("total_clicked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePopularAppsUseModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePopularAppsUseModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePopularAppsUseModel = new TableInfo("table_PopularAppsUseModel", _columnsTablePopularAppsUseModel, _foreignKeysTablePopularAppsUseModel, _indicesTablePopularAppsUseModel);
        final TableInfo _existingTablePopularAppsUseModel = TableInfo.read(_db, "table_PopularAppsUseModel");
        if (!_infoTablePopularAppsUseModel.equals(_existingTablePopularAppsUseModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_PopularAppsUseModel(com.az.launcherex.models.for_sql.PopularAppsUseModel).\n"
              + " Expected:\n" + _infoTablePopularAppsUseModel + "\n"
              + " Found:\n" + _existingTablePopularAppsUseModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableRecentAppsModel = new HashMap<String, TableInfo.Column>(2);
        // current_time gets 0 and pkg gets 1, matching the key on pkg alone.
        _columnsTableRecentAppsModel.put("current_time", new TableInfo.Column("current_time", "INTEGER", true, 0, null, 1));
        _columnsTableRecentAppsModel.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRecentAppsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRecentAppsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRecentAppsModel = new TableInfo("table_RecentAppsModel", _columnsTableRecentAppsModel, _foreignKeysTableRecentAppsModel, _indicesTableRecentAppsModel);
        final TableInfo _existingTableRecentAppsModel = TableInfo.read(_db, "table_RecentAppsModel");
        if (!_infoTableRecentAppsModel.equals(_existingTableRecentAppsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_RecentAppsModel(com.az.launcherex.models.for_sql.RecentAppsModel).\n"
              + " Expected:\n" + _infoTableRecentAppsModel + "\n"
              + " Found:\n" + _existingTableRecentAppsModel);
        }
        // Reached only when all ten tables match; the message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f53760f8f28db5060481be0b1fd6445", "34d00d26d93862dc348a8902da850adb");
    // The open callback built above is attached to the config, and its factory builds the returned
    // helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from config, so which SQLite implementation backs the helper is decided by
    // whoever built config, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers can only watch tables named here, so this list must match the tables made in
   * createAllTables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table has an FTS shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_OneAppModel","table_IconNotificationModel","table_AppsHideModel","table_AppsShortCutModel","table_IconServerModel","table_AlphabetModel","table_SqlCategoriesIdModel","table_SqlCategoriesIconServerModel","table_PopularAppsUseModel","table_RecentAppsModel");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run the create, migrate
    // and open steps above first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a DELETE
      // throws, none is.
      super.beginTransaction();
      for (String _table : new String[]{"table_OneAppModel","table_IconNotificationModel","table_AppsHideModel","table_AppsShortCutModel","table_IconServerModel","table_AlphabetModel","table_SqlCategoriesIdModel","table_SqlCategoriesIconServerModel","table_PopularAppsUseModel","table_RecentAppsModel"}) {
        // DELETE keeps each table and its schema, unlike dropAllTables; room_master_table is not
        // in the list and keeps its row.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE threw; the work is committed only if setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full checkpoint writes pending WAL frames back into the main file; the cursor's rows are
      // not needed, so it is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are defined, so the list is empty and autoMigrationSpecs is not read.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no AutoMigrationSpec class has to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; each value is the converter list that the matching Impl class
    // reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO accessor below has an entry here, so adding a DAO means adding both.
    _typeConvertersMap.put(AlphabetDao.class, AlphabetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsHideDao.class, AppsHideDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShortcutDao.class, ShortcutDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryIconDao.class, CategoryIconDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OneAppDao.class, OneAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PopularAppsDao.class, PopularAppsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentAppsDao.class, RecentAppsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IconServerDao.class, IconServerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IconNotificationDao.class, IconNotificationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The fast path reads the volatile field without locking. Only when it is null does a thread
   * lock this and check again, so two threads racing on first use build one AlphabetDaoImpl and
   * both get it.
   */
  @Override
  public AlphabetDao alphabetDao() {
    if (_alphabetDao != null) {
      return _alphabetDao;
    } else {
      // All ten accessors lock the same monitor, so the first build of one DAO briefly blocks the
      // first build of another.
      synchronized(this) {
        // The second check is needed because another thread may have set the field while this one
        // waited for the lock.
        if(_alphabetDao == null) {
          // Each Impl receives this database instance, and it is written to the volatile field
          // before the lock is released.
          _alphabetDao = new AlphabetDaoImpl(this);
        }
        return _alphabetDao;
      }
    }
  }

  /**
   * Same lazy, locked build as alphabetDao; after the first call every caller gets the same
   * AppsHideDaoImpl.
   */
  @Override
  public AppsHideDao appsHideDao() {
    if (_appsHideDao != null) {
      return _appsHideDao;
    } else {
      synchronized(this) {
        if(_appsHideDao == null) {
          // Built at most once, because this assignment only runs while the lock is held and the
          // field is still null.
          _appsHideDao = new AppsHideDaoImpl(this);
        }
        return _appsHideDao;
      }
    }
  }

  @Override
  public ShortcutDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          // A second caller that was blocked on the lock finds the field set and returns the same
          // object.
          _shortcutDao = new ShortcutDaoImpl(this);
        }
        return _shortcutDao;
      }
    }
  }

  @Override
  public CategoryIconDao categoryIconDao() {
    if (_categoryIconDao != null) {
      return _categoryIconDao;
    } else {
      synchronized(this) {
        if(_categoryIconDao == null) {
          // Only one CategoryIconDaoImpl is ever stored, because this assignment runs under the
          // lock after the null re-check.
          _categoryIconDao = new CategoryIconDaoImpl(this);
        }
        return _categoryIconDao;
      }
    }
  }

  /**
   * Double-checked lazy build as above; the unlocked read handles every call after the first.
   */
  @Override
  public OneAppDao oneAppDao() {
    if (_oneAppDao != null) {
      return _oneAppDao;
    } else {
      synchronized(this) {
        if(_oneAppDao == null) {
          _oneAppDao = new OneAppDaoImpl(this);
        }
        return _oneAppDao;
      }
    }
  }

  @Override
  public PopularAppsDao popularAppsDao() {
    if (_popularAppsDao != null) {
      return _popularAppsDao;
    } else {
      synchronized(this) {
        if(_popularAppsDao == null) {
          // Built under the shared lock, so a concurrent first call to another accessor waits
          // until this finishes.
          _popularAppsDao = new PopularAppsDaoImpl(this);
        }
        return _popularAppsDao;
      }
    }
  }

  @Override
  public RecentAppsDao recentAppsDao() {
    if (_recentAppsDao != null) {
      return _recentAppsDao;
    } else {
      synchronized(this) {
        if(_recentAppsDao == null) {
          // The re-check under the lock keeps a racing thread from replacing an instance that
          // another thread has already returned.
          _recentAppsDao = new RecentAppsDaoImpl(this);
        }
        return _recentAppsDao;
      }
    }
  }

  @Override
  public IconServerDao iconServerDao() {
    if (_iconServerDao != null) {
      return _iconServerDao;
    } else {
      synchronized(this) {
        if(_iconServerDao == null) {
          // As in the other accessors, the object is cached for the life of this database
          // instance.
          _iconServerDao = new IconServerDaoImpl(this);
        }
        return _iconServerDao;
      }
    }
  }

  /**
   * Same double-checked pattern; the returned AppDao is shared by every caller of this database.
   */
  @Override
  public AppDao appDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDaoImpl(this);
        }
        return _appDao;
      }
    }
  }

  /**
   * Last of the ten accessors, with the same lazy, locked build and the same monitor as the
   * others.
   */
  @Override
  public IconNotificationDao iconNotificationDao() {
    if (_iconNotificationDao != null) {
      return _iconNotificationDao;
    } else {
      synchronized(this) {
        if(_iconNotificationDao == null) {
          // Created once with this database and then returned from the volatile cache without
          // locking.
          _iconNotificationDao = new IconNotificationDaoImpl(this);
        }
        return _iconNotificationDao;
      }
    }
  }
}
