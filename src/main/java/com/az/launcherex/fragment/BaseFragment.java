package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.az.launcherex.R;

import com.google.android.gms.tasks.Task;

import app.config.AppUtils;
import app.config.Logger;

/**
 * Base Fragment shared by the launcher screens.
 * Provides common functionality for all fragments:
 * - ViewModel initialization
 * - Task result and error handling
 * - Messages to the user
 *
 * @param <M> ViewModel type
 */
public abstract class BaseFragment<M extends ViewModel> extends Fragment {

    // ViewModel for this fragment
    public M viewModel;

    /**
     * Subclasses get initViews and observeViewModel even when getActivity() is null, in which case viewModel
     * stays null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize ViewModel if needed
        if (getActivity() != null) {
            // The ViewModel comes from a provider built on getActivity(), so fragments sharing that owner
            // and class get the same instance. A null class leaves viewModel null.
            Class<M> viewModelClass = getViewModelClass();
            if (viewModelClass != null) {
                viewModel = new ViewModelProvider(getActivity()).get(viewModelClass);
            }

            Logger.getInstance().logMessage("Fragment Created: " + getClass().getSimpleName());
            AppUtils.getInstance().logItemSelected(getActivity(), getClass().getSimpleName());
        } else {
            // Only logged; initViews and observeViewModel below still run, so subclasses must
            // tolerate a null viewModel.
            Logger.getInstance().logMessage("My ViewModel null!");
        }

        // Initialize UI components
        initViews();

        // Set up observers
        observeViewModel();
    }

    /**
     * Subclass resources are released before super.onDestroy() runs.
     */
    @Override
    public void onDestroy() {
        // Log fragment destruction
        Logger.getInstance().logMessage("Destroy Fragment: " + getClass().getSimpleName());

        // Release resources
        releaseResources();

        // Call super
        super.onDestroy();
    }

    /**
     * Initialize UI components
     * Implement this method to set up UI elements
     */
    public abstract void initViews();

    /**
     * Get the ViewModel class for this fragment
     * Implement this method to specify the ViewModel class
     * 
     * @return ViewModel class
     */
    public abstract Class<M> getViewModelClass();

    /**
     * Set up LiveData observers
     * Implement this method to observe ViewModel LiveData
     */
    public abstract void observeViewModel();

    /**
     * Release resources when fragment is destroyed
     * Implement this method to release resources
     */
    public abstract void releaseResources();

    /**
     * Handle a task result
     * 
     * @param task Task holding a boolean result
     */
    public void handleTaskResult(Task<Boolean> task) {
        // Nothing is passed on unless the task, its getException() and getActivity() are all non-null.
        if (task == null || task.getException() == null || getActivity() == null)
            return;

        AppUtils.getInstance().handleFetchResult(getActivity(), task);
    }

    /**
     * Handle an exception
     * 
     * @param ex Exception to handle
     */
    public void handleException(Exception ex) {
        if (getActivity() == null)
            return;

        // Only exceptions whose message passes isNotBlank reach handleFetchError; any others are
        // dropped without feedback.
        if (ex != null && AppUtils.getInstance().isNotBlank(ex.getMessage())) {
            AppUtils.getInstance().handleFetchError(getActivity(), ex);
        }
    }

    /**
     * Show a message to the user
     * 
     * @param message Message to show
     */
    public void showMessage(String message) {
        if (getActivity() == null)
            return;

        // Falls back to msg_thank_you, so a toast is always shown once getActivity() is non-null.
        String displayMessage = AppUtils.getInstance().isNotBlank(message) ? message
                : getString(R.string.msg_thank_you);

        AppUtils.getInstance().showToast(getActivity(), displayMessage);
    }
}
