/*
 * Reads and writes launcher appearance flags and text values in the same private preferences file
 * that the ad-counter and user-app holders use, through one lazily created shared instance. Every
 * getter falls back to a default when no context was given or the stored value can't be read as
 * the requested type: true for the flags and an empty string for the text values.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class LauncherPrefs {
    public final SharedPreferences prefs;

    public static volatile LauncherPrefs instance;

    public LauncherPrefs(Context context) {
        prefs = context == null ? null : context.getSharedPreferences("com.az.launcherex", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context fixes the instance; a null context here leaves every getter
     * returning its default.
     */
    public static synchronized LauncherPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (LauncherPrefs.class) {
                if (instance == null) {
                    instance = new LauncherPrefs(context);
                }
            }
        }
        return instance;
    }

    public boolean isDefaultWallpaper() {
        if (prefs == null) return true;
        try {
            // getBoolean throws ClassCastException when the key holds another type; the catch
            // turns that into the default true.
            return prefs.getBoolean("is_default_wallpaper", true);
        } catch (Exception e) {
            return true;
        }
    }


    public void setDefaultWallpaper(boolean isDefault) {
        if (prefs == null) return;
        // apply() queues the write asynchronously, but later reads through the same prefs object
        // already see the new value.
        prefs.edit().putBoolean("is_default_wallpaper", isDefault).apply();
    }

    public boolean isIconSpecialWhite() {
        if (prefs == null) return true;
        try {
            return prefs.getBoolean("is_icon_special_white", true);
        } catch (Exception e) {
            return true;
        }
    }


    public boolean isBgColorTransparent() {
        if (prefs == null) return true;
        try {
            return prefs.getBoolean("is_BgColor_Transparent", true);
        } catch (Exception e) {
            return true;
        }
    }

    public String getBgIcon() {
        // An empty string stands for both "never stored" and "unreadable", so callers can't tell
        // the two apart.
        if (prefs == null) return "";
        try {
            return prefs.getString("bg_icon", "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getBrandName() {
        if (prefs == null) return "";
        try {
            return prefs.getString("brandName", "");
        } catch (Exception e) {
            return "";
        }
    }
}
