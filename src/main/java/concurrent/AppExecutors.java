package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: one shared background thread, so database writes run in the order they
 * were queued, and the main thread.
 */
public class AppExecutors {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public Executor getExecutor() {
        return BACKGROUND;
    }

    public Executor getMainThread() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
