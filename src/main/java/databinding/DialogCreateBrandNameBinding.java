/*
 * Binds the dialog_create_brand_name layout: a root LinearLayout, one TextView and two buttons.
 * inflate builds the tree and delegates to bind. bind resolves the three children in a fixed order
 * and throws on the first one missing. Callers therefore get either a binding with every field set
 * or an exception, never a binding with some fields unset.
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
import com.az.launcherex.R;

public final class DialogCreateBrandNameBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView brandNameText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    private DialogCreateBrandNameBinding(@NonNull LinearLayout rootView, @NonNull TextView brandNameText, @NonNull Button confirmButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.brandNameText = brandNameText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateBrandNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateBrandNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_brand_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateBrandNameBinding bind(@NonNull View rootView) {
        // Lookups run in the order text, confirm, cancel. If both buttons are missing, the error
        // names confirmButton because it is checked first.
        TextView brandNameText = rootView.findViewById(R.id.brandNameText);
        if (brandNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.brandNameText));
        }
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
        }
        Button cancelButton = rootView.findViewById(R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        // The cast assumes the layout root is a LinearLayout. A different root type raises
        // ClassCastException here, after all three lookups have passed.
        return new DialogCreateBrandNameBinding((LinearLayout) rootView, brandNameText, confirmButton, cancelButton);
    }
}
