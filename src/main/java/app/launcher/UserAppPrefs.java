/*
 * Persists a list of strings as a Gson JSON array, along with a separate long timestamp, in the
 * shared private preferences file. It is reached through one lazily created instance. The list and
 * timestamp are written independently, so callers must update the timestamp themselves when they
 * store a new list.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserAppPrefs {
    public final SharedPreferences prefs;

    public static volatile UserAppPrefs instance;

    public UserAppPrefs(Context context) {
        prefs = context == null ? null : context.getSharedPreferences("com.az.launcherex", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; a null one leaves prefs null and every accessor
     * inert.
     */
    public static synchronized UserAppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UserAppPrefs.class) {
                if (instance == null) {
                    instance = new UserAppPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setUserAppList(List<String> list) {
        // A null list is ignored, leaving the previously stored value in place.
        if (prefs == null || list == null) return;
        final String data = new Gson().toJson(list);
        prefs.edit().putString("list_app_user_new", data).apply();
    }

    @SuppressWarnings("unchecked")
    public List<String> getUserAppList() {
        if (prefs == null) return null;
        try {
            // When nothing is stored, the empty default makes Gson return null, so callers get
            // null for "never set". They also get null without prefs, but an empty list when
            // parsing fails.
            final String data = prefs.getString("list_app_user_new", "");
            // The anonymous TypeToken subclass captures ArrayList<String> so Gson can build the
            // generic list.
            return new Gson().fromJson(data, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public long getUserAppTimestamp() {
        if (prefs == null) return 0;
        try {
            // Returns 0 when no timestamp was ever saved or the value has another type.
            return prefs.getLong("time_put_app_user", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setUserAppTimestamp(long timestamp) {
        if (prefs == null) return;
        prefs.edit().putLong("time_put_app_user", timestamp).apply();
    }
}
