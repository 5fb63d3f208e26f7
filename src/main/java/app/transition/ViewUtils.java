/*
 * Static entry points for transition code that send each view operation to a version-specific
 * helper chosen once when the class loads: ViewUtilsApi29 on Android Q and later, ViewUtilsApi19
 * otherwise. Two Property objects let animators drive a view's transition alpha and clip bounds by
 * name. The overlay and window-id factories build their wrappers directly, with no version check.
 */
package app.transition;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewUtils {

    public static final ViewUtilsBase viewUtilsImpl;

    static {
        // Runs once per process, so later calls never check the SDK level again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) viewUtilsImpl = new ViewUtilsApi29();
        else viewUtilsImpl = new ViewUtilsApi19();
    }

    /**
     * Reads and writes go through getTransitionAlpha and setTransitionAlpha, so animated values
     * take the same version-specific path as direct calls.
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

    /**
     * Uses ViewCompat for both directions; setting null removes the view's clip.
     */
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
        viewUtilsImpl.clearNonTransitionAlpha(v);
    }

    /**
     * Builds a new wrapper on each call, with no version check, unlike the helper-backed methods.
     */
    public static ViewOverlayImpl getOverlay(View view) {
        return new ViewOverlayApi18(view);
    }

    public static float getTransitionAlpha(View v) {
        return viewUtilsImpl.getTransitionAlpha(v);
    }

    public static WindowIdImpl getWindowId(View v) {
        return new WindowIdApi18(v);
    }

    public static void saveNonTransitionAlpha(View v) {
        viewUtilsImpl.saveNonTransitionAlpha(v);
    }

    /**
     * Sets all four edges in one call through the version helper.
     */
    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        viewUtilsImpl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        viewUtilsImpl.setTransitionAlpha(view, alpha);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        viewUtilsImpl.setTransitionVisibility(view, visibility);
    }

    /**
     * Both matrix methods return nothing: the result is written back into inOutMatrix, replacing
     * the caller's values.
     */
    public static void transformMatrixToGlobal(View view, Matrix inOutMatrix) {
        viewUtilsImpl.transformMatrixToGlobal(view, inOutMatrix);
    }

    public static void transformMatrixToLocal(View view, Matrix inOutMatrix) {
        viewUtilsImpl.transformMatrixToLocal(view, inOutMatrix);
    }

}
