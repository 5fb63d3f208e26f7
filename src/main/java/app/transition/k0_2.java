package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * Android Q and later: every operation is a public View method. The framework keeps the
 * transition alpha apart from the view's alpha, so nothing needs saving or clearing.
 */
public class k0_2 extends l0_2 {

    @Override
    public void a(View view) {
    }

    @Override
    public float b(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void c(View view) {
    }

    @Override
    public void d(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void e(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void f(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void g(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void h(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
