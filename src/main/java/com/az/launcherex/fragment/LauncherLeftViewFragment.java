/*
 * Builds the left launcher panel, which has a one-column list of app categories fetched from a
 * server, a one-column list of three system-settings shortcuts and a settings button. onCreateView
 * inflates the binding and runs setupViews, which creates or reuses both adapters, fills the
 * settings rows and attaches the click handlers. initViews starts a remote config fetch. On
 * success the stored URLs are refreshed, ProAppsLoader loads categories from the server URL, and
 * fillAppList maps them, stores them in AppDataRepository and shows them. Category taps go to
 * MainV3Activity, and settings rows go to IntentLauncher.
 */
package com.az.launcherex.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icons.CategoryAdapter;
import data.AppDataRepository;
import app.icons.SimpleRowAdapter;

import callback.Callback;

import com.az.launcherex.R;
import com.az.launcherex.activities.MainV3Activity;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import databinding.FragmentLeftViewBinding;

import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.ConfigStore;
import app.config.EntityMapper;
import app.config.IntentLauncher;

import json.ProAppCategory;

import app.launcher.ProAppsLoader;

import models.AppCategory;
import models.AppInfo;
import models.LabeledItem;

import remote.RemoteConfig;

import com.google.android.gms.tasks.Task;

import types.SettingType;

import viewmodels.LauncherViewModel;

import java.util.ArrayList;
import java.util.List;

public class LauncherLeftViewFragment extends BaseFragment<LauncherViewModel> {

