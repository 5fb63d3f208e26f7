package app.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;


public class ViewGroupUtils {

    // Cleared once suppressLayout turns out to be missing on this device
    public static boolean suppressLayoutSupported = true;

    /**
     * Returns a new wrapper on every call.
     */
    public static ViewGroupOverlayImpl createOverlay(ViewGroup group) {
        return new ViewGroupOverlayApi18(group);
    }

    @SuppressLint("NewApi") // Checking for available NoSuchMethodError
    public static void suppressLayoutLegacy(ViewGroup group, boolean suppress) {
        // Once the method is known to be missing, the call is skipped rather than thrown and
        // caught on every request.
        if (suppressLayoutSupported) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // Stays false for the rest of the process; nothing sets it back to true.
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Calls {@link ViewGroup#suppressLayout(boolean)} directly on Android Q and later; on older
     * versions the call goes through {@link #suppressLayoutLegacy(ViewGroup, boolean)}.
     */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else {
            suppressLayoutLegacy(group, suppress);
        }
    }

}
