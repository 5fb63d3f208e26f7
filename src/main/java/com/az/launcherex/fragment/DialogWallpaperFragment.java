package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.az.launcherex.R;

import databinding.DialogWallpaperBinding;
import app.config.DebouncedClickListener;

/**
 * Two-button dialog. Each click forwards to ButtonCallback, then calls dismiss() when getDialog() is non-null
 * and showing.
 */
public class DialogWallpaperFragment extends DialogFragment {

    public interface ButtonCallback {
        void onFirstAction();
        void onSecondAction();
    }

    public DialogWallpaperBinding binding;
    public ButtonCallback callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView() so the view tree is not held past it.
        binding = null;
    }

    public final void setupClickListeners() {
        // Returns before inflation, leaving the buttons without listeners.
        if (binding == null) return;

        // First button click
        binding.firstActionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onFirstButtonClick();
            }
        });

        // Second button click
        binding.secondActionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onSecondButtonClick();
            }
        });
    }

    public void onSecondButtonClick() {
        // Ignored while getActivity() is null or finishing; the callback and dismiss() are both skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A null callback is allowed; the click then only runs the getDialog()/dismiss() step.
        if (callback != null) callback.onSecondAction();
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    public void onFirstButtonClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (callback != null) callback.onFirstAction();
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    public void setCallback(ButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialogFull);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogWallpaperBinding.inflate(inflater, container, false);
        setupClickListeners();
        return binding.getRoot();
    }
}
