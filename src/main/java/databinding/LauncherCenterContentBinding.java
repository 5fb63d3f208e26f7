/*
 * Binds launcher_center_content: a LinearLayout root holding an app list, five foreground icons
 * each paired with a background image, and date and temperature text views. bind walks the
 * thirteen lookups in a fixed order inside a labelled block. Before each lookup it writes the ID
 * into a shared variable and breaks out on the first null. A single throw after the block then
 * reports that ID, so callers receive either a binding with every field set or an exception.
 * LauncherCenterViewBinding calls this same bind on its center_content child, so a failure here
 * also surfaces when binding the outer view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.R;

/**
 * View binding for layout/launcher_center_content.xml.
 */
public final class LauncherCenterContentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView appList;

    /**
     * The icons come in numbered pairs, each with a matching Bg field. Both images of a pair are
     * separate views under separate IDs and must both be present.
     */
    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon1Bg;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivIcon2Bg;

    @NonNull
    public final ImageView ivIcon3;

    @NonNull
    public final ImageView ivIcon3Bg;

    @NonNull
    public final ImageView ivIcon4;

    @NonNull
    public final ImageView ivIcon4Bg;

    @NonNull
    public final ImageView ivIcon5;

    @NonNull
    public final ImageView ivIcon5Bg;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTemp;

    private LauncherCenterContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appList, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon1Bg, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon2Bg, @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon3Bg, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon4Bg, @NonNull ImageView ivIcon5, @NonNull ImageView ivIcon5Bg, @NonNull TextView tvDate, @NonNull TextView tvTemp) {
        this.rootView = rootView;
        this.appList = appList;
        this.ivIcon1 = ivIcon1;
        this.ivIcon1Bg = ivIcon1Bg;
        this.ivIcon2 = ivIcon2;
        this.ivIcon2Bg = ivIcon2Bg;
        this.ivIcon3 = ivIcon3;
        this.ivIcon3Bg = ivIcon3Bg;
        this.ivIcon4 = ivIcon4;
        this.ivIcon4Bg = ivIcon4Bg;
        this.ivIcon5 = ivIcon5;
        this.ivIcon5Bg = ivIcon5Bg;
        this.tvDate = tvDate;
        this.tvTemp = tvTemp;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true the view is added to parent afterwards,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.launcher_center_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherCenterContentBinding bind(@NonNull View rootView) {
        // id is reassigned before every findViewById, so at any break it equals the ID whose
        // lookup just returned null.
        int id;
        missingId: {
            id = R.id.app_list;
            RecyclerView appList = rootView.findViewById(id);
            if (appList == null) {
                break missingId;
            }

            // Each icon is looked up before its background. If iv_icon1 and iv_icon1_bg are both
            // missing, the break happens at iv_icon1, and that ID is the one reported.
            id = R.id.iv_icon1;
            ImageView ivIcon1 = rootView.findViewById(id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon1_bg;
            ImageView ivIcon1Bg = rootView.findViewById(id);
            if (ivIcon1Bg == null) {
                break missingId;
            }

            id = R.id.iv_icon2;
            ImageView ivIcon2 = rootView.findViewById(id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon2_bg;
            ImageView ivIcon2Bg = rootView.findViewById(id);
            if (ivIcon2Bg == null) {
                break missingId;
            }

            id = R.id.iv_icon3;
            ImageView ivIcon3 = rootView.findViewById(id);
            if (ivIcon3 == null) {
                break missingId;
            }

            // Lookups stop at the first failure. For example, if iv_icon3_bg and tv_temp are both
            // missing, the loop breaks with id set to R.id.iv_icon3_bg, and the later views are
            // never looked up.
            id = R.id.iv_icon3_bg;
            ImageView ivIcon3Bg = rootView.findViewById(id);
            if (ivIcon3Bg == null) {
                break missingId;
            }

            id = R.id.iv_icon4;
            ImageView ivIcon4 = rootView.findViewById(id);
            if (ivIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_icon4_bg;
            ImageView ivIcon4Bg = rootView.findViewById(id);
            if (ivIcon4Bg == null) {
                break missingId;
            }

            id = R.id.iv_icon5;
            ImageView ivIcon5 = rootView.findViewById(id);
            if (ivIcon5 == null) {
                break missingId;
            }

            id = R.id.iv_icon5_bg;
            ImageView ivIcon5Bg = rootView.findViewById(id);
            if (ivIcon5Bg == null) {
                break missingId;
            }

            // Order matters for the report: the text views are checked last, so a missing icon
            // anywhere is reported before a missing date or temperature view.
            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The root must be a LinearLayout or
            // this cast throws.
            return new LauncherCenterContentBinding((LinearLayout) rootView, appList, ivIcon1, ivIcon1Bg, ivIcon2, ivIcon2Bg, ivIcon3, ivIcon3Bg, ivIcon4, ivIcon4Bg, ivIcon5, ivIcon5Bg, tvDate, tvTemp);
        }
        // Only a break gets here, so id is never left at a value whose view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
