/*
 * Builds and refreshes the center page from three sources. The shared LauncherViewModel sends
 * shortcuts and notification channels through LiveData, AppDataRepository supplies the app list
 * and weather, and the system clock gives the date. setupViews runs from onCreateView, before
 * BaseFragment.onViewCreated creates the view model and calls observeViewModel, so the adapters
 * already exist when the first LiveData values arrive. A TIME broadcast receiver re-runs the app,
 * weather and date refreshes, and releaseResources unregisters it and releases each adapter from
 * onDestroy.
 */
package com.az.launcherex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherex.activities.MainV3Activity;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import app.icons.AppGridAdapter;
import app.icons.ShortcutIconAdapter;
import app.icons.SelectableAdapter;

import constants.BroadcastAction;

import data.AppDataRepository;
import data.IconStyle;
import data.WeatherIconLoader;

import databinding.LauncherCenterContentBinding;
import databinding.LauncherCenterViewBinding;

import model.ChannelEntity;

import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.EntityMapper;
import app.config.IntentLauncher;
import app.config.Logger;

import models.AppInfo;
import info.WeatherInfo;

import models.ChannelModel;
import models.IconItem;

import system.HomeAppHelper;

import viewmodels.LauncherViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Center launcher page: notification row, 6-column shortcut grid, 7-column app grid, weather,
 * month/year date and bottom bar. App launches and the control dialog cast getActivity() to MainV3Activity.
 */
public class LauncherCenterViewFragment extends BaseFragment<LauncherViewModel> {
    /**
     * Style passed to every WeatherIconLoader bind call in updateWeatherViews.
     */
    public static final IconStyle defaultIconStyle = IconStyle.WHITE;

    /**
     * Set in onCreateView and nulled in onDestroyView; the methods that touch views return early
     * while it is null.
     */
    public LauncherCenterViewBinding binding;

    /**
     * Each adapter is created by its setup method only when the field is null, so a recreated view
     * reuses the same instance until releaseResources nulls it.
     */
    public AppGridAdapter appAdapter;
    public SelectableAdapter notificationAdapter;
    public ShortcutIconAdapter shortcutAdapter;

