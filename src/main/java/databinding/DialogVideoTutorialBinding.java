/*
 * Wraps the dialog_video_tutorial layout, exposing its LinearLayout root and three buttons as
 * public final fields. Both inflate overloads end in bind. bind checks that each button exists
 * under its ID before building the binding, so code that holds a binding can use every button
 * without a null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.az.launcherex.R;

public final class DialogVideoTutorialBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    private DialogVideoTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation itself; when attachToParent is true it is
        // added afterwards with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_video_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoTutorialBinding bind(@NonNull View rootView) {
        // Each lookup is followed by its own null check, so the thrown message names the exact
        // missing ID, for example thirdButton when only that one is absent.
        Button firstButton = rootView.findViewById(R.id.firstButton);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstButton));
        }
        Button secondButton = rootView.findViewById(R.id.secondButton);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondButton));
        }
        Button thirdButton = rootView.findViewById(R.id.thirdButton);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdButton));
        }
        // Reached only when all three buttons were found; the root must be a LinearLayout or the
        // cast fails.
        return new DialogVideoTutorialBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton);
    }
}
