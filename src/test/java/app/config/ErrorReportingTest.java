/*
 * Makes one remote config fetch fail by clearing its address, then feeds the finished task to
 * AppUtils.handleFetchResult. It checks both the toast and the recorded report that the handler
 * produces.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import reporting.ErrorReporter;

/** A failed fetch shows the error toast and its report reaches the crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportingTest {
    @Test
    public void failedFetchShowsToastAndReports() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY);
        Task<Boolean> task = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Polls up to 500 times at 10 ms each, about 5 s in all, for the fetch to finish.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        // Counting the earlier reports first lets the test check for exactly one new report.
        int reported = ErrorReporter.getInstance().recorded.size();

        AppUtils.getInstance().handleFetchResult(context, task);
        // Runs whatever the handler posted to the main thread before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is compared with the app string that has this resource id.
        assertEquals(context.getString(2131951916), ShadowToast.getTextOfLatestToast());
        assertEquals(reported + 1, ErrorReporter.getInstance().recorded.size());
        Throwable last = ErrorReporter.getInstance().recorded.get(reported);
        assertTrue(last.getMessage().startsWith("Fetch failed:No remote config address"));
    }
}