    /**
     * Held in a field so releaseResources can unregister the same instance; it is set to null
     * after a successful unregister, and later releaseResources calls then skip it.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action return here, before the equals call would be made on a null
            // action.
            if (intent == null || intent.getAction() == null)
                return;
            if (intent.getAction().equals(
                    BroadcastAction.TIME.getAction())) {
                // refreshApps needs only appAdapter, while the weather and date updates each check
                // the context and binding on their own.
                refreshApps();
                updateWeatherViews();
                updateDateViews();
            }
        }
    };

    // =================== Lifecycle Methods ===================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = LauncherCenterViewBinding.inflate(inflater, container, false);
        // setupViews needs binding to be assigned first, because each of its steps returns early
        // on a null binding.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super.onDestroyView(); every update method checks binding and returns when it is null.
        binding = null;
    }

    @Override
    public void onResume() {
        // Recomputed on every onResume because the default home package is read only at call time.
        updateBottomBarVisibility(); // update again: show/hide bottom bar
        super.onResume();
    }

    // =================== Base Methods ===================

    @Override
    public void initViews() {
        // UI initialized in setupViews()
    }

    @Override
    public Class<LauncherViewModel> getViewModelClass() {
        // BaseFragment.onViewCreated uses this class to fetch the LauncherViewModel scoped to the
        // activity.
        return LauncherViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // Both observers are bound to getViewLifecycleOwner(), so they stop when the view is
        // destroyed and are added again on the next onViewCreated.
        observeNotifications();
        observeShortcuts();
    }

    @Override
    public void releaseResources() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when getActivity() was null in setupViews; timeReceiver then
        // stays non-null.
        if (timeReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(timeReceiver);
                timeReceiver = null;
            } catch (IllegalArgumentException ignored) {
            }
        }

        // Each adapter is released and then nulled, so a second call skips it and a later setup
        // creates a new one.
        if (appAdapter != null) {
            appAdapter.release();
            appAdapter = null;
        }
        if (notificationAdapter != null) {
            notificationAdapter.release();
            notificationAdapter = null;
        }
        if (shortcutAdapter != null) {
            shortcutAdapter.release();
            shortcutAdapter = null;
        }
    }

    // =================== Initialization ===================

    public final void setupViews() {
        // Order matters here: the adapters must exist before setupListeners runs, or their
        // listeners are not attached.
        if (binding == null) return;

        setupNotificationList();
        setupShortcutList();
        setupAppGrid();
        updateWeatherViews();
        updateDateViews();
        updateBottomBarVisibility();
        setupListeners();
        // Registration needs the activity; without one, no TIME updates arrive and the page keeps
        // the values set above.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BroadcastAction.TIME.getAction());
            getActivity().registerReceiver(timeReceiver, intentFilter);
        }
    }

    public final void setupAppGrid() {
        if (getContext() == null || binding == null)
            return;

        RecyclerView recyclerView = binding.centerContent.appList;
        // Reusing the adapter keeps its items across a view recreation; only the layout manager is
        // built again.
        appAdapter = (appAdapter == null) ? new AppGridAdapter() : appAdapter;

        // Vertical grid with 7 columns
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(
                recyclerView.getContext(), 7, GridLayoutManager.VERTICAL, false);
        // A span of 1 for every position gives 7 apps per row; for example, 15 apps fill rows of
        // 7, 7 and 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return 1; // Each app takes 1 span
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appAdapter);
        // Fills the grid right away from the repository instead of waiting for the first TIME
        // broadcast.
        refreshApps();
    }

    public final void setupNotificationList() {
        if (getContext() == null || binding == null)
            return;

        RecyclerView recyclerView = binding.notificationList;
        notificationAdapter = (notificationAdapter == null) ? new SelectableAdapter() : notificationAdapter;

        // With one span and horizontal orientation the channels form a single row; both scroll
        // overrides return true whatever the content.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 1, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() { return true; }
            @Override
            public boolean canScrollVertically() { return true; }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return 1; // Each item takes 1 span
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(notificationAdapter);
    }

    public final void setupShortcutList() {
        if (getContext() == null || binding == null)
            return;

        shortcutAdapter = (shortcutAdapter == null) ? new ShortcutIconAdapter() : shortcutAdapter;
        RecyclerView recyclerView = binding.shortcutList;

        // Six columns of one span each mean 6 shortcuts fill exactly one row, the minimum that
        // onShortcutsChanged accepts.
        GridLayoutManager layoutManager =  new GridLayoutManagerWrapper(recyclerView.getContext(), 6, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shortcutAdapter);
        Logger.getInstance().logMessage("init_ViewShortcutAppsMain");
    }

    // =================== Data Observation ===================

    public final void observeShortcuts() {
        if (viewModel != null) {
            // viewModel is null when getActivity() was null in onViewCreated, and then nothing is observed.
            viewModel.getShortcuts().observe(getViewLifecycleOwner(), this::onShortcutsChanged);
        }
    }

    public final void observeNotifications() {
        if (viewModel != null) {
            // Each emitted channel list replaces the adapter's items through
            // fillNotificationAdapter.
            viewModel.getNotifications().observe(getViewLifecycleOwner(), this::fillNotificationAdapter);
        }
    }

    // =================== Event Handlers ===================

    public final void setupListeners() {
        if (shortcutAdapter != null) {
            // A long press on any shortcut opens the control dialog whatever the item, and a click
            // launches the item's package.
            shortcutAdapter.setListener(new ShortcutIconAdapter.IconListener() {
                @Override
                public void onItemLongClicked(IconItem item) {
                    openControlDialog();
                }

                @Override
                public void onItemClicked(IconItem item) {
                    if (item != null) {
                        launchApp(item.packageName);
                    }
                }
            });
        }

        if(notificationAdapter != null){
            notificationAdapter.setListener(channel -> onNotificationSelected(channel));
        }
        // The adapter listeners above do not need binding, so they are set even when this check
        // ends the method.
        if (binding == null)
            return;

        binding.bottomBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                if (getActivity() != null) {
                    IntentLauncher.getInstance().openNotificationListenerSettings(getActivity());
                }
            }
        });

        // A long press on the page background opens the same control dialog as a long press on a
        // shortcut.
        binding.centerLayout.setOnLongClickListener(view -> onLongClickCenter(view));
    }

    /**
     * Lists with fewer than 6 entries are dropped and the grid keeps its previous items; for
     * example, 5 apps leave it unchanged, while 6 or more replace it.
     */
    private void onShortcutsChanged(List<model.AppInfo> apps) {
        // Safety checks
        if (apps == null || apps.size() < 6)
            return;

        // Fill the shortcut adapter
        fillShortcutAdapter(apps);
    }

    private void onNotificationSelected(ChannelModel channel){
        if (channel != null) {
            launchApp(channel.packageName);
        }
    }

    private boolean onLongClickCenter( View view) {
        // Trigger dialog opening
        openControlDialog();
        // Returning true marks the long click as handled, so no ordinary click follows it.
        return true; // Consume the event
    }

    // =================== Data Mapping ===================

    public final void fillShortcutAdapter(List<model.AppInfo> shortcutApps) {
        if (shortcutApps == null)
            return;

        Logger.getInstance().logMessage("fillDataTo_ShortcutAppsMainWhiteAdapter");

        // Maps the view model's model.AppInfo entries to IconItem; if the adapter is null, for
        // example after releaseResources, the mapped list is dropped.
        List<IconItem> shortcutItems = EntityMapper.getInstance().mapIconItems(shortcutApps);

        if (shortcutAdapter != null) {
            shortcutAdapter.setItems(shortcutItems);
        }
    }

