/*
 * Builds one Volley queue with a disk cache under the app's cache directory, then passes every
 * request it is given to that queue.
 */
package request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * One Volley request queue for the whole app.
 */
public class RequestManager {
    public static volatile RequestManager instance;

    public final RequestQueue queue;

    public RequestManager(Context context) {
        // What Volley.newRequestQueue builds on every current API level: a disk cache and
        // HttpURLConnection.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        // start() launches the cache and network dispatchers; without it, added requests would
        // never be dispatched.
        queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    /**
     * Only the first call's context is used. Later calls return the same manager whatever context
     * they pass.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public <T> void add(Request<T> request) {
        queue.add(request);
    }
}
