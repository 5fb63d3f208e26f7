/*
 * Lets the user pick exactly six shortcut apps from a grid of all apps and save them through
 * ShortcutAppsViewModel. onCreateView inflates the binding and calls setupRecyclerViews. That
 * method builds a five-column grid of all apps with a SelectionTracker capped at six selections, a
 * six-column grid of the chosen apps, and the back and save listeners. observeViewModel later
 * fills allApps from the view model's list and pre-selects entries whose selectState is 1. From
 * then on the tracker observer rebuilds selectedApps from the selected keys on every change, and
 * save turns that list into AppShortcutModel objects, sharing allApps, selectedApps and tracker
 * across all these steps.
 */
package com.az.launcherex.fragment.config;

import entity.ShortcutAppItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.AppEntry;
import model.AppShortcutModel;

import com.az.launcherex.R;
import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.fragment.BaseFragment;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import app.config.DebouncedClickListener;
import app.config.Logger;

import databinding.FragmentShortcutAppsBinding;

import java.util.ArrayList;
import java.util.List;

import adapter.AllAppsAdapter;
import app.icons.IconTitleAdapter;

import viewmodel.ShortcutAppsViewModel;

public class ShortcutAppsForConfigLerFragment extends BaseFragment<ShortcutAppsViewModel> {

    /**
     * Non-null only between onCreateView and onDestroyView; the methods that touch views check it
     * and return early otherwise.
     */
    public FragmentShortcutAppsBinding binding;
    public  SelectionTracker<Long> tracker;
    public AllAppsAdapter allAppsAdapter;
    public  IconTitleAdapter selectedAdapter;
    /**
     * Replaced by a new list on each selection change, so save reads whatever list is current at
     * click time.
     */
    public  List<ShortcutAppItem> selectedApps;
    /**
     * Holds entries in the order the view model delivered them; selection keys are used as indexes
     * into this list.
     */
    public List<AppEntry>allApps;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later calls to setClickListeners, setupRecyclerViews and applyTopPadding
        // return early instead of touching views that are gone.
        binding = null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void releaseResources() {
            // Each resource is released and nulled only if present, so a second call does nothing.
            if (allAppsAdapter != null) {
                allAppsAdapter.release();
                allAppsAdapter = null;
            }
            if (selectedAdapter != null) {
                selectedAdapter.release();
                selectedAdapter = null;
            }

            if (selectedApps != null) {
                selectedApps.clear();
                selectedApps = null;
            }
            if (allApps != null) {
                allApps.clear();
                allApps = null;
            }
    }

    @Override
    public Class<ShortcutAppsViewModel> getViewModelClass() {
        return ShortcutAppsViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // The loading indicator stays on until a list with at least six entries arrives; the
        // short-list path returns without hiding it, and a null viewModel leaves it on too.
        setLoadingVisible(true);
        if(viewModel!=null) {
            viewModel.getAppList().observe(getViewLifecycleOwner(), apps -> {
                // Fewer than six entries sends the activity to loadLauncherIntents, and nothing
                // is filled.
                if (apps == null || apps.size() < 6) {
                    if (getActivity() != null)
                        ((ConfigLerActivity) getActivity()).loadLauncherIntents();
                    return;
                }
                // Both lists are replaced on each emission, not merged with the previous ones.
                allApps=new ArrayList<>();
                selectedApps=new ArrayList<>();
                // 记录已选中项的位置
                List<Long> selectedIndices = new ArrayList<>();
                // position counts every entry, so a selected entry's key equals its index in
                // allApps; for example, ten entries with selectState 1 at positions 2 and 7 give
                // keys 2 and 7.
                int position=0;
                for (ShortcutAppItem entry : apps) {
                    if (entry.selectState==1) {
                        selectedApps.add(entry);
                        selectedIndices.add((long)position);
                    }
                    position++;
                    allApps.add(entry);
                }

                // Selecting keys fires the tracker observer, which reads allApps, so allApps must
                // be filled before this call. Without a tracker the pre-selection is skipped, but
                // selectedApps still holds the stored choices.
                if (selectedIndices.size() > 0&&tracker!=null)
                    tracker.setItemsSelected(selectedIndices, true);

                updateAllAdapter(allApps);
                updateSelectedAdapter(selectedApps);
                setLoadingVisible(false);
                Logger.getInstance().logMessage("getList_JoinOneAppWithSelectShortcutModelLiveData:"+allApps.size()+"||"+selectedApps.size());

            });
        }
    }


