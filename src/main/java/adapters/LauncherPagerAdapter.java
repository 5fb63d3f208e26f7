/*
 * Supplies the home pager's fragments. createFragment compares the position with ViewIndex's left
 * and right indexes, and the page count is the number of ViewIndex constants.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.az.launcherex.fragment.LauncherCenterViewFragment;
import com.az.launcherex.fragment.LauncherLeftViewFragment;
import com.az.launcherex.fragment.LauncherRightViewFragment;

import constants.ViewIndex;

/**
 * The home pager's three pages in ViewIndex order: left, center and right.
 */
public class LauncherPagerAdapter extends FragmentStateAdapter {
    public LauncherPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == ViewIndex.LEFT_VIEW.getIndex()) {
            return new LauncherLeftViewFragment();
        } else if (position == ViewIndex.RIGHT_VIEW.getIndex()) {
            return new LauncherRightViewFragment();
        }
        // Any position that is neither the left nor the right index, the center included, gets the
        // center fragment.
        return new LauncherCenterViewFragment();
    }

    @Override
    public int getItemCount() {
        return ViewIndex.values().length;
    }
}