    /**
     * Assigned in onCreateView and null outside the view's lifetime, so every helper checks it
     * before touching views.
     */
    private FragmentLeftViewBinding binding;
    /**
     * Created on first setup and reused by later setups. releaseResources releases it and sets it
     * to null, so the next setup builds a new one.
     */
    private SimpleRowAdapter settingsAdapter;
    private CategoryAdapter appAdapter;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView(). Every later method that touches the binding checks it for null
        // and returns early.
        binding = null;
    }

    @Override
    public Class<LauncherViewModel> getViewModelClass() {
        return LauncherViewModel.class;
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeftViewBinding.inflate(inflater, container, false);
        // Must run after binding is assigned, because setupViews and each setup step return early
        // when binding is null.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The category list is loaded only from here, through the remote config fetch, so nothing
        // appears until initViews is called.
        fetchRemoteConfig();
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void releaseResources() {

        // Nulling after release means a later setupSettingsRecycler creates a fresh adapter
        // instead of reusing a released one.
        if (settingsAdapter != null) {
            settingsAdapter.release();
            settingsAdapter = null;
        }

        if (appAdapter != null) {
            appAdapter.release();
            appAdapter = null;
        }

    }

    private void fetchRemoteConfig() {
        // A failed task reaches both listeners: the completion listener passes it to
        // handleTaskResult through onConfigFetched, and the failure listener passes it to
        // handleException.
        RemoteConfig.getInstance().fetch().addOnCompleteListener(this::onConfigFetched).addOnFailureListener(this::handleException);
    }

    private void bindListeners() {

        // Listeners attach only to adapters that exist. setupViews calls this after both setup
        // methods, and those skip creating adapters when there is no context.
        if (appAdapter != null) {
            appAdapter.setListener(this::onAppSelected);
        }

        if (settingsAdapter != null) {
            settingsAdapter.setListener(this::onSettingSelected);
        }

        if (binding == null) {
            return;
        }

        // The cast requires the host activity to be MainV3Activity, and any other host throws
        // ClassCastException on click.
        binding.settingsBlock.settingsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getActivity() == null) {
                    return;
                }

                ((MainV3Activity) getActivity()).showSettingsPanel();
            }
        });

    }

    private void onConfigFetched(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            // Refreshing must come first, because loadAppList reads getServerUrl from the same
            // ConfigStore.
            ConfigStore.getInstance().refreshUrls();
            loadAppList();
        }
        else {
            handleTaskResult(task);
        }
    }

    private void loadAppList() {
        // The fetch result can arrive after the fragment has detached, so the load is skipped with
        // no context.
        if (getContext() == null) {
            return;
        }

        final String appUrl = ConfigStore.getInstance().getServerUrl();

        ProAppsLoader.getInstance()
                .load(getContext(), appUrl, new Callback<List<ProAppCategory>, Exception>() {
                    @Override
                    public void onSuccess(List<ProAppCategory> response) {
                        // fillAppList returns early when appAdapter is null, so a response
                        // arriving after releaseResources neither updates the repository nor the
                        // list.
                        fillAppList(response);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });


    }

    private void fillSettings() {

        if (settingsAdapter == null) {
            return;
        }

        // Both branches add the same three setting types in the same order, and only the tile
        // strings differ.
        List<LabeledItem> items = new ArrayList<>();

        // Tile descriptions differ from Android Q on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            items.add(new LabeledItem(getString(R.string.text_display), getString(R.string.tile_display), SettingType.DISPLAY));
            items.add(new LabeledItem(getString(R.string.text_sound), getString(R.string.tile_sound), SettingType.SOUND_VIBRATION));
            items.add(new LabeledItem(getString(R.string.text_connected), getString(R.string.tile_connected), SettingType.CONNECTIONS));
        }
        else {
            items.add(new LabeledItem(getString(R.string.text_display), getString(R.string.tile_display_old), SettingType.DISPLAY));
            items.add(new LabeledItem(getString(R.string.text_sound), getString(R.string.tile_sound_old), SettingType.SOUND_VIBRATION));
            items.add(new LabeledItem(getString(R.string.text_connected), getString(R.string.tile_connected_old), SettingType.CONNECTIONS));
        }

        // onSettingSelected later dispatches on each item's settingType, not on its position.
        settingsAdapter.setItems(items);

    }


    private void setupViews() {

        if (binding == null) {
            return;
        }

        // The recyclers are set up first because fillSettings and bindListeners both act on the
        // adapters created there.
        setupAppRecycler();
        setupSettingsRecycler();
        fillSettings();
        bindListeners();
    }

    private void setupAppRecycler() {
        if (getContext() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        RecyclerView recyclerView = binding.appRecycler;
        // Keeps an existing adapter when the view is recreated, so its items carry over to the new
        // RecyclerView.
        appAdapter = appAdapter != null ? appAdapter : new CategoryAdapter();

        // With one span and a lookup that always returns 1, every item takes the full width, as in
        // a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 1, LinearLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appAdapter);

        // Whether watchfaces are included is decided once per setup from isHealthAppInstalled, not
        // on each data load.
        appAdapter.setIncludeWatchfaces(ConfigStore.getInstance().isHealthAppInstalled(getContext()));

    }

    private void setupSettingsRecycler() {
        if (getContext() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        RecyclerView recyclerView = binding.settingsBlock.settingsRecycler;
        settingsAdapter = settingsAdapter != null ? settingsAdapter : new SimpleRowAdapter();

        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 1, LinearLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(settingsAdapter);

    }


    private void onAppSelected(@Nullable AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }

        // launchApp ignores blank package names, so entries without one do nothing.
        launchApp(appInfo.packageName);
    }

    private void onSettingSelected(@Nullable LabeledItem item) {
        if (item == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Any setting type other than these three is ignored.
        if (item.settingType == SettingType.DISPLAY) {
            IntentLauncher.getInstance().openDisplaySettings(getActivity());
        }
        else if (item.settingType == SettingType.SOUND_VIBRATION) {
            IntentLauncher.getInstance().openSoundSettings(getActivity());
        }
        else if (item.settingType == SettingType.CONNECTIONS) {
            IntentLauncher.getInstance().openNetworkSettings(getActivity());
        }

    }

    private void launchApp(final String packageName) {
        if (getActivity() == null) {
            return;
        }
        // Only non-blank package names reach MainV3Activity.launchApp, which also requires that
        // host activity type.
        if (AppUtils.getInstance().isNotBlank(packageName)) {
            ((MainV3Activity) getActivity()).launchApp(packageName);
        }
    }

    private void fillAppList(@Nullable final List<ProAppCategory> entities) {

        if (appAdapter == null) {
            return;
        }

        if (entities == null) {
            return;
        }

        // The same mapped list is stored in AppDataRepository and given to the adapter.
        List<AppCategory> items = EntityMapper.getInstance().mapCategories(entities);
        AppDataRepository.getInstance().setApps(items);

        appAdapter.setItems(items);

    }

}
