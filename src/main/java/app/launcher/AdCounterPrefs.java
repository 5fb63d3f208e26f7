/*
 * Keeps a persisted ad counter in the app's private shared preferences, reached through one lazily
 * created instance. The count reads as zero when no context was supplied or the stored value can't
 * be read.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class AdCounterPrefs {
    public final SharedPreferences prefs;

    public static volatile AdCounterPrefs instance;

    public AdCounterPrefs(Context mContext) {
        prefs = mContext == null ? null : mContext.getSharedPreferences("com.az.launcherex", Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is used; if that context was null, prefs stays null for
     * the life of the instance.
     */
    public static synchronized AdCounterPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCounterPrefs.class) {
                if (instance == null) {
                    instance = new AdCounterPrefs(context);
                }
            }
        }
        return instance;
    }

    public int getAdCount() {
        if (prefs == null) return 0;
        try {
            return prefs.getInt("dm_ads", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void incrementAdCount() {
        if (prefs == null) return;
        final int curCount = getAdCount();
        // Starts from getAdCount, so a missing or unreadable value makes the first increment store
        // 1.
        prefs.edit().putInt("dm_ads", curCount + 1).apply();
    }
}
