/*
 * Gathers the bottom bar's nineteen controls into one binding with a LinearLayout root: a
 * twelve-key pad of digits 0 to 9 plus star and pound, and back, call, home, lock, options, flash
 * and mute controls. bind resolves each control through require in a fixed order, and the first
 * missing ID aborts with a NullPointerException. The constructor runs only when all are found, so
 * every field of a returned binding is non-null. inflate creates the tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.az.launcherex.R;

/** View binding for layout main_bottom_bar.xml. */
public final class MainBottomBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView callButton;

    /**
     * digit0Button through digit9Button each hold one pad key; with starButton and poundButton
     * they make twelve keys.
     */
    @NonNull
    public final TextView digit0Button;

    @NonNull
    public final TextView digit1Button;

    @NonNull
    public final TextView digit2Button;

    @NonNull
    public final TextView digit3Button;

    @NonNull
    public final TextView digit4Button;

    @NonNull
    public final TextView digit5Button;

    @NonNull
    public final TextView digit6Button;

    @NonNull
    public final TextView digit7Button;

    @NonNull
    public final TextView digit8Button;

    @NonNull
    public final TextView digit9Button;

    /**
     * Unlike most controls here this is an ImageView, as is muteButton, so it shows drawables and
     * has no text.
     */
    @NonNull
    public final ImageView flashButton;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final TextView lockButton;

    @NonNull
    public final ImageView muteButton;

    @NonNull
    public final TextView optionsButton;

    @NonNull
    public final TextView poundButton;

    @NonNull
    public final TextView starButton;

    /**
     * Takes every control positionally; the order here must match the argument order in bind,
     * since most parameters share the type TextView and a swap would still compile.
     */
    private MainBottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView callButton, @NonNull TextView digit0Button, @NonNull TextView digit1Button, @NonNull TextView digit2Button, @NonNull TextView digit3Button, @NonNull TextView digit4Button, @NonNull TextView digit5Button, @NonNull TextView digit6Button, @NonNull TextView digit7Button, @NonNull TextView digit8Button, @NonNull TextView digit9Button, @NonNull ImageView flashButton, @NonNull TextView homeButton, @NonNull TextView lockButton, @NonNull ImageView muteButton, @NonNull TextView optionsButton, @NonNull TextView poundButton, @NonNull TextView starButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.callButton = callButton;
        this.digit0Button = digit0Button;
        this.digit1Button = digit1Button;
        this.digit2Button = digit2Button;
        this.digit3Button = digit3Button;
        this.digit4Button = digit4Button;
        this.digit5Button = digit5Button;
        this.digit6Button = digit6Button;
        this.digit7Button = digit7Button;
        this.digit8Button = digit8Button;
        this.digit9Button = digit9Button;
        this.flashButton = flashButton;
        this.homeButton = homeButton;
        this.lockButton = lockButton;
        this.muteButton = muteButton;
        this.optionsButton = optionsButton;
        this.poundButton = poundButton;
        this.starButton = starButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation, so with attachToParent true the root
        // becomes the parent's last child.
        View root = inflater.inflate(R.layout.main_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBottomBarBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and each require call throws on the first absent ID, so with
        // both back_button and call_button missing the error names only back_button.
        TextView backButton = require(rootView, R.id.back_button, "back_button");
        TextView callButton = require(rootView, R.id.call_button, "call_button");
        TextView digit0Button = require(rootView, R.id.digit0_button, "digit0_button");
        TextView digit1Button = require(rootView, R.id.digit1_button, "digit1_button");
        TextView digit2Button = require(rootView, R.id.digit2_button, "digit2_button");
        TextView digit3Button = require(rootView, R.id.digit3_button, "digit3_button");
        TextView digit4Button = require(rootView, R.id.digit4_button, "digit4_button");
        TextView digit5Button = require(rootView, R.id.digit5_button, "digit5_button");
        TextView digit6Button = require(rootView, R.id.digit6_button, "digit6_button");
        TextView digit7Button = require(rootView, R.id.digit7_button, "digit7_button");
        TextView digit8Button = require(rootView, R.id.digit8_button, "digit8_button");
        TextView digit9Button = require(rootView, R.id.digit9_button, "digit9_button");
        // The declared variable type selects what require returns; a flash_button that is a
        // TextView in the layout would fail here with ClassCastException.
        ImageView flashButton = require(rootView, R.id.flash_button, "flash_button");
        TextView homeButton = require(rootView, R.id.home_button, "home_button");
        TextView lockButton = require(rootView, R.id.lock_button, "lock_button");
        ImageView muteButton = require(rootView, R.id.mute_button, "mute_button");
        TextView optionsButton = require(rootView, R.id.options_button, "options_button");
        TextView poundButton = require(rootView, R.id.pound_button, "pound_button");
        TextView starButton = require(rootView, R.id.star_button, "star_button");
        // The root cast demands a LinearLayout root; a different root type throws
        // ClassCastException after all children were already found.
        return new MainBottomBarBinding((LinearLayout) rootView, backButton, callButton, digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, flashButton, homeButton, lockButton, muteButton, optionsButton, poundButton, starButton);
    }

    /**
     * Generic helper shared by every lookup in bind; its message uses the supplied name string,
     * not the resource name.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
