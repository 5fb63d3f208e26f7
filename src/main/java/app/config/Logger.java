/*
 * Sends error text to ErrorReporter through one lazily created shared instance. logMessage accepts
 * a message but does nothing with it, so only reportError leaves a record.
 */
package app.config;

import android.os.Build;

import reporting.ErrorReporter;

public class Logger {
    public static volatile Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public void logMessage(String message) {
    }

    public void reportError(String error) {
        if (AppUtils.getInstance().isNotBlank(error)) {
            // Each report is tagged with a fixed debug marker and the device model.
            String errorFormat = error + "--BuildConfig.DEBUG:false--" + Build.MODEL;
            ErrorReporter.getInstance().recordException(new Exception(errorFormat));
        }
    }
}
