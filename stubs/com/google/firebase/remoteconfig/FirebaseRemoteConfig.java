// Stand-in for Firebase Remote Config (not served here). It keeps the real client's behaviour:
// defaults, fetch and activate, typed getters that fall back to the default and then to "" / 0.
// The fetched document is a JSON object of key -> value read from the URL in the system property
// "remote.config.url"; without that setting, or when the fetch fails, fetchAndActivate fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "remote.config.url";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final ExecutorService FETCHER = Executors.newSingleThreadExecutor();

    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    /**
     * Fetches the document off the main thread and activates it. The result is true when the
     * activated values differ from the ones active before.
     */
    public Task<Boolean> fetchAndActivate() {
        final String address = System.getProperty(URL_PROPERTY);
        return Tasks.call(FETCHER, () -> {
            if (address == null || address.trim().isEmpty()) {
                throw new IOException("No remote config address: set " + URL_PROPERTY);
            }
            Map<String, String> fetched = fetch(address);
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }

    private static Map<String, String> fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                JsonObject document = JsonParser.parseReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, String> values = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                    values.put(entry.getKey(), entry.getValue().getAsString());
                }
                return values;
            } catch (RuntimeException e) {
                throw new IOException("Remote config document is not a JSON object of values", e);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Drops the defaults and the activated values, as the real client's reset does. */
    public Task<Void> reset() {
        defaults = new HashMap<>();
        active = new HashMap<>();
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    /**
     * The active value if it is a number, else the default if it is one, else 0.
     */
    public double getDouble(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            try {
                if (value != null) {
                    return Double.parseDouble(value.trim());
                }
            } catch (NumberFormatException e) {
                // not a number: try the next source
            }
        }
        return 0;
    }
}
