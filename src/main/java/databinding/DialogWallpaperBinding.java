/*
 * Gives typed access to the dialog_wallpaper layout: a LinearLayout root and two buttons. inflate
 * creates the views and hands them to bind. bind verifies both buttons by ID, in order, before any
 * binding object exists.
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

public final class DialogWallpaperBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstActionButton;

    @NonNull
    public final Button secondActionButton;

    private DialogWallpaperBinding(@NonNull LinearLayout rootView, @NonNull Button firstActionButton, @NonNull Button secondActionButton) {
        this.rootView = rootView;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params while
        // leaving the addView call under the caller's flag.
        View root = inflater.inflate(R.layout.dialog_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWallpaperBinding bind(@NonNull View rootView) {
        // firstActionButton is checked before secondActionButton, so when both are missing the
        // message names firstActionButton.
        Button firstActionButton = rootView.findViewById(R.id.firstActionButton);
        if (firstActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstActionButton));
        }
        Button secondActionButton = rootView.findViewById(R.id.secondActionButton);
        if (secondActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondActionButton));
        }
        // The root is cast to LinearLayout only after both lookups succeed.
        return new DialogWallpaperBinding((LinearLayout) rootView, firstActionButton, secondActionButton);
    }
}
