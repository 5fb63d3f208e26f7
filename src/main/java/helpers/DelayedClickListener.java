package helpers;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener for actions that start other screens: clicks within 1 s of the last one that
 * ran are ignored, so one press opens one screen.
 */
public abstract class DelayedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000;

    private long lastClickTime = -1;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDelayedClick(view);
    }

    public abstract void onDelayedClick(View view);
}
