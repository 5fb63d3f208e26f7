/*
 * Holds the views of the activity_main layout: three plain views and seven bindings of included
 * layouts, under a FrameLayout root. Inflation always goes through bind. Bind finds each view with
 * require, which throws if the id is missing, and wraps each include in that layout's own bind.
 * Unlike the config binding, the error message uses a fixed name string instead of looking the id
 * up in the resources.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.az.launcherex.R;

/** View binding for layout activity_main.xml. */
public final class ActivityMainBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MainAppMenuBinding appMenu;

    @NonNull
    public final MainBottomBarBinding bottomBar;

    @NonNull
    public final MainCallOptionsBinding callOptions;

    @NonNull
    public final TextView clockText;

    @NonNull
    public final LayoutLoadingBinding loadingView;

    @NonNull
    public final MainNumberPanelBinding numberPanel;

    @NonNull
    public final MainSettingsPanelBinding settingsPanel;

    @NonNull
    public final MainStatusBarBinding statusBar;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView wallpaperImage;

    /**
     * Only bind calls this, so no field is ever null.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull MainAppMenuBinding appMenu, @NonNull MainBottomBarBinding bottomBar, @NonNull MainCallOptionsBinding callOptions, @NonNull TextView clockText, @NonNull LayoutLoadingBinding loadingView, @NonNull MainNumberPanelBinding numberPanel, @NonNull MainSettingsPanelBinding settingsPanel, @NonNull MainStatusBarBinding statusBar, @NonNull ViewPager2 viewPager, @NonNull ImageView wallpaperImage) {
        this.rootView = rootView;
        this.appMenu = appMenu;
        this.bottomBar = bottomBar;
        this.callOptions = callOptions;
        this.clockText = clockText;
        this.loadingView = loadingView;
        this.numberPanel = numberPanel;
        this.settingsPanel = settingsPanel;
        this.statusBar = statusBar;
        this.viewPager = viewPager;
        this.wallpaperImage = wallpaperImage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own top view and bind starts from
        // it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The included view is found first and then bound; a missing include throws before its own
        // bind runs.
        MainAppMenuBinding appMenu = MainAppMenuBinding.bind(require(rootView, R.id.app_menu, "app_menu"));
        MainBottomBarBinding bottomBar = MainBottomBarBinding.bind(require(rootView, R.id.bottom_bar, "bottom_bar"));
        MainCallOptionsBinding callOptions = MainCallOptionsBinding.bind(require(rootView, R.id.call_options, "call_options"));
        // require takes its type from the assignment, so a view of another class fails here with
        // ClassCastException, not inside require.
        TextView clockText = require(rootView, R.id.clock_text, "clock_text");
        LayoutLoadingBinding loadingView = LayoutLoadingBinding.bind(require(rootView, R.id.loading_view, "loading_view"));
        MainNumberPanelBinding numberPanel = MainNumberPanelBinding.bind(require(rootView, R.id.number_panel, "number_panel"));
        MainSettingsPanelBinding settingsPanel = MainSettingsPanelBinding.bind(require(rootView, R.id.settings_panel, "settings_panel"));
        MainStatusBarBinding statusBar = MainStatusBarBinding.bind(require(rootView, R.id.status_bar, "status_bar"));
        // Looked up in the same order as the fields, so the first missing id in this list decides
        // the exception.
        ViewPager2 viewPager = require(rootView, R.id.view_pager, "view_pager");
        ImageView wallpaperImage = require(rootView, R.id.wallpaper_image, "wallpaper_image");
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityMainBinding((FrameLayout) rootView, appMenu, bottomBar, callOptions, clockText, loadingView, numberPanel, settingsPanel, statusBar, viewPager, wallpaperImage);
    }

    /**
     * The generic return lets each caller receive the view type it expects without writing a cast.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the passed name as given, e.g. "Missing required view with ID:
            // clock_text".
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
