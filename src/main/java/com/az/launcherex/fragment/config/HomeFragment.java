/*
 * Shows the settings home screen as a one-column list of menu entries and routes each click by its
 * MenuType to a dialog, a navigation action, a system settings screen or a host-activity call.
 * Several actions first go through the activity's showInterstitialOrLoad, and both the success and
 * error callbacks lead to the same destination. A broadcast receiver keeps the lock-screen entry's
 * checked state in step with status broadcasts; it is registered in observeViewModel and
 * unregistered in releaseResources. onCreateView runs setupViews, which positions the header,
 * attaches the adapter, fills the menu and wires the clicks, in that order.
 */
package com.az.launcherex.fragment.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MenuAdapter;

import callback.StatusListener;

import com.az.launcherex.R;
import com.az.launcherex.activities.ConfigLerActivity;
import com.az.launcherex.activities.MainV3Activity;
import com.az.launcherex.fragment.BaseFragment;
import com.az.launcherex.fragment.DialogAboutFragment;
import com.az.launcherex.fragment.DialogVideoTutorialFragment;
import com.az.launcherex.fragment.DialogWallpaperFragment;
import com.az.launcherex.utils.GridLayoutManagerWrapper;

import databinding.FragmentHomeBinding;

import enums.MenuType;

import app.config.AppInstallChecker;
import app.config.AppUtils;
import app.config.DebouncedClickListener;
import app.config.ConfigStore;
import app.config.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

import menu.HomeMenuItem;

import app.launcher.LauncherPrefs;

import remote.RemoteConfig;

import viewmodel.HomeViewModel;

public class HomeFragment extends BaseFragment<HomeViewModel> {

    public FragmentHomeBinding binding;

    public MenuAdapter menuAdapter;
    /**
     * The order of this list is the order shown on screen; populateMenuItems replaces it, and
     * releaseResources nulls it, which is why the receiver checks for null.
     */
    public List<HomeMenuItem> menuItems = new ArrayList<>();

    /**
     * Handles only the lock-screen status action and reads its boolean extra, defaulting to false.
     * It updates each lock-screen entry and redraws that entry at the position indexOf finds.
     */
    public BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.az.launcherexACTION_STATUS_LOCK_SCREEN")) {
                    boolean isEnabled = intent.getBooleanExtra("EXTRA_STATUS_LOCK_SCREEN", false);

