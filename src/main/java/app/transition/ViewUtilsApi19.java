/*
 * Each of the four flags below picks, per operation, between the View's own method and the
 * ViewUtilsBase version. A flag starts true and is cleared by the first NoSuchMethodError from its
 * method, after which that operation uses the base version. The flags are static, so one failure
 * moves every instance to the fallback. The alpha flag covers getting, setting, saving and
 * clearing together, and the matrix flag covers both matrix directions.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Before Android Q the View methods exist but are hidden: each is tried, and once a device turns
 * out to lack one, that operation goes through the public-call version of {@link ViewUtilsBase}. The view's
 * own alpha is saved and cleared only where the framework keeps no transition alpha.
 */
@SuppressLint("NewApi")
public class ViewUtilsApi19 extends ViewUtilsBase {

    /**
     * While true, save and clear do nothing, because the view's own alpha is never scaled by the
     * direct setter.
     */
    private static boolean tryTransitionAlpha = true;
    private static boolean tryLeftTopRightBottom = true;
    private static boolean tryTransitionVisibility = true;
    /**
     * One flag for both directions, so a failure in either direction sends both to the parent
     * walk.
     */
    private static boolean tryTransformMatrix = true;

    @Override
    public void clearNonTransitionAlpha(View view) {
        // Only after the direct alpha path has failed is there a tag-held alpha for the base class
        // to clear.
        if (!tryTransitionAlpha) {
            super.clearNonTransitionAlpha(view);
        }
    }

    @Override
    public float getTransitionAlpha(View view) {
        if (tryTransitionAlpha) {
            try {
                // Any error other than NoSuchMethodError is not caught here and reaches the
                // caller.
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // This call still returns a value: control falls through to the base version
                // below.
                tryTransitionAlpha = false;
            }
        }
        // Reached when the flag was cleared on this call or on an earlier one.
        return super.getTransitionAlpha(view);
    }

    @Override
    public void saveNonTransitionAlpha(View view) {
        if (!tryTransitionAlpha) {
            super.saveNonTransitionAlpha(view);
        }
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (tryLeftTopRightBottom) {
            try {
                // Return before the fallback, or the base version would set the same bounds a
                // second time.
                view.setLeftTopRightBottom(left, top, right, bottom);
                return;
            } catch (NoSuchMethodError e) {
                tryLeftTopRightBottom = false;
            }
        }
        // The base version sets left, top, right and bottom one at a time.
        super.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        if (tryTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                tryTransitionAlpha = false;
            }
        }
        super.setTransitionAlpha(view, alpha);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (tryTransitionVisibility) {
            try {
                view.setTransitionVisibility(visibility);
                return;
            } catch (NoSuchMethodError e) {
                tryTransitionVisibility = false;
            }
        }
        // The base version writes the visibility bits into the view's flags by reflection.
        super.setTransitionVisibility(view, visibility);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (tryTransformMatrix) {
            try {
                view.transformMatrixToGlobal(matrix);
                return;
            } catch (NoSuchMethodError e) {
                // The same call is then retried through the base version, which builds the matrix
                // from the parent chain.
                tryTransformMatrix = false;
            }
        }
        super.transformMatrixToGlobal(view, matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (tryTransformMatrix) {
            try {
                view.transformMatrixToLocal(matrix);
                return;
            } catch (NoSuchMethodError e) {
                tryTransformMatrix = false;
            }
        }
        super.transformMatrixToLocal(view, matrix);
    }
}
