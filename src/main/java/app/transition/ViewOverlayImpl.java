/*
 * Minimal overlay contract: add or remove a drawable drawn over a view.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public interface ViewOverlayImpl {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
