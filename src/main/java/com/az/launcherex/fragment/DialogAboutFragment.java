package com.az.launcherex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.az.launcherex.R;

import databinding.DialogAboutBinding;
import app.config.DebouncedClickListener;

/**
 * Dialog with three buttons. Each click forwards to the matching ButtonCallback method, then calls
 * dismiss() when getDialog() is non-null and showing.
 */
public class DialogAboutFragment extends DialogFragment {

    public interface ButtonCallback {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
    }

    public DialogAboutBinding binding;
    public ButtonCallback callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is nulled after super.onDestroyView() so views are not held, and setupClickListeners does
        // nothing until the next inflate.
        binding = null;
    }

    public final void setupClickListeners() {
        // No-op before onCreateView has inflated binding.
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

        // Third button click
        binding.thirdActionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                onThirdButtonClick();
            }
        });
    }

    public void onSecondButtonClick() {
        // Clicks are ignored while getActivity() is null or finishing: the callback does not fire and dismiss()
        // is not called.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // callback is optional; without one, the click only runs the getDialog()/dismiss() step.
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

    public void onThirdButtonClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (callback != null) callback.onThirdAction();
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
        binding = DialogAboutBinding.inflate(inflater, container, false);
        // Listeners are attached right after inflation, while binding is non-null.
        setupClickListeners();
        return binding.getRoot();
    }
}
