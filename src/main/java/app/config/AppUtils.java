/*
 * Holds one lazily created shared instance of general helpers: string checks, URL encoding, accent
 * stripping, feedback text assembly, toasts, fetch-error handling and analytics logging. Most
 * helpers return an empty string or do nothing for a null Context or blank text instead of
 * throwing. isNotBlank is the common test used here and by the other classes in this package.
 * Failures go to Logger, either through logMessage or through reportError, which forwards to
 * ErrorReporter.
 */
package app.config;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.Normalizer;

public class AppUtils {
    public static volatile AppUtils instance;

    /**
     * Creates the instance on the first call, and every later caller gets that same object.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a feedback body from leading blank lines and a dashed separator, then the given
     * content, the device model and manufacturer, the OS release, a string resource and the app
     * version. A null context yields an empty string.
     */
    public String buildFeedbackText(Context context, String content) {
        if (context == null) {
            return "";
        }
        String feedback = "";
        try {
            feedback = " "
                    + "\n \n \n \n \n \n \n \n\n --------------------"
                    + " \n" + content;
            feedback += " Android Device: " + Build.MODEL + " (" + Build.MANUFACTURER + ")"
                    + "\n";
            feedback += " Android Version: " + Build.VERSION.RELEASE + "\n";
            feedback += context.getString(2131951645) + getAppVersion();
        } catch (Exception ex) {
            // Any failure drops the whole text and returns empty rather than a partial body.
            Logger.getInstance().logMessage("generateSignature " + ex.getMessage());
            return "";
        }
        return feedback;
    }

    /**
     * Form-encodes the whole string as UTF-8, so a space becomes + and a slash becomes %2F; for
     * example "a b/c" gives "a+b%2Fc". Blank input returns empty.
     */
    public String urlEncode(String url) {
        if (!AppUtils.getInstance().isNotBlank(url)) {
            return "";
        }

        String urlEncoded = url;

        try {
            urlEncoded = URLEncoder.encode(url, "UTF-8");

        } catch (UnsupportedEncodingException error) {

        }

        // If encoding throws, the input is returned unchanged.
        return urlEncoded;
    }

    public String encodeUrl(String url) {
        String result;
        if (!isNotBlank(url)) {
            return "";
        }
        try {
            URL urlAddress = new URL(url);
            result = urlAddress.getProtocol()
                    + "://"
                    + urlAddress.getAuthority()
                    + URLEncoder
                    .encode(urlAddress.getPath(), "UTF-8")
                    .replace("%2F", "/")
                    .replace("+", "%20")
                    + (urlAddress.getQuery() != null ? "?" + urlAddress.getQuery() : "")
                    + (urlAddress.getRef() != null ? "#" + urlAddress.getRef() : "");
        } catch (UnsupportedEncodingException | MalformedURLException error) {
            // A malformed URL is reported and returned unchanged.
            Logger.getInstance().reportError(error.getMessage());
            result = url;
        }
        return result;
    }

    public String nullToEmpty(String value) {
        // Blank but non-null values such as "  " are also replaced by an empty string, not only
        // null.
        return isNotBlank(value) ? value : "";
    }

    public String getAppVersion() {
        return "1.0.4(4)";
    }

    /**
     * Only a task that carries an exception leads to a toast and a report; a null task or one
     * without an exception does nothing.
     */
    public void handleFetchResult(Context context, Task<Boolean> result) {
        if (context == null) {
            return;
        }
        if (result != null && result.getException() != null) {
            handleFetchError(context, result.getException());
        }
    }

    public void handleFetchError(Context context, Exception error) {
        if (context == null){
            return;
        }
        // An error without a message is ignored entirely, with no toast and no report.
        if (error != null && isNotBlank(error.getMessage())) {
            String message = context.getResources().getString(2131951916);
            showToast(context, message);
            Logger.getInstance().reportError("Fetch failed:" + error.getMessage());
        }
    }

    public boolean isNotBlank(String value) {
        // Whitespace-only strings count as blank because the value is trimmed before the emptiness
        // test.
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Logs three analytics events that share one bundle, in which every parameter is set to the
     * same name.
     */
    public void logItemSelected(Context context, String name) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.CONTENT, name);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, name);
        params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        // Blank messages show nothing.
        if (isNotBlank(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * NFD decomposition splits accented letters into a base letter plus combining marks, and the
     * regex then removes the marks. Đ and đ have no decomposition, so they are mapped by hand. For
     * example "Đà Nẵng" becomes "Da Nang". If normalization throws, the result stays empty.
     */
    public String stripAccents(String string) {
        String result = "";
        try {
            result = Normalizer.normalize(string, Normalizer.Form.NFD)
                    .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "")
                    .replace("Đ", "D")
                    .replace("đ", "d");
        } catch (Exception e) {
            Logger.getInstance().logMessage(" stripAccents" + e.getMessage());
        }
        return result;
    }
}
