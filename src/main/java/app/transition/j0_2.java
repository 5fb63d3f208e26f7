package app.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Before Android Q the View methods exist but are hidden: each is tried, and once a device turns
 * out to lack one, that operation goes through the public-call version of {@link l0_2}. The view's
 * own alpha is saved and cleared only where the framework keeps no transition alpha.
 */
@SuppressLint("NewApi")
public class j0_2 extends l0_2 {

    private static boolean tryTransitionAlpha = true;
    private static boolean tryLeftTopRightBottom = true;
    private static boolean tryTransitionVisibility = true;
    private static boolean tryTransformMatrix = true;

    @Override
    public void a(View view) {
        if (!tryTransitionAlpha) {
            super.a(view);
        }
    }

    @Override
    public float b(View view) {
        if (tryTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                tryTransitionAlpha = false;
            }
        }
        return super.b(view);
    }

    @Override
    public void c(View view) {
        if (!tryTransitionAlpha) {
            super.c(view);
        }
    }

    @Override
    public void d(View view, int left, int top, int right, int bottom) {
        if (tryLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
                return;
            } catch (NoSuchMethodError e) {
                tryLeftTopRightBottom = false;
            }
        }
        super.d(view, left, top, right, bottom);
    }

    @Override
    public void e(View view, float alpha) {
        if (tryTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                tryTransitionAlpha = false;
            }
        }
        super.e(view, alpha);
    }

    @Override
    public void f(View view, int visibility) {
        if (tryTransitionVisibility) {
            try {
                view.setTransitionVisibility(visibility);
                return;
            } catch (NoSuchMethodError e) {
                tryTransitionVisibility = false;
            }
        }
        super.f(view, visibility);
    }

    @Override
    public void g(View view, Matrix matrix) {
        if (tryTransformMatrix) {
            try {
                view.transformMatrixToGlobal(matrix);
                return;
            } catch (NoSuchMethodError e) {
                tryTransformMatrix = false;
            }
        }
        super.g(view, matrix);
    }

    @Override
    public void h(View view, Matrix matrix) {
        if (tryTransformMatrix) {
            try {
                view.transformMatrixToLocal(matrix);
                return;
            } catch (NoSuchMethodError e) {
                tryTransformMatrix = false;
            }
        }
        super.h(view, matrix);
    }
}
