/*
 * Binds the settings panel layout to three text buttons and to panelContainer, which is simply its
 * root LinearLayout. bind resolves featured_button, launcher_button and reset_wallpaper_button
 * through require in that order. The first one missing raises a NullPointerException naming it, so
 * a returned binding always has all fields set. inflate creates the view and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.az.launcherex.R;

/** View binding for layout main_settings_panel.xml. */
public final class MainSettingsPanelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView featuredButton;

    @NonNull
    public final TextView launcherButton;

    /**
     * Same view as rootView; the binding holds no separate container.
     */
    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final TextView resetWallpaperButton;

    private MainSettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView featuredButton, @NonNull TextView launcherButton, @NonNull LinearLayout panelContainer, @NonNull TextView resetWallpaperButton) {
        this.rootView = rootView;
        this.featuredButton = featuredButton;
        this.launcherButton = launcherButton;
        this.panelContainer = panelContainer;
        this.resetWallpaperButton = resetWallpaperButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainSettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainSettingsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root parent-specific layout
        // params, while leaving the add step to the branch below.
        View root = inflater.inflate(R.layout.main_settings_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainSettingsPanelBinding bind(@NonNull View rootView) {
        TextView featuredButton = require(rootView, R.id.featured_button, "featured_button");
        TextView launcherButton = require(rootView, R.id.launcher_button, "launcher_button");
        // The cast runs between the lookups, so a root of the wrong class fails with
        // ClassCastException after the first two buttons are found but before
        // reset_wallpaper_button is checked.
        LinearLayout panelContainer = (LinearLayout) rootView;
        TextView resetWallpaperButton = require(rootView, R.id.reset_wallpaper_button, "reset_wallpaper_button");
        return new MainSettingsPanelBinding((LinearLayout) rootView, featuredButton, launcherButton, panelContainer, resetWallpaperButton);
    }

    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
