/*
 * Shows an untitled full-theme dialog with the stored brand name and confirm and cancel buttons.
 * onCreateView inflates the binding, fills brandNameText from LauncherPrefs, then wires the
 * debounced listeners. onDestroyView clears the binding, so setupClickListeners returns early
 * until the next inflate.
 */
package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.az.launcherex.R;

import databinding.DialogCreateBrandNameBinding;
import app.config.DebouncedClickListener;
import app.launcher.LauncherPrefs;

public class DialogCreateBrandNameFragment extends DialogFragment {

    public DialogCreateBrandNameBinding binding;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView() so the view tree is not held past it.
        binding = null;
    }

    public final void setupClickListeners() {
        // Skips wiring when called after onDestroyView, when binding is null.
        if (binding == null) return;

        // Confirm button click
        binding.confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onConfirmClick();
            }
        });

        // Cancel button click
        binding.cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onCancelClick();
            }
        });
    }

    public void onConfirmClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Confirm only calls dismiss(), and only when getDialog() is non-null and showing.
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    public void onCancelClick() {
        // Returns after the activity check without calling dismiss(), so a cancel click leaves the
        // dialog showing.
        if (getActivity() == null || getActivity().isFinishing()) return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called here in onCreate because it has to run before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialogFull);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCreateBrandNameBinding.inflate(inflater, container, false);

        // Without getContext(), brandNameText keeps its layout default.
        if(getContext() != null) {
            String brandName = LauncherPrefs.getInstance(getContext()).getBrandName();
            // A null or empty stored name falls back to the app_yoursite string.
            if(brandName == null || brandName.isEmpty()) brandName = getString(R.string.app_yoursite);
            binding.brandNameText.setText(brandName);
        }
        // Runs after binding is assigned, because setupClickListeners does nothing while binding
        // is null.
        setupClickListeners();
        return binding.getRoot();
    }
}
