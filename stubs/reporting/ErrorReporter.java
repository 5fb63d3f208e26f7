// Stand-in for the crash reporter (Firebase Crashlytics) behind the app's ErrorReporter: it only
// records what it is given, in the log and in memory.
package reporting;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public final List<Throwable> recorded = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.w("ErrorReporter", "recorded", throwable);
    }
}
