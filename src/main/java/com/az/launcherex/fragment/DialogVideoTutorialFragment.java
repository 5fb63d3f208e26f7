package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.az.launcherex.R;

import databinding.DialogVideoTutorialBinding;
import app.config.DebouncedClickListener;

/**
 * Dialog with three buttons. Each click calls one ButtonCallback method, then dismiss() when getDialog() is
 * non-null and showing.
 */
public class DialogVideoTutorialFragment extends DialogFragment {

    public interface ButtonCallback {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
    }

    public DialogVideoTutorialBinding binding;
    public ButtonCallback callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super.onDestroyView(); setupClickListeners returns early until the next inflate.
        binding = null;
    }

    public final void setupClickListeners() {
        // No-op while binding is null.
        if (binding == null) return;

        // First button click
        binding.firstButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onFirstButtonClick();
            }
        });

        // Third button click
        binding.thirdButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onThirdButtonClick();
            }
        });

        // Second button click
        binding.secondButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onSecondButtonClick();
            }
        });
    }

    public void onThirdButtonClick() {
        // Ignored while getActivity() is null or finishing; then neither the callback nor dismiss() runs.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (callback != null) callback.onThirdAction();
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    public void onFirstButtonClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (callback != null) callback.onFirstAction();
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    public void onSecondButtonClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (callback != null) callback.onSecondAction();
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }

    /**
     * May be null; clicks then skip the callback and only run the getDialog()/dismiss() step.
     */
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
        binding = DialogVideoTutorialBinding.inflate(inflater, container, false);
        setupClickListeners();
        // binding is non-null here, so every button gets its listener.
        return binding.getRoot();
    }
}
