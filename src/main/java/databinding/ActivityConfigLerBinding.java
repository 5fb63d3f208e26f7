/*
 * Holds the views of the activity_config_ler layout: an ad container, a fragment container and the
 * included loading layout. Both inflate methods end in bind, which looks up each required view by
 * id and throws NullPointerException if one is missing. A binding is therefore only ever built
 * with all of its views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.az.launcherex.R;

public final class ActivityConfigLerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FragmentContainerView content;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ActivityConfigLerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull FragmentContainerView content, @NonNull LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.content = content;
        this.loadingLayout = loadingLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigLerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params on the XML root are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigLerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is always this layout's top view; attaching is done
        // below with addView.
        View root = inflater.inflate(R.layout.activity_config_ler, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigLerBinding bind(@NonNull View rootView) {
        // Views are looked up in this order, so the first missing id decides which exception is
        // thrown.
        FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
        if (adContainer == null) {
            // The message names the id in the resources' package:type/entry form.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
        }
        FragmentContainerView content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        View loadingLayoutView = rootView.findViewById(R.id.loadingLayout);
        if (loadingLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingLayout));
        }
        // The included layout gets its own binding, and its children are looked up only inside its
        // root.
        LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityConfigLerBinding((ConstraintLayout) rootView, adContainer, content, loadingLayout);
    }
}
