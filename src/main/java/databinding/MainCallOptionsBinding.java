/*
 * Binds the call-options layout to its three text buttons and to panelContainer, which is the root
 * LinearLayout itself. bind requires each button by ID and throws NullPointerException for the
 * first missing one. inflate only creates the tree before delegating to bind.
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

/** View binding for layout main_call_options.xml. */
public final class MainCallOptionsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callButton;

    @NonNull
    public final TextView contactButton;

    /**
     * Refers to the root view, so this field and getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final TextView smsButton;

    private MainCallOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView callButton, @NonNull TextView contactButton, @NonNull LinearLayout panelContainer, @NonNull TextView smsButton) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.contactButton = contactButton;
        this.panelContainer = panelContainer;
        this.smsButton = smsButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainCallOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainCallOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to derive layout params here; attaching happens in the next step
        // and only when asked.
        View root = inflater.inflate(R.layout.main_call_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainCallOptionsBinding bind(@NonNull View rootView) {
        TextView callButton = require(rootView, R.id.call_button, "call_button");
        TextView contactButton = require(rootView, R.id.contact_button, "contact_button");
        // No lookup is needed here: the root is cast, and a root that is not a LinearLayout throws
        // ClassCastException before sms_button is ever checked.
        LinearLayout panelContainer = (LinearLayout) rootView;
        TextView smsButton = require(rootView, R.id.sms_button, "sms_button");
        return new MainCallOptionsBinding((LinearLayout) rootView, callButton, contactButton, panelContainer, smsButton);
    }

    /**
     * Throws with the caller's plain name; T comes from the assigned variable, so the cast to
     * TextView happens at each call site.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
