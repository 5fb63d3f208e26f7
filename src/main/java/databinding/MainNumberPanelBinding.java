/*
 * Binds the number panel layout, exposing its single text view and the root LinearLayout under
 * both getRoot() and panelContainer. bind needs only number_text to exist; inflate creates the
 * view tree and hands it to bind.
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

/** View binding for layout main_number_panel.xml. */
public final class MainNumberPanelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView numberText;

    /**
     * Alias of rootView rather than a looked-up child.
     */
    @NonNull
    public final LinearLayout panelContainer;

    private MainNumberPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView numberText, @NonNull LinearLayout panelContainer) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.panelContainer = panelContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainNumberPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and never attaches, so no parent layout
        // params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNumberPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_number_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNumberPanelBinding bind(@NonNull View rootView) {
        // The only required lookup; if number_text is absent the NullPointerException names it and
        // no binding is built.
        TextView numberText = require(rootView, R.id.number_text, "number_text");
        // This cast, and the one in the constructor call, throws ClassCastException when the root
        // is not a LinearLayout.
        LinearLayout panelContainer = (LinearLayout) rootView;
        return new MainNumberPanelBinding((LinearLayout) rootView, numberText, panelContainer);
    }

    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
