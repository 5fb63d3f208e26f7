/*
 * Binds the status-bar layout to six icon views and one battery text, all required children of a
 * LinearLayout root. bind asks require for each in a fixed order, stops with a
 * NullPointerException at the first absent ID, and hands the found views to the private
 * constructor. inflate merely produces the tree for bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.az.launcherex.R;

/** View binding for layout main_status_bar.xml. */
public final class MainStatusBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView airplaneIcon;

    /**
     * The battery has both this icon and a separate text view; batteryText is the only TextView in
     * this binding.
     */
    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final TextView batteryText;

    @NonNull
    public final ImageView bluetoothIcon;

    @NonNull
    public final ImageView mobileSignalIcon;

    @NonNull
    public final ImageView ringerIcon;

    @NonNull
    public final ImageView wifiIcon;

    /**
     * Arguments are positional and six of them share the ImageView type, so the order must mirror
     * bind's constructor call to keep each icon in its own field.
     */
    private MainStatusBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView airplaneIcon, @NonNull ImageView batteryIcon, @NonNull TextView batteryText, @NonNull ImageView bluetoothIcon, @NonNull ImageView mobileSignalIcon, @NonNull ImageView ringerIcon, @NonNull ImageView wifiIcon) {
        this.rootView = rootView;
        this.airplaneIcon = airplaneIcon;
        this.batteryIcon = batteryIcon;
        this.batteryText = batteryText;
        this.bluetoothIcon = bluetoothIcon;
        this.mobileSignalIcon = mobileSignalIcon;
        this.ringerIcon = ringerIcon;
        this.wifiIcon = wifiIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_status_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainStatusBarBinding bind(@NonNull View rootView) {
        // The variable's type fixes what require casts to; if airplane_icon were a TextView in the
        // layout, this assignment would throw ClassCastException.
        ImageView airplaneIcon = require(rootView, R.id.airplane_icon, "airplane_icon");
        ImageView batteryIcon = require(rootView, R.id.battery_icon, "battery_icon");
        TextView batteryText = require(rootView, R.id.battery_text, "battery_text");
        ImageView bluetoothIcon = require(rootView, R.id.bluetooth_icon, "bluetooth_icon");
        ImageView mobileSignalIcon = require(rootView, R.id.mobile_signal_icon, "mobile_signal_icon");
        ImageView ringerIcon = require(rootView, R.id.ringer_icon, "ringer_icon");
        ImageView wifiIcon = require(rootView, R.id.wifi_icon, "wifi_icon");
        // Reached only when all seven lookups succeed; the root cast requires a LinearLayout.
        return new MainStatusBarBinding((LinearLayout) rootView, airplaneIcon, batteryIcon, batteryText, bluetoothIcon, mobileSignalIcon, ringerIcon, wifiIcon);
    }

    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
