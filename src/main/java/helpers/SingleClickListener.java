package helpers;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that runs onSingleClick once for a double tap: a second click on the same
 * listener within 500 ms is ignored.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;

    private long lastClickTime = -1;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
