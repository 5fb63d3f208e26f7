package app.transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;


/**
 * Holds the views of a scene and their transition values. Views are looked up by instance,
 * by id, by adapter item id and by name, so that transitions can match views across two scenes.
 */
public class TransitionValuesMaps {

    public final ArrayMap<View, TransitionValues>
            valuesByView = new ArrayMap<>();

    /**
     * Keyed by view id, so a view in one scene can be matched to the view with the same id in
     * another.
     */
    public final SparseArray<View> viewsById = new SparseArray<>();

    public final LongSparseArray<View>
            viewsByItemId = new LongSparseArray<>();

    public final ArrayMap<String, View>
            viewsByName = new ArrayMap<>();

}
