package adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.az.launcherex.fragment.LauncherCenterViewFragment;
import com.az.launcherex.fragment.LauncherLeftViewFragment;
import com.az.launcherex.fragment.LauncherRightViewFragment;

import constants.ViewIndex;

/**
 * The home pager's three pages in ViewIndex order: left, center and right. Each page gets the
 * given arguments (none when null).
 */
public class LauncherPagerAdapter extends FragmentStateAdapter {
    private final Bundle pageArgs;

    public LauncherPagerAdapter(@NonNull FragmentActivity activity, Bundle pageArgs) {
        super(activity);
        this.pageArgs = pageArgs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment page;
        if (position == ViewIndex.LEFT_VIEW.getIndex()) {
            page = new LauncherLeftViewFragment();
        } else if (position == ViewIndex.RIGHT_VIEW.getIndex()) {
            page = new LauncherRightViewFragment();
        } else {
            page = new LauncherCenterViewFragment();
        }
        if (pageArgs != null) {
            page.setArguments(new Bundle(pageArgs));
        }
        return page;
    }

    @Override
    public int getItemCount() {
        return ViewIndex.values().length;
    }
}
