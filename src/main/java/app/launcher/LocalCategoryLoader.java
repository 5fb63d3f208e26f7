/*
 * Loads the category list from a JSON file bundled in the app's assets and hands the parsed list
 * to a caller-supplied callback. The file's base name comes from remote config. load runs
 * synchronously on the caller's thread: it stores the callback, opens the asset, parses it through
 * the config store and reports either the list or the I/O error, logging errors together with the
 * file name.
 */
package app.launcher;

import android.content.Context;

import app.config.Logger;
import app.config.AppUtils;
import app.config.ConfigStore;

import model.CategoryRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import remote.RemoteConfig;

import callback.Callback;

public class LocalCategoryLoader {
    public String fileName;
    /**
     * Static, so each load call replaces the callback for every user of this class.
     */
    public static Callback<List<CategoryRecord>, Exception> callback;

    public static volatile LocalCategoryLoader instance;

    public LocalCategoryLoader() {

    }

    public static synchronized LocalCategoryLoader getInstance() {
        if (instance == null) {
            synchronized (LocalCategoryLoader.class) {
                if (instance == null) {
                    instance = new LocalCategoryLoader();
                }
            }
        }
        return instance;
    }

    public void load(Context context, Callback<List<CategoryRecord>, Exception> cb) {
        callback = cb;
        // A config value "x" gives "x.json". The same list-name key drives RemoteCategoryLoader.
        fileName = RemoteConfig.getInstance().getString("ct_ico_all") + ".json";
        final String encodedFileName = AppUtils.getInstance().urlEncode(fileName);
        try {
            // The asset is opened under the URL-encoded name, so the bundled file must be stored
            // under that encoded form.
            final InputStream is = context.getAssets().open(encodedFileName);
            List<CategoryRecord> list = ConfigStore.getInstance().readCategoriesFromStream(is);
            notifySuccess(list);
        } catch (IOException e) {
            notifyError(e);
        }
    }

    public final void notifyError(Exception e) {
        if (e == null) {
            return;
        }
        // The log line joins the exception text and the unencoded file name with "_".
        Logger.getInstance().reportError(e + "_" + fileName);
        if (callback != null) {
            callback.onError(e);
        }
    }

    public final void notifySuccess(List<CategoryRecord> response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
