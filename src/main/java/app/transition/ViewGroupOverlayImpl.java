/*
 * Extends the drawable overlay contract so whole views can be added and removed.
 */
package app.transition;

import android.view.View;

public interface ViewGroupOverlayImpl extends ViewOverlayImpl {

    void add(View view);

    void remove(View view);

}
