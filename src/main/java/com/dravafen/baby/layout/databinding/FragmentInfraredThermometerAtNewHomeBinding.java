/*
 * Wraps one inflated layout rooted at a RoundLinearLayout and exposes its children as final
 * fields: two ConstraintLayouts, a Group, eight ImageViews, eight TextViews and the binding of an
 * included sub-layout. Both inflate overloads lead into bind, which alone calls the private
 * constructor. bind walks twenty ids in a fixed order, stops at the first one it cannot find and
 * throws with that id's resource name, so each field of a returned instance is non-null. The
 * included sub-layout is handled by finding its root view and passing it to that sub-layout's own
 * bind.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class FragmentInfraredThermometerAtNewHomeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it as a RoundLinearLayout rather
     * than a generic View.
     */
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clInfraredTitle;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing this
     * one field can show or hide those views together.
     */
    @NonNull
    public final Group groupTempTrend;

    /**
     * Holds a nested binding object rather than a view; its views are reached through this
     * binding's own fields, and its root is the view found under include_temp_indicator.
     */
    @NonNull
    public final LayoutIncludeInfraredTempIndicatorBinding includeTempIndicator;

    @NonNull
    public final ImageView ivBleSignal;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivPower;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivTempTrend;

    @NonNull
    public final TextView tvBleSignal;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvLastRecordTime;

    @NonNull
    public final TextView tvOffline;

    @NonNull
    public final TextView tvPowerValue;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempTrend;

    @NonNull
    public final TextView tvTempUnit;

    /**
     * Private, so only bind can build an instance, and only once all twenty lookups have
     * succeeded.
     */
    private FragmentInfraredThermometerAtNewHomeBinding(@NonNull RoundLinearLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInfraredTitle,
            @NonNull Group groupTempTrend,
            @NonNull LayoutIncludeInfraredTempIndicatorBinding includeTempIndicator,
            @NonNull ImageView ivBleSignal, @NonNull ImageView ivDevice,
            @NonNull ImageView ivHistory, @NonNull ImageView ivMode, @NonNull ImageView ivPower,
            @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting,
            @NonNull ImageView ivTempTrend, @NonNull TextView tvBleSignal,
            @NonNull TextView tvDeviceName, @NonNull TextView tvLastRecordTime,
            @NonNull TextView tvOffline, @NonNull TextView tvPowerValue, @NonNull TextView tvTemp,
            @NonNull TextView tvTempTrend, @NonNull TextView tvTempUnit) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clInfraredTitle = clInfraredTitle;
        this.groupTempTrend = groupTempTrend;
        this.includeTempIndicator = includeTempIndicator;
        this.ivBleSignal = ivBleSignal;
        this.ivDevice = ivDevice;
        this.ivHistory = ivHistory;
        this.ivMode = ivMode;
        this.ivPower = ivPower;
        this.ivQuestion = ivQuestion;
        this.ivSetting = ivSetting;
        this.ivTempTrend = ivTempTrend;
        this.tvBleSignal = tvBleSignal;
        this.tvDeviceName = tvDeviceName;
        this.tvLastRecordTime = tvLastRecordTime;
        this.tvOffline = tvOffline;
        this.tvPowerValue = tvPowerValue;
        this.tvTemp = tvTemp;
        this.tvTempTrend = tvTempTrend;
        this.tvTempUnit = tvTempUnit;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInfraredThermometerAtNewHomeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfraredThermometerAtNewHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the inflated root is what comes back; the parent only
        // supplies layout params, and attaching is a separate step below.
        View root = inflater.inflate(R.layout.fragment_infrared_thermometer_at_new_home, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInfraredThermometerAtNewHomeBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before its lookup, so breaking out leaves id pointing at the first
        // missing view; if both iv_mode and tv_temp are absent, for example, iv_mode is the one
        // reported because it comes first.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_infrared_title;
            ConstraintLayout clInfraredTitle = ViewBindings.findChildViewById(rootView, id);
            if (clInfraredTitle == null) {
                break missingId;
            }

            id = R.id.group_temp_trend;
            Group groupTempTrend = ViewBindings.findChildViewById(rootView, id);
            if (groupTempTrend == null) {
                break missingId;
            }

            id = R.id.include_temp_indicator;
            // The include is looked up as a plain View, because the id sits on the included
            // layout's root and its concrete type is left to the nested binding.
            View includeTempIndicator = ViewBindings.findChildViewById(rootView, id);
            if (includeTempIndicator == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups, so it has already run on
            // the included views even when a later id in this list turns out to be missing.
            LayoutIncludeInfraredTempIndicatorBinding binding_includeTempIndicator = LayoutIncludeInfraredTempIndicatorBinding.bind(includeTempIndicator);

            id = R.id.iv_ble_signal;
            ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivBleSignal == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.iv_mode;
            ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.iv_power;
            ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
            if (ivPower == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_temp_trend;
            ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
            if (ivTempTrend == null) {
                break missingId;
            }

            id = R.id.tv_ble_signal;
            TextView tvBleSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvBleSignal == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_last_record_time;
            TextView tvLastRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_offline;
            TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline == null) {
                break missingId;
            }

            id = R.id.tv_power_value;
            TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerValue == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_temp_trend;
            TextView tvTempTrend = ViewBindings.findChildViewById(rootView, id);
            if (tvTempTrend == null) {
                break missingId;
            }

            id = R.id.tv_temp_unit;
            TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTempUnit == null) {
                break missingId;
            }

            // The root cast happens only at this point, after every lookup, and throws
            // ClassCastException if the view given to bind is not a RoundLinearLayout.
            return new FragmentInfraredThermometerAtNewHomeBinding((RoundLinearLayout) rootView,
                    clContent, clInfraredTitle, groupTempTrend, binding_includeTempIndicator,
                    ivBleSignal, ivDevice, ivHistory, ivMode, ivPower, ivQuestion, ivSetting,
                    ivTempTrend, tvBleSignal, tvDeviceName, tvLastRecordTime, tvOffline,
                    tvPowerValue, tvTemp, tvTempTrend, tvTempUnit);
        }
        // Maps the stored id to its package:type/name resource string so the exception names the
        // missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
