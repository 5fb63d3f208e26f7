/*
 * Exposes the menu layout's root, its title text and six action buttons as typed fields. bind
 * looks each child up in turn through require, which stops at the first absent ID. panelContainer
 * is not looked up at all but is the root itself. inflate only creates the view tree and delegates
 * to bind.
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

/** View binding for layout main_app_menu.xml. */
public final class MainAppMenuBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hideButton;

    @NonNull
    public final TextView infoButton;

    @NonNull
    public final TextView openButton;

    /**
     * Same object as rootView, not a separate child, so changes made through either field affect
     * one view.
     */
    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView uninstallButton;

    @NonNull
    public final TextView unhideButton;

    private MainAppMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView hideButton, @NonNull TextView infoButton, @NonNull TextView openButton, @NonNull LinearLayout panelContainer, @NonNull TextView titleText, @NonNull TextView uninstallButton, @NonNull TextView unhideButton) {
        this.rootView = rootView;
        this.hideButton = hideButton;
        this.infoButton = infoButton;
        this.openButton = openButton;
        this.panelContainer = panelContainer;
        this.titleText = titleText;
        this.uninstallButton = uninstallButton;
        this.unhideButton = unhideButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainAppMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_app_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainAppMenuBinding bind(@NonNull View rootView) {
        TextView hideButton = require(rootView, R.id.hide_button, "hide_button");
        TextView infoButton = require(rootView, R.id.info_button, "info_button");
        TextView openButton = require(rootView, R.id.open_button, "open_button");
        // The root doubles as the panel container; like the final constructor call, this cast
        // throws ClassCastException when the root is not a LinearLayout.
        LinearLayout panelContainer = (LinearLayout) rootView;
        TextView titleText = require(rootView, R.id.title_text, "title_text");
        TextView uninstallButton = require(rootView, R.id.uninstall_button, "uninstall_button");
        TextView unhideButton = require(rootView, R.id.unhide_button, "unhide_button");
        return new MainAppMenuBinding((LinearLayout) rootView, hideButton, infoButton, openButton, panelContainer, titleText, uninstallButton, unhideButton);
    }

    /**
     * Returns the child with the given ID or throws, naming the view by the plain name passed in
     * rather than by a resource lookup. T is taken from the caller's variable, so a child of
     * another class fails with ClassCastException at that assignment.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
