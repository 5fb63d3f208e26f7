/*
 * Sends a batch of JSON strings as documents to a remote document-insert endpoint and reports the
 * parsed reply to a caller callback. The endpoint URL, API key and target collection, database and
 * data source all come from remote config. upload builds headers and a Gson-serialized body,
 * queues an ObjectPostRequest on the shared RequestManager and returns at once. The request later
 * calls onResponse or onError, which route through notifySuccess or notifyError. The callback is
 * static, so the most recent upload call decides who hears about every pending request.
 */
package app.launcher;

import android.content.Context;

import com.google.gson.Gson;

import app.config.Logger;
import app.config.AppUtils;

import model.MongoRequest;
import model.MongoResponse;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import remote.RemoteConfig;

import network.NetworkError;

import callback.Callback;

import request.ObjectPostRequest;
import request.RequestManager;

public class MongoAppUploader {

    public String fileName;
    public static Callback<MongoResponse, Exception> callback;

    public static volatile MongoAppUploader instance;

    public MongoAppUploader() {

    }

    public static synchronized MongoAppUploader getInstance() {
        if (instance == null) {
            synchronized (MongoAppUploader.class) {
                if (instance == null) {
                    instance = new MongoAppUploader();
                }
            }
        }
        return instance;
    }

    /**
     * A null parsed body is reported as an error rather than as a successful empty result.
     */
    private void onResponse(MongoResponse response) {
        if (response != null) {
            notifySuccess(response);
        } else {
            notifyError(new Exception("EMPTY FILE:"));
        }
    }

    private void onError(NetworkError error) {
        // The message starts from fileName, and the cause's message is added after "||" only when
        // the cause exists and its text is not blank.
        String message = fileName;
        if (error.getCause() != null && AppUtils.getInstance().isNotBlank(error.getCause().getMessage())) {
            message += "||" + error.getCause().getMessage();
        }
        notifyError(new Exception(message));
    }

    public void upload(Context context, Callback<MongoResponse, Exception> cb, String... jsonDocuments) {
        // The callback is replaced before the null check, so a null varargs array still overrides
        // the previous callback, yet sends nothing and invokes nothing.
        callback = cb;
        if (jsonDocuments == null) {
            return;
        }
        final String baseUrl = RemoteConfig.getInstance().getString("sv_mongo_db");
        final String action = RemoteConfig.getInstance().getString("insert_many");
        final String apiKey = RemoteConfig.getInstance().getString("mongo_key");
        final String collectionName = RemoteConfig.getInstance().getString("collection_p1");
        final String dbName = RemoteConfig.getInstance().getString("database_p1");
        final String dsName = RemoteConfig.getInstance().getString("data_source_p1");
        // The two parts are joined as they are: base "a/" and action "b" give "a/b". No separator
        // is inserted.
        final String endpoint = baseUrl + action;


        // IdentityHashMap compares keys by reference; the three literal keys are distinct, so each
        // header is kept.
        IdentityHashMap<String, String> requestHeaders = new IdentityHashMap<>();
        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("Access-Control-Request-Headers", "*");
        requestHeaders.put("api-key", apiKey);

        List<MongoRequest.MongoDocument> documents = new ArrayList<>();
        // Each string becomes one document, in argument order; an empty array still sends a
        // request with an empty document list.
        for (String s : jsonDocuments) {
            documents.add(new MongoRequest.MongoDocument(s));
        }
        final MongoRequest requestBody = new MongoRequest();
        requestBody.collection = collectionName;
        requestBody.database = dbName;
        requestBody.dataSource = dsName;
        requestBody.documents = documents;

        ObjectPostRequest<MongoResponse> request = new ObjectPostRequest<>(
                endpoint, MongoResponse.class, requestHeaders,
                new Gson().toJson(requestBody),
                this::onResponse,
                this::onError);
        // The request is only queued here; the outcome arrives later through onResponse or
        // onError, after upload has returned.
        RequestManager.getInstance(context.getApplicationContext()).add(request);
    }

    public final void notifyError(Exception e) {
        if (e == null) {
            return;
        }
        Logger.getInstance().reportError(e + "_" + fileName);
        if (callback != null) {
            callback.onError(e);
        }
    }


    public final void notifySuccess(MongoResponse response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
