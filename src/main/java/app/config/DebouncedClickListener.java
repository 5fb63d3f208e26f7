package app.config;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click on the same listener within 500 ms, so a double tap
 * runs its action once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;

    private long lastClickTime = -1;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
