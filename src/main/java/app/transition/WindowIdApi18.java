package app.transition;

import android.view.View;
import android.view.WindowId;

/**
 * Wraps the platform WindowId of a view; two wrappers are equal when their views share a window.
 */
public class WindowIdApi18 implements WindowIdImpl {

    public final WindowId windowId;

    public WindowIdApi18(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowIdApi18 && java.util.Objects.equals(((WindowIdApi18) o).windowId, windowId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(windowId);
    }
}
