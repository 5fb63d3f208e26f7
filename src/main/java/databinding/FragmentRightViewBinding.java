/*
 * Binds fragment_right_view: a LinearLayout root holding two RecyclerViews. bind looks them up
 * inside a labelled block, updating a shared id before each lookup, and breaks out to a single
 * throw when one is absent. inflate creates the tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

/**
 * View binding for layout/fragment_right_view.xml.
 */
public final class FragmentRightViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recentAppsRecycler;

    @NonNull
    public final RecyclerView allAppsRecycler;

    private FragmentRightViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recentAppsRecycler, @NonNull RecyclerView allAppsRecycler) {
        this.rootView = rootView;
        this.recentAppsRecycler = recentAppsRecycler;
        this.allAppsRecycler = allAppsRecycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. addView runs afterwards only when attachToParent is true, so
        // that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_right_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRightViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // recent_apps_recycler is looked up first; if it is missing, all_apps_recycler is
            // never looked up and the error names only the first ID.
            id = R.id.recent_apps_recycler;
            RecyclerView recentAppsRecycler = rootView.findViewById(id);
            if (recentAppsRecycler == null) {
                break missingId;
            }

            id = R.id.all_apps_recycler;
            RecyclerView allAppsRecycler = rootView.findViewById(id);
            if (allAppsRecycler == null) {
                break missingId;
            }

            // Normal exit from the block. The root must be a LinearLayout or this cast throws.
            return new FragmentRightViewBinding((LinearLayout) rootView, recentAppsRecycler, allAppsRecycler);
        }
        // The ID in the message is whatever id held at the break, which is always the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
