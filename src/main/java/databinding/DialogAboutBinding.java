/*
 * Holds typed references to the root LinearLayout and the three buttons of the dialog_about
 * layout. Either inflate overload builds the view tree and passes it to bind. bind can also be
 * called directly on a view that was inflated elsewhere; it looks up each button by ID and stops
 * at the first one that is absent. Every reference is final and set once in the constructor, so a
 * binding stays tied to the one view tree it was built from.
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

public final class DialogAboutBinding {
    /**
     * The same view object that was given to bind, returned by getRoot so callers can use it as
     * the dialog's content view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstActionButton;

    @NonNull
    public final Button secondActionButton;

    @NonNull
    public final Button thirdActionButton;

    private DialogAboutBinding(@NonNull LinearLayout rootView, @NonNull Button firstActionButton, @NonNull Button secondActionButton, @NonNull Button thirdActionButton) {
        this.rootView = rootView;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.thirdActionButton = thirdActionButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent without adding the view; attaching is done by hand below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAboutBinding bind(@NonNull View rootView) {
        Button firstActionButton = rootView.findViewById(R.id.firstActionButton);
        if (firstActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstActionButton));
        }
        Button secondActionButton = rootView.findViewById(R.id.secondActionButton);
        if (secondActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondActionButton));
        }
        Button thirdActionButton = rootView.findViewById(R.id.thirdActionButton);
        if (thirdActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdActionButton));
        }
        return new DialogAboutBinding((LinearLayout) rootView, firstActionButton, secondActionButton, thirdActionButton);
    }
}
