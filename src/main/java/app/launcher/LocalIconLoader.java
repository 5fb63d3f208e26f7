/*
 * Reads the icon list from a JSON asset named by remote config and delivers it to a callback. load
 * does everything synchronously on the calling thread, in this order: it records the callback,
 * builds and encodes the file name, opens and parses the asset, then calls notifySuccess or
 * notifyError. Errors are logged before the callback is told.
 */
package app.launcher;

import android.content.Context;

import model.IconItem;

import app.config.Logger;
import app.config.AppUtils;
import app.config.ConfigStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import remote.RemoteConfig;

import callback.Callback;

public class LocalIconLoader {

    public String fileName;
    /**
     * Shared across all calls because it is static; the latest load decides who is notified.
     */
    public static Callback<List<IconItem>, Exception> callback;

    public static volatile LocalIconLoader instance;

    public LocalIconLoader() {

    }

    public static synchronized LocalIconLoader getInstance() {
        if (instance == null) {
            synchronized (LocalIconLoader.class) {
                if (instance == null) {
                    instance = new LocalIconLoader();
                }
            }
        }
        return instance;
    }

    public void load(Context context, Callback<List<IconItem>, Exception> cb) {
        callback = cb;
        // The stored, unencoded name is what error logs show; for example, a config value "i"
        // gives "i.json".
        fileName = RemoteConfig.getInstance().getString("all_ico") + ".json";
        final String encodedFileName = AppUtils.getInstance().urlEncode(fileName);
        try {
            // Asset lookup uses the encoded name, so the file in assets must match it exactly.
            final InputStream is = context.getAssets().open(encodedFileName);
            List<IconItem> list = ConfigStore.getInstance().readIconLinksFromStream(is);
            notifySuccess(list);
        } catch (IOException e) {
            // Exceptions other than IOException from opening or parsing are not caught and
            // propagate out of load.
            notifyError(e);
        }
    }

    public final void notifyError(Exception e) {
        // A null exception is dropped without logging or notifying.
        if (e == null) {
            return;
        }
        Logger.getInstance().reportError(e + "_" + fileName);
        if (callback != null) {
            callback.onError(e);
        }
    }

    public final void notifySuccess(List<IconItem> response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
