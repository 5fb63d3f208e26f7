/*
 * Binds the fragment_hide_apps layout: a LinearLayout root holding cancel and save buttons, two
 * RecyclerViews and a count TextView. inflate builds the tree and calls bind. Unlike a per-ID
 * check, bind fetches all five children first and then tests them together. The root is exposed
 * twice: once through getRoot and once as layoutContainer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.az.launcherex.R;

public final class FragmentHideAppsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final RecyclerView rvHiddenApps;

    @NonNull
    public final TextView tvCount;

    private FragmentHideAppsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull LinearLayout layoutContainer, @NonNull RecyclerView rvApps, @NonNull RecyclerView rvHiddenApps, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.layoutContainer = layoutContainer;
        this.rvApps = rvApps;
        this.rvHiddenApps = rvHiddenApps;
        this.tvCount = tvCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHideAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHideAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hide_apps, parent, false);
        // addView runs only on request, so with attachToParent true a null parent fails here
        // rather than inside the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHideAppsBinding bind(@NonNull View rootView) {
        // All five lookups run before any check, and the single combined test cannot say which
        // view is absent. The error message therefore names the layout resource rather than an ID.
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        Button btnSave = rootView.findViewById(R.id.btn_save);
        RecyclerView rvApps = rootView.findViewById(R.id.rv_apps);
        RecyclerView rvHiddenApps = rootView.findViewById(R.id.rv_hidden_apps);
        TextView tvCount = rootView.findViewById(R.id.tv_count);
        if (btnCancel == null || btnSave == null || rvApps == null || rvHiddenApps == null || tvCount == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.fragment_hide_apps));
        }
        // layoutContainer is the root itself, cast the same way as rootView, so both fields refer
        // to one object. Changes made through either are seen by both.
        LinearLayout layoutContainer = (LinearLayout) rootView;
        return new FragmentHideAppsBinding((LinearLayout) rootView, btnCancel, btnSave, layoutContainer, rvApps, rvHiddenApps, tvCount);
    }
}
