/*
 * Downloads a list of app categories as JSON from a remote server and passes the parsed list to a
 * callback. load assembles the URL from the caller's base address and three remote-config values,
 * queues a ListRequest on the shared RequestManager and returns. The request's response or error
 * handler then goes through notifySuccess or notifyError. An empty response and a network failure
 * are both reported as errors and logged with the file name.
 */
package app.launcher;

import android.content.Context;

import json.ProAppCategory;

import app.config.Logger;
import app.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import remote.RemoteConfig;

import network.NetworkError;

import callback.Callback;

import request.ListRequest;
import request.RequestManager;

public class ProAppsLoader {

    public String fileName;
    /**
     * Static and overwritten by each load, so responses to earlier requests still in flight reach
     * the newest callback.
     */
    public static Callback<List<ProAppCategory>, Exception> callback;

    public static volatile ProAppsLoader instance;

    public ProAppsLoader() {

    }

    public static synchronized ProAppsLoader getInstance() {
        if (instance == null) {
            synchronized (ProAppsLoader.class) {
                if (instance == null) {
                    instance = new ProAppsLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A null list from the request is turned into an "EMPTY FILE:" error carrying the encoded file
     * name.
     */
    private void onResponse(String encodedFileName, ArrayList list) {
        if(list!=null) {
            notifySuccess(list);
        } else {
            notifyError(new Exception("EMPTY FILE:" + encodedFileName));
        }
    }

    private void onError(NetworkError error) {
        // Uses the unencoded fileName; the cause's message is appended after "||" only when it is
        // present and not blank.
        String message = fileName;
        if (error.getCause() != null && AppUtils.getInstance().isNotBlank(error.getCause().getMessage())) {
            message += "||" + error.getCause().getMessage();
        }
        notifyError(new Exception(message));
    }

    /**
     * The url argument is the base address only; the folder and file name from config are appended
     * after encoding it.
     */
    public void load(Context context, String url, Callback<List<ProAppCategory>, Exception> cb){
        callback = cb;
        final String pathPrefix = RemoteConfig.getInstance().getString("icgi20221029");
        final String listName = RemoteConfig.getInstance().getString("pro_apps_p1");
        final String folder = RemoteConfig.getInstance().getString("main");
        // The list name from config plus ".json"; for example, "p" becomes "p.json". This value is
        // kept in the field for logging.
        fileName = listName + ".json";
        final String encodedFileName = AppUtils.getInstance().urlEncode(fileName);
        // Full URL: encoded base + path prefix + folder + file name.
        url = AppUtils.getInstance().encodeUrl(url) + pathPrefix + folder + encodedFileName;
        // The lambda captures encodedFileName so that an empty-response error can name the
        // requested file.
        final ListRequest<ProAppCategory> request = new ListRequest<>(
                url, ProAppCategory.class,
                list -> ProAppsLoader.this.onResponse(encodedFileName, list),
                ProAppsLoader.this::onError);
        // The request is asynchronous; load returns before any callback runs.
        RequestManager.getInstance(context.getApplicationContext()).add(request);
    }

    public final void notifyError(Exception e){
        if(e==null){
            return;
        }
        Logger.getInstance().reportError(e + "_" + fileName);
        if(callback!=null){
            callback.onError(e);
        }
    }


    public final void notifySuccess(List<ProAppCategory> response){
        if(callback!=null){
            callback.onSuccess(response);
        }
    }
}
