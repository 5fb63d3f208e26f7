package app.transition;

import android.view.View;
import android.view.WindowId;

/**
 * Wraps the platform WindowId of a view; two wrappers are equal when their views share a window.
 */
public class n0_2 implements o0_2 {

    public final WindowId windowId;

    public n0_2(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n0_2 && java.util.Objects.equals(((n0_2) o).windowId, windowId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(windowId);
    }
}
