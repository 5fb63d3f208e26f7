/*
 * Binds fragment_shortcut_apps: a LinearLayout root with a top container, back and save buttons,
 * and two RecyclerViews. inflate builds the tree and hands it to bind. bind resolves all five
 * children, checks them in one combined test, and then builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.az.launcherex.R;

public final class FragmentShortcutAppsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final RecyclerView rvAllApps;

    @NonNull
    public final RecyclerView rvSelectedApps;

    private FragmentShortcutAppsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topContainer, @NonNull Button btnBack, @NonNull Button btnSave, @NonNull RecyclerView rvAllApps, @NonNull RecyclerView rvSelectedApps) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.rvAllApps = rvAllApps;
        this.rvSelectedApps = rvSelectedApps;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortcutAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortcutAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create matching layout params, while the explicit
        // attach below keeps attaching under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_shortcut_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortcutAppsBinding bind(@NonNull View rootView) {
        // Every lookup runs before the check, so a missing view is only reported as missing
        // somewhere in the layout. The message names the layout resource, not the ID, and finding
        // the culprit means checking each ID in the XML.
        LinearLayout topContainer = rootView.findViewById(R.id.top_container);
        Button btnBack = rootView.findViewById(R.id.btn_back);
        Button btnSave = rootView.findViewById(R.id.btn_save);
        RecyclerView rvAllApps = rootView.findViewById(R.id.rv_all_apps);
        RecyclerView rvSelectedApps = rootView.findViewById(R.id.rv_selected_apps);
        if (topContainer == null || btnBack == null || btnSave == null || rvAllApps == null || rvSelectedApps == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.fragment_shortcut_apps));
        }
        // topContainer is a separate child found by ID. The root is cast to LinearLayout only
        // after all five children exist.
        return new FragmentShortcutAppsBinding((LinearLayout) rootView, topContainer, btnBack, btnSave, rvAllApps, rvSelectedApps);
    }
}
