/*
 * Runs ViewUtils and ViewGroupUtils helpers on views attached to a Robolectric activity and checks
 * each effect against plain View state. The checks cover transition alpha apart from alpha, clip
 * bounds, frame setting, transition visibility, window ids, the global/local matrix round trip,
 * overlays and layout suppression. The test expects ViewUtilsApi29 to be the implementation
 * chosen.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void viewUtilsActOnAttachedViews() {
        // setup() drives the activity through its lifecycle, so its window exists for the
        // window-id and matrix checks.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        activity.setContentView(parent);
        View other = new View(activity);
        ((ViewGroup) parent.getParent()).addView(other);
        assertTrue(ViewUtils.viewUtilsImpl instanceof ViewUtilsApi29);

        // Transition alpha is kept apart from the view's own alpha.
        child.setAlpha(0.5f);
        ViewUtils.TRANSLATION_ALPHA.set(child, 0.25f);
        assertEquals(0.25f, ViewUtils.TRANSLATION_ALPHA.get(child), 0f);
        assertEquals(0.5f, child.getAlpha(), 0f);

        Rect clip = new Rect(1, 2, 30, 40);
        ViewUtils.CLIP_BOUNDS.set(child, clip);
        assertEquals(clip, ViewUtils.CLIP_BOUNDS.get(child));

        // The parent frame is set first; the child's coordinates are relative to it.
        ViewUtils.setLeftTopRightBottom(parent, 10, 20, 110, 220);
        ViewUtils.setLeftTopRightBottom(child, 5, 7, 55, 57);
        assertEquals(new Rect(5, 7, 55, 57),
                new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));

        ViewUtils.setTransitionVisibility(child, View.INVISIBLE);
        assertEquals(View.INVISIBLE, child.getVisibility());

        // Both views sit in the activity's window: equal ids; a detached view is in none.
        assertEquals(ViewUtils.getWindowId(child), ViewUtils.getWindowId(other));
        assertNotNull(((WindowIdApi18) ViewUtils.getWindowId(child)).windowId);
        assertNotEquals(ViewUtils.getWindowId(child), ViewUtils.getWindowId(new View(activity)));

        // To global and back to local is the identity; the global map moves by the offsets.
        parent.scrollTo(3, 4);
        Matrix global = new Matrix();
        ViewUtils.transformMatrixToGlobal(child, global);
        float[] point = {0, 0};
        global.mapPoints(point);
        float[] parentOrigin = {0, 0};
        Matrix parentGlobal = new Matrix();
        ViewUtils.transformMatrixToGlobal(parent, parentGlobal);
        parentGlobal.mapPoints(parentOrigin);
        assertEquals(parentOrigin[0] + 5 - 3, point[0], 0.01f);
        assertEquals(parentOrigin[1] + 7 - 4, point[1], 0.01f);
        // Applying the local transform to the global matrix undoes it, leaving the identity.
        ViewUtils.transformMatrixToLocal(child, global);
        assertTrue(global.isIdentity());

        ColorDrawable drawable = new ColorDrawable();
        // Adding a drawable to a view overlay sets its callback, and removing it clears the
        // callback again.
        ViewUtils.getOverlay(child).add(drawable);
        assertNotNull(drawable.getCallback());
        ViewUtils.getOverlay(child).remove(drawable);
        assertEquals(null, drawable.getCallback());
        View overlayChild = new View(activity);
        // The ViewGroup overlay takes views: adding one gives it a parent, and removing it clears
        // that parent.
        ViewGroupUtils.createOverlay(parent).add(overlayChild);
        assertNotNull(overlayChild.getParent());
        ViewGroupUtils.createOverlay(parent).remove(overlayChild);
        assertEquals(null, overlayChild.getParent());

        ViewGroupUtils.suppressLayout(parent, true);
        assertTrue(parent.isLayoutSuppressed());
        ViewGroupUtils.suppressLayout(parent, false);
        assertFalse(parent.isLayoutSuppressed());
    }
}
