/*
 * Lets the user choose which apps to hide and saves that choice through the view model.
 * onCreateView builds a five-column grid of every app with a SelectionTracker, a one-row
 * horizontal strip that mirrors the current selection, and the Save and Cancel buttons. When the
 * view model's list arrives, onAppsLoaded rebuilds allApps and preselects items whose hideState is
 * 1. After that, each selection change rebuilds selectedApps from the tracker's keys, which the
 * code uses as indexes into allApps, and refreshes the strip and the counter. Save turns
 * selectedApps into package-name models, hands them to the view model and leaves the screen.
 */
package com.az.launcherex.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CardAdapter;
import app.icons.ImageAdapter;

import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.fragment.BaseFragment;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import databinding.FragmentHideAppsBinding;

import model.AppEntry;
import model.AppsHideModel;

import app.config.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import model.HideAppItem;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import viewmodel.HideAppsViewModel;

public class HideAppsForConfigLerFragment extends BaseFragment<HideAppsViewModel> {
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every method that touches views
     * first returns early when it is null.
     */
    public FragmentHideAppsBinding binding;
    public CardAdapter cardAdapter;
    public ImageAdapter hideAppsAdapter;
    /**
     * Holds the loaded items in the order they were received, because a selection key is read back
     * as a position in this list.
     */
    public List<AppEntry> allApps;
    /**
     * Replaced by a new list on every selection change; the Save button reads whatever list is
     * here when it is clicked.
     */
    public List<HideAppItem> selectedApps;
    public SelectionTracker<Long> selectionTracker;

    /**
     * Kept as fields so the selection observer can redraw the counter without recounting allApps.
     */
    public int selectedCount = 0;
    public int totalCount = 0;

    @Override
    public void initViews() {

    }

