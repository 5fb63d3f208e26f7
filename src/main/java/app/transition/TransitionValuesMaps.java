package app.transition;

import android.util.SparseArray;
import android.view.View;

import app.transition.r_2;

/**
 * Holds the views of a scene and their transition values. Views are looked up by instance,
 * by id, by adapter item id and by name, so that transitions can match views across two scenes.
 */
public class TransitionValuesMaps {

    public final l0.a_2<View, r_2>
            valuesByView = new l0.a_2<>();

    /**
     * Keyed by view id, so a view in one scene can be matched to the view with the same id in
     * another.
     */
    public final SparseArray<View> viewsById = new SparseArray<>();

    public final l0.d_2<View>
            viewsByItemId = new l0.d_2<>();

    public final l0.a_2<String, View>
            viewsByName = new l0.a_2<>();

}
