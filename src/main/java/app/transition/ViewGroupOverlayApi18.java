package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Adapts the platform overlay of one view group: drawables as for any view, plus child views.
 */
public class ViewGroupOverlayApi18 extends ViewOverlayApi18 implements ViewGroupOverlayImpl {

    public ViewGroupOverlayApi18(ViewGroup group) {
        super(group);
    }

    @Override
    public void add(View view) {
        ((ViewGroupOverlay) overlay).add(view);
    }

    @Override
    public void remove(View view) {
        ((ViewGroupOverlay) overlay).remove(view);
    }
}