    /**
     * Clears and nulls the adapters and lists; setupRecyclerViews creates fresh adapters only when
     * these fields are null.
     */
    @Override
    public void releaseResources() {
        if (cardAdapter != null) {
            cardAdapter.release();
            cardAdapter = null;
        }
        if (hideAppsAdapter != null) {
            hideAppsAdapter.release();
            hideAppsAdapter = null;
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
    public Class<HideAppsViewModel> getViewModelClass() {
        return HideAppsViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // The loading indicator is switched off only in the non-null branch of onAppsLoaded; a
        // null list calls loadLauncherIntents instead.
        setLoading(true);
        if (viewModel != null) {
            // Tied to the view lifecycle owner, so list updates stop reaching this fragment once
            // its view is destroyed.
            viewModel.getAppList().observe(getViewLifecycleOwner(), this::onAppsLoaded);
        }
    }


    /**
     * Builds the item list, the selected list and the tracker keys in one pass, using each item's
     * position as its key. Example: hideState values 0,1,0,1 give keys [1,3], selectedCount 2,
     * totalCount 4 and the counter text ending in "2/4".
     */
    private void onAppsLoaded(List<HideAppItem> list) {
        if (list != null) {
            allApps = new ArrayList<>();
            selectedApps = new ArrayList<>();
            List<Long> selectedKeys = new ArrayList<>();
            int position = 0;
            for (HideAppItem item : list) {
                if (item.hideState == 1) {
                    selectedApps.add(item);
                    selectedKeys.add((long) position);
                }
                position++;
                allApps.add(item);
            }

            selectedCount = selectedApps.size();
            // Skipped when the tracker has not been built, in which case the preselected apps
            // still appear in the strip and the count but are not marked in the grid.
            if (selectedCount > 0 && selectedKeys.size() > 0 && selectionTracker != null) {
                selectionTracker.setItemsSelected(selectedKeys, true);
            }

            submitSelectedApps(selectedApps);
            submitAllApps(allApps);

            // The total is set before setCountText so the counter shows both new values together.
            totalCount = allApps.size();
            setCountText(selectedCount, totalCount);

            setLoading(false);
        } else {
            if (getActivity() != null) {
                ((ConfigLerActivity) getActivity()).loadLauncherIntents();
            }
        }
    }


    /**
     * Called at the end of setupRecyclerViews, once both adapters exist.
     */
    public final void setupButtons() {

        if (binding == null) return;

        binding.btnSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View v) {
                if (viewModel != null) {
                    // save data
                    List<AppsHideModel> apps = new ArrayList<>();

                    // Only package names are saved, so an empty selection saves an empty list.
                    if (selectedApps != null) {
                        for (HideAppItem item : selectedApps) {
                            apps.add(new AppsHideModel(item.packageName));
                        }
                    }
                    viewModel.saveHiddenApps(apps);

                    if (getActivity() instanceof ConfigLerActivity) {
                        ((ConfigLerActivity) getActivity()).showToast(getString(2131951890));
                    }

                    // The screen closes right after the save call, without waiting for any result
                    // from the view model.
                    goBackFromFragment();
                }
            }
        });
        // Cancel leaves the screen without saving, so the selection made here is discarded.
        binding.btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View v) {
                goBackFromFragment();
            }
        });

    }

    public final void submitAllApps(List<AppEntry> list) {
        // A null list is ignored, and the list is also dropped when the adapter does not exist yet
        // or has been released.
        if (list == null) return;

        if (cardAdapter != null) {
            cardAdapter.setItems(list);
        }
    }

    public final void submitSelectedApps(List<HideAppItem> list) {
        if (list == null) return;

        if (hideAppsAdapter != null) {
            hideAppsAdapter.setItems(list);
        }
    }

    public final void setupRecyclerViews() {
        if (binding == null) return;

        applyTopPadding();
        RecyclerView cardRecyclerView = binding.rvApps;

        if (cardAdapter == null) {
            cardAdapter = new CardAdapter();
        }

        // Five columns, with every item spanning one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManagerWrapper(cardRecyclerView.getContext(), 5, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        cardRecyclerView.setLayoutManager(gridLayoutManager);
        cardRecyclerView.setAdapter(cardAdapter);

        // selection
        selectionTracker = new SelectionTracker.Builder<>(
                "card_selection",
                cardRecyclerView,
                new CardAdapter.CardKeyProvider(),
                new CardAdapter.CardDetailsLookup(cardRecyclerView),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build();

        cardAdapter.setSelectionTracker(selectionTracker);

        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                // Rebuilds the selection from scratch, turning each key into an index into
                // allApps. For example, key 3L becomes "3", then 3, then allApps.get(3), cast back
                // to HideAppItem.
                selectedApps = new ArrayList<>();
                // selected
                if (selectionTracker != null && selectionTracker.hasSelection()) {

                    for (Long key : selectionTracker.getSelection()) {
                        int index = Integer.parseInt(key + "");
                        HideAppItem app = (HideAppItem) allApps.get(index);
                        selectedApps.add(app);
                    }

                }

                submitSelectedApps(selectedApps);
                selectedCount = selectedApps.size();
                setCountText(selectedCount, totalCount);
            }
        });

        // update adapter
        if (hideAppsAdapter == null) {
            hideAppsAdapter = new ImageAdapter();
        }

        RecyclerView hideAppsRecyclerView = binding.rvHiddenApps;
        // One row laid out horizontally, so the selected apps form a single scrolling strip.
        GridLayoutManager hiddenAppsLayoutManager = new GridLayoutManagerWrapper(hideAppsRecyclerView.getContext(), 1, RecyclerView.HORIZONTAL, false);
        hiddenAppsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        hideAppsRecyclerView.setLayoutManager(hiddenAppsLayoutManager);
        hideAppsRecyclerView.setAdapter(hideAppsAdapter);


        setupButtons();
    }

    public final void goBackFromFragment() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void applyTopPadding() {
        if (getActivity() == null) return;
        if (binding == null) return;
        // Pads the container by the activity's status bar height so the content starts below the
        // status bar.
        int topPadding = ((ConfigLerActivity) getActivity()).getStatusBarHeight();
        binding.layoutContainer.setPadding(0, topPadding, 0, 0);

    }

    public final void setCountText(int selected, int total) {
        if (binding == null) return;
        // Builds the label, a space, then selected/total. For example, 2 and 10 give the label
        // followed by " 2/10".
        String content = getString(2131951889) + " " + selected + "/" + total;
        binding.tvCount.setText(content);
    }

    /**
     * Passes the loading state to the host activity and does nothing while the fragment is
     * detached.
     */
    public final void setLoading(boolean isLoading) {
        if (getActivity() == null) {
            return;
        }
        ((ConfigLerActivity) getActivity()).setLoading(isLoading);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentHideAppsBinding.inflate(inflater, container, false);
        // Must run after binding is assigned, because setupRecyclerViews returns immediately when
        // binding is null.
        setupRecyclerViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding turns later view updates, such as a late setCountText, into no-ops.
        binding = null;
    }
}
