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

/**
 * View binding of fragment_shortcut_apps, under the short field names its caller uses: b the top
 * container, c the back button, d the save button, e the all-apps grid, f the selected-apps grid.
 */
public final class FragmentShortcutAppsBinding {
    @NonNull
    private final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final Button c;

    @NonNull
    public final Button d;

    @NonNull
    public final RecyclerView e;

    @NonNull
    public final RecyclerView f;

    private FragmentShortcutAppsBinding(@NonNull LinearLayout a, @NonNull LinearLayout b, @NonNull Button c, @NonNull Button d, @NonNull RecyclerView e, @NonNull RecyclerView f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @NonNull
    public LinearLayout getRoot() {
        return a;
    }

    @NonNull
    public static FragmentShortcutAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortcutAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shortcut_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortcutAppsBinding bind(@NonNull View rootView) {
        LinearLayout b = rootView.findViewById(R.id.top_container);
        Button c = rootView.findViewById(R.id.btn_back);
        Button d = rootView.findViewById(R.id.btn_save);
        RecyclerView e = rootView.findViewById(R.id.rv_all_apps);
        RecyclerView f = rootView.findViewById(R.id.rv_selected_apps);
        if (b == null || c == null || d == null || e == null || f == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.fragment_shortcut_apps));
        }
        return new FragmentShortcutAppsBinding((LinearLayout) rootView, b, c, d, e, f);
    }
}
