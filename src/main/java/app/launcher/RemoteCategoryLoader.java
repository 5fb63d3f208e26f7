/*
 * Fetches the category list over the network and delivers it to a caller's callback. load reads
 * three remote-config values, joins them with the encoded base URL into the request address and
 * queues a ListRequest. The request's handlers then either pass a non-null list to notifySuccess
 * or build an error for notifyError, which logs it before notifying. The list-name key is the same
 * one LocalCategoryLoader uses for its bundled asset, so both loaders look for the same file name.
 */
package app.launcher;

import android.content.Context;

import app.config.Logger;
import app.config.AppUtils;

import model.CategoryRecord;

import java.util.ArrayList;
import java.util.List;

import remote.RemoteConfig;

import network.NetworkError;

import callback.Callback;

import request.ListRequest;
import request.RequestManager;

public class RemoteCategoryLoader {

    public String fileName;
    /**
     * One static callback serves every call; each load replaces it, including for requests already
     * queued.
     */
    public static Callback<List<CategoryRecord>, Exception> callback;

    public static volatile RemoteCategoryLoader instance;

    public RemoteCategoryLoader() {

    }

    public static synchronized RemoteCategoryLoader getInstance() {
        if (instance == null) {
            synchronized (RemoteCategoryLoader.class) {
                if (instance == null) {
                    instance = new RemoteCategoryLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A null list becomes an error whose message ends with the encoded file name.
     */
    private void onResponse(String encodedFileName, ArrayList list) {
        if (list != null) {
            notifySuccess(list);
        } else {
            notifyError(new Exception("EMPTY FILE:" + encodedFileName));
        }
    }

    private void onError(NetworkError error) {
        // The error text is fileName, followed by "||" and the cause's message when that message
        // exists and is not blank.
        String message = fileName;
        if (error.getCause() != null && AppUtils.getInstance().isNotBlank(error.getCause().getMessage())) {
            message += "||" + error.getCause().getMessage();
        }
        notifyError(new Exception(message));
    }

    /**
     * The url argument is only the base; it is encoded and then extended into the full request
     * URL.
     */
    public void load(Context context, String url, Callback<List<CategoryRecord>, Exception> cb) {
        callback = cb;
        final String pathPrefix = RemoteConfig.getInstance().getString("icgi20221029");
        final String listName = RemoteConfig.getInstance().getString("ct_ico_all");
        final String folder = RemoteConfig.getInstance().getString("main");
        // For example, a config value "c" gives "c.json". It is stored before the request so that
        // error handlers can include it.
        fileName = listName + ".json";
        final String encodedFileName = AppUtils.getInstance().urlEncode(fileName);
        // Full URL: encoded base + path prefix + folder + file name.
        url = AppUtils.getInstance().encodeUrl(url) + pathPrefix + folder + encodedFileName;
        // The response lambda captures the encoded name for the empty-file message.
        final ListRequest<CategoryRecord> request = new ListRequest<>(
                url, CategoryRecord.class,
                list -> RemoteCategoryLoader.this.onResponse(encodedFileName, list),
                RemoteCategoryLoader.this::onError);
        // The request is queued on the shared request manager; results come back later through
        // onResponse or onError.
        RequestManager.getInstance(context.getApplicationContext()).add(request);
    }

    public final void notifyError(Exception e) {
        if (e == null) {
            return;
        }
        // Errors are logged before the callback is told, and logged even when no callback is set.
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
