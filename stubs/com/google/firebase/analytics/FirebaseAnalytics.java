// Stand-in for Firebase Analytics: an analytics service is not rebuilt; it writes the events it
// is given to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Events only go to logcat under this tag, whereas Firebase Analytics queues them and
        // uploads them.
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static class Event {
        public static final String SELECT_ITEM = "select_item";
        public static final String VIEW_ITEM = "view_item";
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT = "content";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
        public static final String ITEM_ID = "item_id";
    }
}
