package app.transition;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;
import app.transition.j0_2;
import app.transition.k0_2;
import app.transition.l0_2;
import app.transition.n0_2;
import app.transition.o0_2;

public class ViewUtils {

    public static final l0_2 viewUtilsImpl;

    static {
        // The implementation is chosen once, at class load: API 29 and later get one, every older
        // version gets the other.
        if (Build.VERSION.SDK_INT >= 29) viewUtilsImpl = new k0_2();
        else viewUtilsImpl = new j0_2();
    }

    /**
     * Animatable property that reads and writes the transition alpha through the implementation,
     * not the view's ordinary alpha.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class,
            "translationAlpha") {
        @Override
        public Float get(View view) {
            return ViewUtils.getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            ViewUtils.setTransitionAlpha(view, alpha);
        }
    };

    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class,
            "clipBounds") {
        @Override
        public Rect get(View view) {
            return ViewCompat.getClipBounds(view);
        }

        @Override
        public void set(View view, Rect clipBounds) {
            ViewCompat.setClipBounds(view, clipBounds);
        }
    };

    public static void clearNonTransitionAlpha(View v) {
        viewUtilsImpl.a(v);
    }

    /**
     * Builds a fresh wrapper on every call; the overlay itself comes from the view.
     */
    public static ViewOverlayImpl getOverlay(View view) {
        return new ViewOverlayApi18(view);
    }

    public static float getTransitionAlpha(View v) {
        return viewUtilsImpl.b(v);
    }

    public static o0_2 getWindowId(View v) {
        return new n0_2(v);
    }

    public static void saveNonTransitionAlpha(View v) {
        viewUtilsImpl.c(v);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        viewUtilsImpl.d(v, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        viewUtilsImpl.e(view, alpha);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        viewUtilsImpl.f(view, visibility);
    }

    public static void transformMatrixToGlobal(View view, Matrix inOutMatrix) {
        viewUtilsImpl.g(view, inOutMatrix);
    }

    public static void transformMatrixToLocal(View view, Matrix inOutMatrix) {
        viewUtilsImpl.h(view, inOutMatrix);
    }

}
