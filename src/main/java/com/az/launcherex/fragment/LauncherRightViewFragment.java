/*
 * Builds the right launcher panel, which has a five-column grid of recent apps and a six-column
 * grid of all apps, both fed from LiveData in LauncherViewModel. onCreateView inflates the
 * binding, and setupViews creates or reuses both adapters and attaches the click and scroll
 * handlers. observeViewModel turns on the host's loading state and subscribes to both lists. Each
 * update is mapped through EntityMapper and given to its adapter, and all-apps entries also get an
 * IconType and background colour from LauncherPrefs. Loading is then switched off. Clicks, long
 * clicks and scrolling call MainV3Activity to launch a package, show the app menu or reset the
 * selection.
 */
package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icons.IconAdapter;
import app.icons.RecentAppsAdapter;

import com.az.launcherex.activities.MainV3Activity;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import databinding.FragmentRightViewBinding;

import model.AppInfo;
import model.RecentAppInfo;

import app.config.AppUtils;
import app.config.EntityMapper;
import app.config.Logger;

import app.launcher.LauncherPrefs;

import models.IconEntry;
import models.IconItem;
import models.RecentAppModel;

import types.IconType;

import viewmodels.LauncherViewModel;

import java.util.ArrayList;
import java.util.List;

public class LauncherRightViewFragment extends BaseFragment<LauncherViewModel> {

