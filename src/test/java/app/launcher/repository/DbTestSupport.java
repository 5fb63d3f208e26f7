package app.launcher.repository;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.az.launcherex.data.room_sqlite.MyRoomDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import concurrent.AppExecutors;

/**
 * Runs Room's query work on one thread the tests can wait for, and resets the database between
 * tests.
 */
public class DbTestSupport {
    private static final ExecutorService ROOM_IO = Executors.newSingleThreadExecutor();

    public static void install() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                ROOM_IO.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    /** The view-model factory keeps the first test's Application, and with it that test's files. */
    public static void resetViewModelFactory() {
        try {
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void reset() {
        settle();
        if (MyRoomDatabase.instance != null) {
            MyRoomDatabase.instance.close();
            MyRoomDatabase.instance = null;
        }
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Waits for the app's background thread, Room's query thread and the main looper, a few rounds. */
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            await(new AppExecutors().getExecutor()::execute);
            await(ROOM_IO::execute);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(java.util.concurrent.Executor executor) {
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(latch::countDown);
        try {
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a DAO call on the app's background thread and returns its result. */
    public static <T> T onDb(Callable<T> call) throws Exception {
        ExecutorService one = Executors.newSingleThreadExecutor();
        try {
            Future<T> f = one.submit(call);
            return f.get(10, TimeUnit.SECONDS);
        } finally {
            one.shutdown();
        }
    }

    /** Observes forever and returns the latest value once everything settled. */
    public static <T> AtomicReference<T> observe(LiveData<T> live) {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        settle();
        return value;
    }
}