    public final void fillNotificationAdapter(List<ChannelEntity> channelEntities) {
        if (channelEntities == null)
            return;

        Logger.getInstance().logMessage("fillDataTo_IconNotificationAdapter");
        // Follows the same pattern as fillShortcutAdapter, with no minimum list size applied.
        List<ChannelModel> notificationItems = EntityMapper.getInstance().mapChannels(channelEntities);

        if (notificationAdapter != null) {
            notificationAdapter.setItems(notificationItems);
        }
    }

    // =================== UI Updates ===================

    public final void refreshApps() {
        if (appAdapter == null)
            return;

        // Reads the repository's current list on each call, at setup and at each TIME broadcast.
        List<AppInfo> appList = AppDataRepository.getInstance().getApps();
        appAdapter.setItems(appList);
    }

    public final void updateWeatherViews() {
        if (getContext() == null || binding == null)
            return;

        LauncherCenterContentBinding centerBinding = binding.centerContent;
        TextView tvTemp = centerBinding.tvTemp;
        ImageView ivIcon1Bg = centerBinding.ivIcon1Bg;
        ImageView ivIcon1 = centerBinding.ivIcon1;
        ImageView ivIcon2 = centerBinding.ivIcon2;
        ImageView ivIcon2Bg = centerBinding.ivIcon2Bg;

        ImageView ivIcon3 = centerBinding.ivIcon3;
        ImageView ivIcon3Bg = centerBinding.ivIcon3Bg;
        ImageView ivIcon4 = centerBinding.ivIcon4;
        ImageView ivIcon4Bg = centerBinding.ivIcon4Bg;

        ImageView ivIcon5 = centerBinding.ivIcon5;
        ImageView ivIcon5Bg = centerBinding.ivIcon5Bg;

        // One WeatherInfo feeds the text and the icons; the fourth icon is bound from the style
        // alone, without weather data.
        WeatherInfo weatherInfo = AppDataRepository.getInstance().getWeather();

        // %s prints the temperature's string form as it is, with no unit added here.
        tvTemp.setText(String.format("%s", weatherInfo.getTemperature()));

        WeatherIconLoader.getInstance().bindFirstIcon(getContext(), ivIcon1, ivIcon1Bg, weatherInfo, defaultIconStyle);
        WeatherIconLoader.getInstance().bindSecondIcon(getContext(), ivIcon2, ivIcon2Bg, weatherInfo, defaultIconStyle);
        WeatherIconLoader.getInstance().bindThirdIcon(getContext(), ivIcon3, ivIcon3Bg, weatherInfo, defaultIconStyle);
        WeatherIconLoader.getInstance().bindFourthIcon(getContext(), ivIcon4, ivIcon4Bg, defaultIconStyle);
        WeatherIconLoader.getInstance().bindFifthIcon(getContext(), ivIcon5, ivIcon5Bg, weatherInfo, defaultIconStyle);
    }

    public final void updateDateViews() {
        if (getContext() == null || binding == null)
            return;

        LauncherCenterContentBinding centerBinding = binding.centerContent;
        TextView tvDate = centerBinding.tvDate;

        // Get current date
        DateFormat df = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        // A new formatter is built on each call, so locale or time-zone changes show up on the
        // next update.
        df.setTimeZone(TimeZone.getDefault());
        String dateStr = df.format(new Date());

        tvDate.setText(dateStr);
    }

    /**
     * The check below is a substring match of this app's package name within the default home
     * package.
     */
    public final void updateBottomBarVisibility() {
        if (getContext() == null || binding == null)
            return;

        // Get the default home package
        String homePkg = HomeAppHelper.getDefaultHomePackage(getContext());

        // Check if the default home app is this app
        boolean showBottomBar = !homePkg.contains("com.az.launcherex");

        // Show the bottom bar if it is not the default home app, otherwise hide it but keep its layout
        binding.bottomBar.setVisibility(showBottomBar ? View.VISIBLE : View.INVISIBLE);
    }

    // =================== Actions ===================

    public final void launchApp(String packageName) {
        // getActivity() must be a MainV3Activity or the cast throws. Package names failing isNotBlank are
        // skipped.
        if (getActivity() != null && AppUtils.getInstance().isNotBlank(packageName)) {
            ((MainV3Activity) getActivity()).openApp(packageName);
        }
    }

    public final void openControlDialog() {
        // The log line is written even when getActivity() is null and no dialog opens.
        Logger.getInstance().logMessage("openDialog_CenterControlFromActivity");

        // Same cast rule as launchApp: getActivity() must be a MainV3Activity.
        if (getActivity() != null) {
            ((MainV3Activity) getActivity()).openCenterControlDialog();
        }
    }

}
