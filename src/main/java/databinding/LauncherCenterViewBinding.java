/*
 * Binds launcher_center_view: a LinearLayout root with a bottom TextView, two RecyclerViews and an
 * included center section that is bound by LauncherCenterContentBinding. bind uses the same
 * labelled-block pattern as that class, tracking the current ID and breaking to one shared throw.
 * The nested bind runs in the middle of the sequence. As a result, a view missing inside the
 * center content is reported before the outer notification and shortcut lists are checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

/**
 * View binding for layout/launcher_center_view.xml.
 */
public final class LauncherCenterViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomBar;

    /**
     * Not found by ID: bind passes the root itself here, so centerLayout and rootView are the same
     * object.
     */
    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final LauncherCenterContentBinding centerContent;

    @NonNull
    public final RecyclerView notificationList;

    @NonNull
    public final RecyclerView shortcutList;

    private LauncherCenterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomBar, @NonNull LinearLayout centerLayout, @NonNull LauncherCenterContentBinding centerContent, @NonNull RecyclerView notificationList, @NonNull RecyclerView shortcutList) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.centerLayout = centerLayout;
        this.centerContent = centerContent;
        this.notificationList = notificationList;
        this.shortcutList = shortcutList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherCenterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.launcher_center_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherCenterViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            TextView bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.center_content;
            // Only the outer center_content view is checked here. The views inside it are checked
            // by the nested bind.
            View centerContentView = rootView.findViewById(id);
            if (centerContentView == null) {
                break missingId;
            }
            // Runs before notification_list is looked up. For example, with both iv_icon2 inside
            // the content and notification_list missing, the exception comes from
            // LauncherCenterContentBinding and names iv_icon2.
            LauncherCenterContentBinding centerContent = LauncherCenterContentBinding.bind(centerContentView);

            id = R.id.notification_list;
            RecyclerView notificationList = rootView.findViewById(id);
            if (notificationList == null) {
                break missingId;
            }

            id = R.id.shortcut_list;
            RecyclerView shortcutList = rootView.findViewById(id);
            if (shortcutList == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once for centerLayout, so a
            // non-LinearLayout root fails at the first cast.
            return new LauncherCenterViewBinding((LinearLayout) rootView, bottomBar, (LinearLayout) rootView, centerContent, notificationList, shortcutList);
        }
        // Reached only by a break in this method. An exception from the nested bind leaves this
        // method directly and skips this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
