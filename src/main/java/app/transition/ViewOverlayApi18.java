/*
 * Adapts a view's platform ViewOverlay to ViewOverlayImpl, passing each drawable add and remove
 * straight to it.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayApi18 implements ViewOverlayImpl {

    public final ViewOverlay overlay;

    public ViewOverlayApi18(View view) {
        // Fetched once in the constructor and reused by both methods.
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }

}
