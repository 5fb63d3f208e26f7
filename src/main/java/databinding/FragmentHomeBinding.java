/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout rather than a LinearLayout. It
 * exposes a settings control typed as a TextView, a LinearLayout header and a RecyclerView menu.
 * inflate produces the tree and bind resolves the three children in order, throwing on the first
 * that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.az.launcherex.R;

public final class FragmentHomeBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and bind requires the layout root to
     * be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSettings;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final RecyclerView rvMenu;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSettings, @NonNull LinearLayout layoutHeader, @NonNull RecyclerView rvMenu) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.layoutHeader = layoutHeader;
        this.rvMenu = rvMenu;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is created detached and is added to parent only when attachToParent is true; in
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // btnSettings is looked up as a TextView, so the view under that ID must be a TextView or
        // subclass.
        TextView btnSettings = rootView.findViewById(R.id.btnSettings);
        if (btnSettings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSettings));
        }
        LinearLayout layoutHeader = rootView.findViewById(R.id.layoutHeader);
        if (layoutHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutHeader));
        }
        RecyclerView rvMenu = rootView.findViewById(R.id.rvMenu);
        if (rvMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvMenu));
        }
        // A root that is not a ConstraintLayout fails this cast even when all three children were
        // found.
        return new FragmentHomeBinding((ConstraintLayout) rootView, btnSettings, layoutHeader, rvMenu);
    }
}