    public final void setClickListeners() {
        if (binding == null) return;
        binding.btnBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                goBack();
            }
        });
        binding.btnSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                // Nothing is saved before the list has loaded or after releaseResources has nulled
                // it.
                if(viewModel==null||selectedApps==null)
                    return;

                // Copied into a separate list, so later reassignment of selectedApps does not change
                // what is saved.
                List<AppShortcutModel> shortcuts = new ArrayList<>();
                for (ShortcutAppItem app : selectedApps) {
                    shortcuts.add(new AppShortcutModel(app.selectTime,app.component));
                }
                // Exactly six are required: with five selected, the error toast is shown, nothing
                // is saved and the screen stays open.
                if(shortcuts.size()!=6){
                    if (getActivity() instanceof ConfigLerActivity){
                        ((ConfigLerActivity) getActivity()).showToast(getString(R.string.shortcuts_save_success_error));
                    }
                    return;
                }
                // Clearing fires the tracker observer, which replaces selectedApps with an empty
                // list; shortcuts was built first, so it still holds all six.
                if(tracker!=null&&tracker.hasSelection())
                    tracker.clearSelection();
                if(viewModel!=null)
                    viewModel.saveShortcuts(shortcuts);
                if (getActivity() instanceof ConfigLerActivity){
                    ((ConfigLerActivity) getActivity()).showToast(getString(R.string.shortcuts_save_success));
                }
                goBack();
            }
        });
    }
    /**
     * Every step below needs binding, so this returns before doing anything while the view is
     * absent, which is the case after onDestroyView has run.
     */
    public final void setupRecyclerViews() {
        if (binding == null) return;
        applyTopPadding();
        // 全部应用 RecyclerView
        RecyclerView allAppsRecycler = binding.rvAllApps;
        // An adapter kept from an earlier view is reused; a new one is made only after
        // releaseResources has nulled it.
        allAppsAdapter = allAppsAdapter == null ? new AllAppsAdapter() : allAppsAdapter;
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(
                allAppsRecycler.getContext(), 5, RecyclerView.VERTICAL, false
        );
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every cell takes one span, giving five apps per row.
                return 1;
            }
        });
        allAppsRecycler.setLayoutManager(layoutManager);
        allAppsRecycler.setAdapter(allAppsAdapter);
        // A new tracker is built on each setup, with Long keys from AppKeyProvider. The predicate
        // below reads this field, which is set once build() returns, before any user selection can
        // reach it.
        tracker = new SelectionTracker.Builder<>(
                "card_selection",
                allAppsRecycler,
                new AllAppsAdapter.AppKeyProvider(),
                new AllAppsAdapter.AppDetailsLookup(allAppsRecycler),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(new SelectionTracker.SelectionPredicate<Long>() {

            @Override
            public boolean canSelectMultiple() {
                return true; // 默认返回true
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            // Turning a key off is always allowed. Turning one on is allowed only while
            // tracker.getSelection() has fewer than six entries.
            @Override
            public boolean canSetStateForKey(Long key, boolean nextState) {
                // Example: with five keys selected, size is 5 and one more is allowed; at six,
                // further selections are refused until one is cleared.
                int size=tracker.getSelection().size();
                return !nextState || size < 6;
            }
        }).build();
        allAppsAdapter.setSelectionTracker(tracker);
        tracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
               // A fresh list is built on every change rather than being edited in place.
               selectedApps=new ArrayList<>();
               if(tracker!=null&&tracker.hasSelection()){
                   for (Long key: tracker.getSelection()) {
                       // Each key is used as an index into allApps, so keys must match list
                       // positions in the same order the adapter shows them.
                       int index= Integer.parseInt(key+"");
                       ShortcutAppItem app= (ShortcutAppItem) allApps.get(index);
                       // Every currently selected item, not only the one just picked, gets the
                       // present time and selectState 1 on each change.
                       app.selectTime=System.currentTimeMillis();
                       app.selectState=1;
                       selectedApps.add(app);
                   }
               }
               updateSelectedAdapter(selectedApps);
            }

        });
        // 已选应用 RecyclerView
        selectedAdapter = selectedAdapter == null ? new IconTitleAdapter() : selectedAdapter;
        RecyclerView selectedRecycler = binding.rvSelectedApps;
        GridLayoutManager selectedLayoutManager = new GridLayoutManagerWrapper(

                selectedRecycler.getContext(), 6, RecyclerView.VERTICAL, false
        );
        selectedLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // One span per cell, so six chosen apps fit in each row.
                return 1;
            }
        });
        selectedRecycler.setLayoutManager(selectedLayoutManager);
        selectedRecycler.setAdapter(selectedAdapter);
        // Listeners are set last, after both adapters and the tracker exist.
        setClickListeners();
    }
    public final void updateAllAdapter(List<AppEntry> appEntryList) {
        // A null list is ignored, and so is a call made before setupRecyclerViews has created the
        // adapter.
        if (appEntryList == null) {
            return;
        }
        if (allAppsAdapter != null) {
            allAppsAdapter.setItems(appEntryList);
        }
    }
    public final void updateSelectedAdapter(List<ShortcutAppItem> appEntryList) {
        if (appEntryList == null) {
            return;
        }
        // Skipped before setupRecyclerViews runs or after releaseResources has nulled the adapter.
        if (selectedAdapter != null) {
            selectedAdapter.setItems(appEntryList);
        }
    }

    /**
     * 返回上一页
     */
    public final void goBack() {
        // Does nothing while the fragment is not attached to an activity.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    public final void applyTopPadding() {
        if (getActivity() == null) return;

        if (binding == null) return;

        // Requires getActivity() to be a ConfigLerActivity; any other activity type throws
        // ClassCastException here.
        int statusBarHeight = ((ConfigLerActivity) getActivity()).getStatusBarHeight();

        binding.topContainer.setPadding(0, statusBarHeight, 0, 0);
    }
    public final void setLoadingVisible(boolean visible){
        // Like applyTopPadding, this casts to ConfigLerActivity.
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).setLoading(visible);
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // 绑定视图
        binding = FragmentShortcutAppsBinding.inflate(inflater, container, false);
        // binding must be set before setupRecyclerViews runs, because that method returns early
        // when it is null.
        setupRecyclerViews();
        return binding.getRoot();
    }
}
