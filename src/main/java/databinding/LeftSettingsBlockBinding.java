/*
 * Binds left_settings_block's root LinearLayout to its text button and its recycler list. inflate
 * produces the view tree and hands it to bind, which resolves both children by ID and refuses to
 * build a binding if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

/**
 * View binding for layout/left_settings_block.xml.
 */
public final class LeftSettingsBlockBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView settingsButton;

    @NonNull
    public final RecyclerView settingsRecycler;

    private LeftSettingsBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsButton, @NonNull RecyclerView settingsRecycler) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.settingsRecycler = settingsRecycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeftSettingsBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeftSettingsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching picks up the parent's layout params; the
        // root is added afterwards only on request.
        View root = inflater.inflate(R.layout.left_settings_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeftSettingsBlockBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up last, so after a break it names exactly the missing
        // view. For example, with settings_button present and settings_recycler absent, the error
        // reports settings_recycler.
        int id;
        // The labeled block is a single exit for every missing child: any break skips the return
        // and lands on the exception below.
        missingId: {
            id = R.id.settings_button;
            TextView settingsButton = rootView.findViewById(id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.settings_recycler;
            RecyclerView settingsRecycler = rootView.findViewById(id);
            if (settingsRecycler == null) {
                break missingId;
            }

            return new LeftSettingsBlockBinding((LinearLayout) rootView, settingsButton, settingsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
