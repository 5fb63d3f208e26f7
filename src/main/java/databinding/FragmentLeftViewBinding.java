/*
 * Binds fragment_left_view: a LinearLayout root with a RecyclerView and an included settings block
 * that gets its own nested binding. bind uses a labelled block. Each step records the ID it is
 * about to look up, so one shared throw statement can name whichever lookup failed. inflate just
 * creates the tree and delegates to bind.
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
 * View binding for layout/fragment_left_view.xml.
 */
public final class FragmentLeftViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView appRecycler;

    @NonNull
    public final LeftSettingsBlockBinding settingsBlock;

    private FragmentLeftViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appRecycler, @NonNull LeftSettingsBlockBinding settingsBlock) {
        this.rootView = rootView;
        this.appRecycler = appRecycler;
        this.settingsBlock = settingsBlock;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLeftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_left_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLeftViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it is the ID that was not found.
        int id;
        missingId: {
            id = R.id.app_recycler;
            RecyclerView appRecycler = rootView.findViewById(id);
            if (appRecycler == null) {
                // Jumps past the return to the shared throw below, with id still set to
                // R.id.app_recycler.
                break missingId;
            }

            id = R.id.settings_block;
            View settingsBlockView = rootView.findViewById(id);
            if (settingsBlockView == null) {
                break missingId;
            }
            // The included view is handed to LeftSettingsBlockBinding.bind. Nothing here catches
            // an exception from that call, so it propagates to the caller unchanged.
            LeftSettingsBlockBinding settingsBlock = LeftSettingsBlockBinding.bind(settingsBlockView);

            return new FragmentLeftViewBinding((LinearLayout) rootView, appRecycler, settingsBlock);
        }
        // Only reached by a break. For example, a missing settings_block leaves id at
        // R.id.settings_block, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
