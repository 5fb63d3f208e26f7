/*
 * Builds a single Room database per process on first request, from the application context, and
 * exposes one DAO accessor for each group of tables. The file name is the package string with its
 * dots removed, passed through stripAccents, plus a fixed suffix. Changing either part opens a
 * new, empty database file.
 */
package com.az.launcherex.data.room_sqlite;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.config.AppUtils;
import app.dao.AlphabetDao;
import app.dao.AppDao;
import app.dao.AppsHideDao;
import app.dao.CategoryIconDao;
import app.dao.IconNotificationDao;
import app.dao.IconServerDao;
import app.dao.OneAppDao;
import app.dao.PopularAppsDao;
import app.dao.ShortcutDao;
import app.dao.RecentAppsDao;

public abstract class MyRoomDatabase extends RoomDatabase {
  public static MyRoomDatabase instance;

  /**
   * Returns null if the context is null and no instance exists yet. Once the database is built,
   * the context argument is ignored.
   */
  public static synchronized MyRoomDatabase getDatabase(final Context context) {
    if (instance == null) {//if the instance is not created
      synchronized (MyRoomDatabase.class) {
        if (instance == null && context != null) {
          Context appContext = context.getApplicationContext();
          String prefix = AppUtils.getInstance().stripAccents(
                  "com.az.launcherex".replace(".", ""));
          // If the schema version changes and no migration is defined, Room drops and recreates
          // the tables, so stored rows are lost instead of the open failing.
          instance = Room.databaseBuilder(appContext,
                  MyRoomDatabase.class, prefix + "_V2023_03_25")
                  .fallbackToDestructiveMigration()
                  .build();
        }
      }
    }
    return instance;
  }

  /**
   * Room generates implementations of these abstract accessors at build time.
   */
  public abstract AlphabetDao alphabetDao();
  public abstract AppDao appDao();

  public abstract AppsHideDao appsHideDao();

  public abstract CategoryIconDao categoryIconDao();

  public abstract OneAppDao oneAppDao();
  public abstract PopularAppsDao popularAppsDao();

  public abstract IconServerDao iconServerDao();



  public abstract RecentAppsDao recentAppsDao();

  public abstract IconNotificationDao iconNotificationDao();

  public abstract ShortcutDao shortcutDao();
}
