/*
 * Binds the low-power threshold settings screen, which has two required parts: a common title
 * sub-layout and a WrapperSeekBar under a ConstraintLayout root. inflate builds the tree, and bind
 * checks ctv_title and then low_battery_seek_bar. It either returns the binding or throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.WrapperSeekBar;

public final class ActivityVideoLowPowerThresholdSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included title layout. LayoutCommonTitleBinding.bind checks that layout's
     * children, so a fault inside the title is reported before the seek bar is searched.
     */
    @NonNull
    public final LayoutCommonTitleBinding ctvTitle;

    @NonNull
    public final WrapperSeekBar lowBatterySeekBar;

    private ActivityVideoLowPowerThresholdSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutCommonTitleBinding ctvTitle,
            @NonNull WrapperSeekBar lowBatterySeekBar) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.lowBatterySeekBar = lowBatterySeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoLowPowerThresholdSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, then adds the root to parent when attachToParent is true,
     * so the returned binding always wraps the layout root; parent must be non-null in that case.
     */
    @NonNull
    public static ActivityVideoLowPowerThresholdSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_low_power_threshold_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoLowPowerThresholdSettingBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the error path, with id left at the lookup
        // that failed.
        missingId: {
            id = R.id.ctv_title;
            View ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctvTitle == null) {
                break missingId;
            }
            LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

            id = R.id.low_battery_seek_bar;
            WrapperSeekBar lowBatterySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lowBatterySeekBar == null) {
                break missingId;
            }

            return new ActivityVideoLowPowerThresholdSettingBinding((ConstraintLayout) rootView,
                    binding_ctvTitle, lowBatterySeekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