                    if (menuAdapter != null && menuItems != null) {
                        for (HomeMenuItem homeMenuItem : menuItems) {
                            if (homeMenuItem!=null && homeMenuItem.type == MenuType.LOCK_THE_SCREEN) {
                                homeMenuItem.checked = isEnabled;
                                menuAdapter.notifyItemChanged(menuItems.indexOf(homeMenuItem));
                            }
                        }
                    }

                }
            }
        }
    };


    @Override
    public void initViews() {

    }

    /**
     * Releases the adapter and items, then unregisters the receiver. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered; that case is ignored and the
     * field is left set.
     */
    @Override
    public void releaseResources() {
        if (menuAdapter != null) {
            menuAdapter.release();
            menuAdapter = null;
        }
        if (menuItems != null) {
            menuItems.clear();
            menuItems = null;
        }

        if (lockScreenReceiver!=null && getActivity()!=null) {
            try {
                getActivity().unregisterReceiver(lockScreenReceiver);
                lockScreenReceiver = null;
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    /**
     * Registers with the activity rather than the fragment; releaseResources must unregister it
     * from the same activity.
     */
    @Override
    public void observeViewModel() {
        if (getActivity() != null) {
            IntentFilter lockScreenFilter = new IntentFilter();
            lockScreenFilter.addAction("com.az.launcherexACTION_STATUS_LOCK_SCREEN");
            getActivity().registerReceiver(lockScreenReceiver, lockScreenFilter);
        }
    }


    /**
     * The menu listener is attached even when binding is null; only the settings button needs the
     * view.
     */
    public final void setupMenuClicks() {
        if (menuAdapter != null) {
            menuAdapter.setOnItemClickListener(this::onMenuItemClicked);
        }

        // click
        if (binding == null) {
            return;
        }

        binding.btnSettings.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View v) {
                checkHomeSettingsAccess();
            }
        });
    }

    /**
     * Ignores a null item or type. Lock screen acts only when the host is a ConfigLerActivity, and
     * any type not listed here does nothing.
     */
    private void onMenuItemClicked(HomeMenuItem item) {
        if (item == null) {
            return;
        }
        MenuType type = item.type;

        if (type == null) {
            return;
        }

        if (type == MenuType.WALLPAPER) {
            showWallpaperDialog();
        } else if (type == MenuType.ABOUT_US) {
            showAboutDialog();
        } else if (type == MenuType.VIDEO_TUTORIAL) {
            checkVideoTutorialAccess();
        } else if (type == MenuType.NOTIFICATIONS) {
            if (getActivity() != null) {
                IntentLauncher.getInstance().openNotificationListenerSettings(getActivity());
            }
        } else if (type == MenuType.HIDE_APPS) {
            checkHideAppsAccess();
        } else if (type == MenuType.SHORTCUT_APPS) {
            checkShortcutAccess();
        } else if (type == MenuType.PREVIEW_LAUNCHER) {
            checkPreviewLauncher();
        } else if (type == MenuType.LOCK_THE_SCREEN && (getActivity() instanceof ConfigLerActivity)) {
            ((ConfigLerActivity)getActivity()).toggleDeviceAdmin();
        }
    }


    /**
     * Builds eight entries in a fixed order, each with a title and a subtitle string, and then
     * hands the list to the adapter if one exists.
     */
    public final void populateMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new HomeMenuItem(getString(2131951922), getString(2131951913), MenuType.PREVIEW_LAUNCHER));
        menuItems.add(new HomeMenuItem(getString(2131951946), getString(2131951937), MenuType.SHORTCUT_APPS));
        menuItems.add(new HomeMenuItem(getString(2131951889), getString(2131951934), MenuType.HIDE_APPS));
        menuItems.add(new HomeMenuItem(getString(2131951970), getString(2131951930), MenuType.WALLPAPER));

        // lock the screen
        HomeMenuItem lockScreenItem = new HomeMenuItem(getString(2131951901), getString(2131951839), MenuType.LOCK_THE_SCREEN);
        if (getActivity()!=null) {
            // Checked when device admin is not inactive; the check is skipped when there is no
            // activity.
            lockScreenItem.checked = !((ConfigLerActivity)getActivity()).isDeviceAdminInactive();
        }
        menuItems.add(lockScreenItem);

        // notifications
        menuItems.add(new HomeMenuItem(getString(2131951910), getString(2131951845), MenuType.NOTIFICATIONS));
        menuItems.add(new HomeMenuItem(getString(2131951966), getString(2131951892), MenuType.VIDEO_TUTORIAL));
        menuItems.add(new HomeMenuItem(getString(2131951837), getString(2131951924), MenuType.ABOUT_US));

        if (menuAdapter != null) {
            menuAdapter.setItems(menuItems);
        }
    }


    /**
     * The adapter is created before populateMenuItems so the new items reach it, and the clicks
     * are wired last once the adapter exists.
     */
    public final void setupViews() {
        if (binding == null) return;

        applyTopMargin();
        RecyclerView menuRecyclerView = binding.rvMenu;

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter();
        }
        // A single column, so each entry takes its own row.
        GridLayoutManager gridLayoutManager = new GridLayoutManagerWrapper(menuRecyclerView.getContext(), 1, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);

        populateMenuItems();

        setupMenuClicks();
    }


    /**
     * Like the other check methods, this goes to its destination on both onError and onSuccess, so
     * the interstitial step only delays the action.
     */
    public final void checkHideAppsAccess() {
        if (getActivity() == null) {
            return;
        }
        ((ConfigLerActivity)getActivity()).showInterstitialOrLoad(new StatusListener<Boolean>() {
            @Override
            public void onError(String message) {
                navigateToHideApps();
            }

            @Override
            public void onSuccess(Boolean result) {
                navigateToHideApps();
            }
        });
    }

    public final void checkHomeSettingsAccess() {
        if (getActivity() == null) {
            return;
        }
        ((ConfigLerActivity)getActivity()).showInterstitialOrLoad(new StatusListener<Boolean>() {
            @Override
            public void onError(String message) {
                openHomeSettings();
            }

            @Override
            public void onSuccess(Boolean result) {
                openHomeSettings();
            }
        });
    }

    /**
     * Opening the preview restarts the main launcher activity instead of navigating within this
     * screen.
     */
    public final void checkPreviewLauncher() {
        if (getActivity() == null) {
            return;
        }

        ((ConfigLerActivity)getActivity()).showInterstitialOrLoad(new StatusListener<Boolean>() {
            @Override
            public void onError(String message) {
                restartMainActivity();
            }

            @Override
            public void onSuccess(Boolean result) {

                restartMainActivity();
            }
        });
    }

    public final void checkShortcutAccess() {
        if (getActivity() == null) {
            return;
        }
        ((ConfigLerActivity)getActivity()).showInterstitialOrLoad(new StatusListener<Boolean>() {
            @Override
            public void onError(String message) {

                navigateToShortcuts();
            }

            @Override
            public void onSuccess(Boolean result) {
                navigateToShortcuts();
            }
        });
    }

    public final void checkVideoTutorialAccess() {
        if (getActivity() == null) {
            return;
        }
        ((ConfigLerActivity)getActivity()).showInterstitialOrLoad(new StatusListener<Boolean>() {
            @Override
            public void onError(String message) {

                showVideoTutorialDialog();
            }

            @Override
            public void onSuccess(Boolean result) {

                showVideoTutorialDialog();
            }
        });
    }

    /**
     * The NavController throws IllegalStateException when the fragment is not in a nav host and
     * IllegalArgumentException when the action is not valid from the current destination; either
     * case shows a toast instead.
     */
    public final void navigateToHideApps() {
        if (getActivity() == null) {
            return;
        }

        try {
            NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_hideAppsForConfigLerFragment);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            ((ConfigLerActivity)getActivity()).showToast(getString(2131951916));
        }
    }

    public final void openHomeSettings() {
        if (getActivity() != null) {
            IntentLauncher.getInstance().openHomeSettings(getActivity());
        }
    }

    /**
     * The intent is built from the activity before finish, and the new activity is started from
     * the finishing one.
     */
    public void restartMainActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainV3Activity.class);
            getActivity().finish();
            getActivity().startActivity(intent);
        }
    }

    public final void navigateToShortcuts() {
        if (getActivity() == null) {
            return;
        }

        try {
            NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_shortcutFragment);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            ((ConfigLerActivity)getActivity()).showToast(getString(2131951916));
        }
    }

    /**
     * The top margin is the status bar height plus a dimension truncated to int; for example, 24
     * px and 16.5 px give 40. The cast assumes the header sits in a ConstraintLayout.
     */
    public final void applyTopMargin() {
        if (getActivity() == null) return;
        if (binding == null) return;
        int statusBarHeight = ((ConfigLerActivity) getActivity()).getStatusBarHeight();

        if (binding.layoutHeader.getLayoutParams() != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutHeader.getLayoutParams();
            params.topMargin = statusBarHeight + (int) (binding.layoutHeader.getResources().getDimension(2131165329));
            binding.layoutHeader.setLayoutParams(params);
        }
    }

    /**
     * Removes any existing dialog with the same tag in the same transaction, adds the transaction
     * to the back stack and shows the dialog through it, so only one copy is showing. The first
     * action opens the store, the second sends an email to an address from remote config with a
     * formatted subject and a feedback body, and the third shares a formatted link.
     */
    public final void showAboutDialog() {
        if (getContext() == null) {
            return;
        }

        String tag = DialogAboutFragment.class.getSimpleName();

        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        Fragment prev = getChildFragmentManager()
                .findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogAboutFragment dialogFragment = new DialogAboutFragment();

        // set callback
        dialogFragment.setCallback(new DialogAboutFragment.ButtonCallback() {
            @Override
            public void onFirstAction() {
                if (getActivity() != null) {
                    AppInstallChecker.getInstance().openStore(getActivity());
                }
            }

            @Override
            public void onSecondAction() {
                if (getActivity() != null) {
                    IntentLauncher.getInstance().sendEmail(getActivity(), "", RemoteConfig.getInstance().getString("email_v2"), String.format(getString(2131951880), getString(2131951645), getString(2131951883)), AppUtils.getInstance().buildFeedbackText(getActivity(), ""));
                }
            }

            @Override
            public void onThirdAction() {
                if (getActivity() != null) {
                    String link = String.format(getString(2131951943), "https://play.google.com/store/apps/details?id=com.az.launcherex");
                    IntentLauncher.getInstance().shareText(getActivity(), getString(2131951645), link);
                }
            }
        });
        dialogFragment.show(ft, tag);
    }

    /**
     * Uses the same tag-replace-and-show pattern as the about dialog; each action opens a web page
     * whose URL is read from a different remote config key.
     */
    public final void showVideoTutorialDialog() {
        if (getContext() == null) {
            return;
        }

        String tag = DialogVideoTutorialFragment.class.getSimpleName();

        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        Fragment prev = getChildFragmentManager()
                .findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogVideoTutorialFragment dialogFragment = new DialogVideoTutorialFragment();

        // set callback
        dialogFragment.setCallback(new DialogVideoTutorialFragment.ButtonCallback() {
            @Override
            public void onFirstAction() {
                if (getActivity() != null) {

                    String url = RemoteConfig.getInstance().getString("key_vd_un_launcherex");
                    AppInstallChecker.getInstance().openWebPage(getActivity(), url);
                }
            }

            @Override
            public void onSecondAction() {
                if (getActivity() != null) {

                    String url = RemoteConfig.getInstance().getString("key_vd_set_launcherex");
                    AppInstallChecker.getInstance().openWebPage(getActivity(), url);
                }
            }

            @Override
            public void onThirdAction() {
                if (getActivity() != null) {
                    String url = RemoteConfig.getInstance().getString("key_vd_cb_launcherex");
                    AppInstallChecker.getInstance().openWebPage(getActivity(), url);
                }
            }
        });
        dialogFragment.show(ft, tag);
    }

    /**
     * The first action opens the configured wallpaper URL, or shows a message when that URL is
     * blank; the second sets the default-wallpaper preference and confirms it with a message.
     */
    public final void showWallpaperDialog() {
        if (getContext() == null) {
            return;
        }

        String tag = DialogWallpaperFragment.class.getSimpleName();

        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        Fragment prev = getChildFragmentManager()
                .findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogWallpaperFragment dialogFragment = new DialogWallpaperFragment();

        // set callback
        dialogFragment.setCallback(new DialogWallpaperFragment.ButtonCallback() {
            @Override
            public void onFirstAction() {
                if (getActivity() instanceof ConfigLerActivity) {
                    String wallpaperUrl = ConfigStore.getInstance().getWallpaperUrl();

                    if (!AppUtils.getInstance().isNotBlank(wallpaperUrl)) {
                        showMessage(getString(2131951958));
                        return;

                    }

                    AppInstallChecker.getInstance().openWebPage(getActivity(), wallpaperUrl);
                }
            }

            @Override
            public void onSecondAction() {
                // default wallpaper
                LauncherPrefs.getInstance(getActivity()).setDefaultWallpaper(true);
                showMessage(getString(2131951928));
            }
        });
        dialogFragment.show(ft, tag);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // setupViews returns early unless binding has already been assigned.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding makes setupViews, applyTopMargin and setupMenuClicks skip their view
        // work afterwards.
        binding = null;
    }
}