    /**
     * Assigned in onCreateView and null outside the view's lifetime.
     */
    private FragmentRightViewBinding binding;
    /**
     * Created on first setup and reused across view recreation until releaseResources releases it
     * and sets it to null.
     */
    private RecentAppsAdapter recentAppsAdapter;
    private IconAdapter allAppsAdapter;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView(). Later binding accesses check for null first.
        binding = null;
    }

    @Override
    public Class<LauncherViewModel> getViewModelClass() {
        return LauncherViewModel.class;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRightViewBinding.inflate(inflater, container, false);
        setupViews();
        // setupViews depends on binding having just been assigned, because it returns early when
        // binding is null.
        return binding.getRoot();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void observeViewModel() {
        // Loading is switched off only in fillAllApps or fillRecentApps. If neither list passes
        // its size check, the loading state stays on.
        setLoading(true);
        // observeRecentApps calls getViewLifecycleOwner, which throws IllegalStateException when
        // the fragment has no view, so this must run after onCreateView.
        observeRecentApps();
        observeAllApps();
    }

    @Override
    public void releaseResources() {

        // Nulling after release makes the next setupAllAppsRecycler build a new adapter.
        if (allAppsAdapter != null) {
            allAppsAdapter.release();
            allAppsAdapter = null;
        }

        if (recentAppsAdapter != null) {
            recentAppsAdapter.release();
            recentAppsAdapter = null;
        }

    }

    private void bindListeners() {

        if (recentAppsAdapter != null) {
            // Long clicks open the app menu, and plain clicks close it and then launch the
            // package.
            recentAppsAdapter.setListener(new RecentAppsAdapter.RecentAppListener() {
                @Override
                public void onItemLongClicked(@Nullable RecentAppModel item) {
                    if (item == null) {
                        return;
                    }

                    // showAppMenu drops the request when the package name is blank.
                    showAppMenu(item.title, item.packageName);


                }

                @Override
                public void onItemClicked(@Nullable RecentAppModel item) {

                    // This runs before the null check, so even a null item closes the app menu.
                    closeAppMenu();

                    if (item == null) {
                        return;
                    }

                    launchPackage(item.packageName);
                }
            });
        }


        if (allAppsAdapter != null) {
            allAppsAdapter.setListener(new IconAdapter.IconClickListener() {
                // The roles match those of recent apps. A long click shows the app menu, while a
                // plain click closes the app menu and then launches the package.
                @Override
                public void onLongClick(IconItem item) {
                    // A null item is ignored on long click, and no menu opens.
                    if (item == null) {
                        return;
                    }

                    showAppMenu(item.title, item.packageName);
                }

                @Override
                public void onClick(IconItem item) {

                    closeAppMenu();

                    if (item == null) {
                        return;
                    }

                    launchPackage(item.packageName);
                }
            });
        }

        if (binding == null) {
            return;
        }

        // Fires on every scroll state change, including the return to idle, so a single fling
        // calls closeAppMenu several times.
        binding.recentAppsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                closeAppMenu();
            }
        });



    }


    private void onAllAppsChanged(final List<AppInfo> entities) {
        fillAllApps(entities);
    }

    private void onRecentAppsChanged(final List<RecentAppInfo> entities) {
        // Updates with fewer than five entries, or null ones, are ignored and the grid keeps its
        // previous list. For example, 4 recent apps are skipped and 5 are shown.
        if (entities != null && entities.size() >= 5) {
            fillRecentApps(entities);
        }
    }


    private void fillAllApps(final List<AppInfo> data) {

        if (data == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // Lists of six or fewer apps are skipped and leave loading on. For example, 6 apps leaves
        // the grid unchanged, while 7 apps fill it.
        if (data.size() <= 6) {
            return;
        }

        Logger.getInstance().logMessage("fillDataTo_IAppP2WithIcoWhiteAdapter");

        // The preferences are read once per update and apply to every entry in the loop.
        boolean isIconWhiteTheme = LauncherPrefs.getInstance(getContext()).isIconSpecialWhite();
        boolean isBgTransparent = LauncherPrefs.getInstance(getContext()).isBgColorTransparent();
        final String iconBgColor = LauncherPrefs.getInstance(getContext()).getBgIcon();

        // Every branch below assigns type before it is used, so each entry gets its own value.
        IconType type;

        List<IconEntry> list = new ArrayList<>();

        for (AppInfo app : data) {


            IconItem item = EntityMapper.getInstance().mapIconItem(app);

            // For example, with the white theme on and a non-blank pkgLocal, a transparent
            // background gives ICO_SPECIAL_WHITE_WITH_BG_TRANSPARENT and a coloured one gives
            // ICO_SPECIAL_WHITE_WITH_BG_COLOR. A blank pkgLocal falls back to ICO_ORIGINAL.
            if (isIconWhiteTheme) {
                if (AppUtils.getInstance().isNotBlank(app.pkgLocal)) {

                    if (isBgTransparent) {
                        type = IconType.ICO_SPECIAL_WHITE_WITH_BG_TRANSPARENT;
                    }
                    else {
                        type = IconType.ICO_SPECIAL_WHITE_WITH_BG_COLOR;
                    }
                }
                else {
                    type = IconType.ICO_ORIGINAL;
                }
            }
            else {
                // Without the white theme, pkgLocal is not checked, and only background
                // transparency picks between ICO_ORIGINAL_WITH_BG_COLOR and ICO_ORIGINAL.
                if (!isBgTransparent) {
                    type = IconType.ICO_ORIGINAL_WITH_BG_COLOR;
                } else {
                    type = IconType.ICO_ORIGINAL;
                }
            }

            IconEntry entry = new IconEntry(type);
            // Every entry gets the same iconBgColor whatever its type.
            entry.color = iconBgColor;
            entry.item = item;

            list.add(entry);
        }

        if (allAppsAdapter != null) {
            allAppsAdapter.setItems(list);
        }

        // Runs even when allAppsAdapter is null, so loading ends although nothing is shown.
        setLoading(false);

    }


    private void fillRecentApps(final List<RecentAppInfo> data) {

        if (data == null) {
            return;
        }

        // The list is mapped before the adapter check, so the mapping runs even when
        // recentAppsAdapter is null.
        List<RecentAppModel> list = EntityMapper.getInstance().mapRecentApps(data);

        if (recentAppsAdapter != null) {
            recentAppsAdapter.setItems(list);
        }

        Logger.getInstance().logMessage("fillDataTo_RecentAppsAdapter");
        // Whichever list arrives first switches loading off, even if the other list has not loaded
        // yet.
        setLoading(false);
    }

    private void observeAllApps() {
        // Without a viewModel there is no subscription, and this list is never filled.
        if (viewModel == null) {
            return;
        }

        // Observed with the fragment itself as lifecycle owner, while recent apps are observed
        // with getViewLifecycleOwner().
        viewModel.getAllApps().observe(this, this::onAllAppsChanged);
    }

    private void observeRecentApps() {
        if (viewModel == null) {
            return;
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next observeViewModel call.
        viewModel.getRecentApps().observe(getViewLifecycleOwner(), this::onRecentAppsChanged);
    }

    private void setupViews() {
        if (binding == null) {
            return;
        }

        // The adapters must exist before bindListeners, which only attaches listeners to non-null
        // adapters.
        setupAllAppsRecycler();
        setupRecentAppsRecycler();
        bindListeners();
    }

    private void setupAllAppsRecycler() {
        if (getContext() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        RecyclerView recyclerView = binding.allAppsRecycler;
        // Reusing an existing adapter keeps its items when the view is recreated.
        allAppsAdapter = allAppsAdapter != null ? allAppsAdapter : new IconAdapter();

        // Six columns with every span size 1 gives six equal icons per row.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 6, GridLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(allAppsAdapter);
    }

    private void setupRecentAppsRecycler() {
        if (getContext() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        RecyclerView recyclerView = binding.recentAppsRecycler;
        recentAppsAdapter = recentAppsAdapter != null ? recentAppsAdapter : new RecentAppsAdapter();

        // Five columns with every span size 1 gives five equal cells per row.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 5, GridLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recentAppsAdapter);
    }


    private void launchPackage(final String packageName) {
        if (getActivity() == null) {
            return;
        }
        // Blank package names are ignored, and the cast requires the host to be MainV3Activity.
        if (AppUtils.getInstance().isNotBlank(packageName)) {
            ((MainV3Activity) getActivity()).launchApp(packageName);
        }
    }

    private void showAppMenu(final String appTitle, final String packageName) {
        if (getActivity() == null) {
            return;
        }
        // The title is passed through unchanged, and only the package name is checked.
        if (AppUtils.getInstance().isNotBlank(packageName)) {
            ((MainV3Activity) getActivity()).showAppMenu(appTitle, packageName);
        }
    }

    private void closeAppMenu() {
        // Without a host activity, the selection reset is skipped.
        if (getActivity() == null) {
            return;
        }

        ((MainV3Activity) getActivity()).resetSelection();
    }

    private void setLoading(final boolean isLoading) {

        // When getActivity() is null, the loading state is left unchanged.
        if (getActivity() == null) {
            return;
        }

        ((MainV3Activity) getActivity()).setLoading(isLoading);
    }

}
