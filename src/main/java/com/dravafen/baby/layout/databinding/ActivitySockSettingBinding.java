/*
 * Wraps the activity_sock_setting layout, whose root is a LinearLayout, in a holder that exposes
 * twenty-five public fields for its children and its included title. inflate builds the tree from
 * the resource and hands the root to bind. bind looks up each child by ID in a fixed order and
 * wraps the included title in a LayoutCommonTitleBinding. It then passes everything to the private
 * constructor. The first ID that is not found stops the lookups and raises an exception naming
 * that ID, so no partly filled binding ever leaves bind.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Holds no state beyond the references set once in the constructor; every field points into the
 * one view tree passed to bind.
 */
public final class ActivitySockSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSock;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final ImageView ivAudioType;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIconBack;

    /**
     * These seven fields use the project's own RoundLinearLayout class. A view found under one of
     * their IDs must be that class or a subclass, or the typed assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RoundLinearLayout llAssign;

    @NonNull
    public final RoundLinearLayout llAudioSetting;

    @NonNull
    public final RoundLinearLayout llBloodOxygen;

    @NonNull
    public final RoundLinearLayout llDeviceName;

    @NonNull
    public final RoundLinearLayout llFirmware;

    @NonNull
    public final RoundLinearLayout llHeartRate;

    @NonNull
    public final RoundLinearLayout llTotalAlert;

    @NonNull
    public final AwesomeSwitch swAlert;

    /**
     * Holds a nested binding rather than a View, so callers reach the included layout's views
     * through its fields.
     */
    @NonNull
    public final LayoutCommonTitleBinding title;

    @NonNull
    public final MediumBoldTextView tvAlertTitle;

    @NonNull
    public final TextView tvAssign;

    @NonNull
    public final TextView tvAudioType;

    @NonNull
    public final TextView tvBloodOxygenStatus;

    @NonNull
    public final TextView tvDeleteDevice;

    @NonNull
    public final TextView tvHeartRateStatus;

    @NonNull
    public final MediumBoldTextView tvHeartRateTitle;

    @NonNull
    public final TextView tvNameSetting;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUpdateFirmware;

    /**
     * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
     * type, so a swapped argument in bind's call would still compile and silently mix up two
     * views.
     */
    private ActivitySockSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clSock, @NonNull FrameLayout flIcon,
            @NonNull ImageView ivAudioType, @NonNull ImageView ivDot, @NonNull ImageView ivIcon,
            @NonNull ImageView ivIconBack, @NonNull RoundLinearLayout llAssign,
            @NonNull RoundLinearLayout llAudioSetting, @NonNull RoundLinearLayout llBloodOxygen,
            @NonNull RoundLinearLayout llDeviceName, @NonNull RoundLinearLayout llFirmware,
            @NonNull RoundLinearLayout llHeartRate, @NonNull RoundLinearLayout llTotalAlert,
            @NonNull AwesomeSwitch swAlert, @NonNull LayoutCommonTitleBinding title,
            @NonNull MediumBoldTextView tvAlertTitle, @NonNull TextView tvAssign,
            @NonNull TextView tvAudioType, @NonNull TextView tvBloodOxygenStatus,
            @NonNull TextView tvDeleteDevice, @NonNull TextView tvHeartRateStatus,
            @NonNull MediumBoldTextView tvHeartRateTitle, @NonNull TextView tvNameSetting,
            @NonNull TextView tvStatus, @NonNull TextView tvUpdateFirmware) {
        this.rootView = rootView;
        this.clSock = clSock;
        this.flIcon = flIcon;
        this.ivAudioType = ivAudioType;
        this.ivDot = ivDot;
        this.ivIcon = ivIcon;
        this.ivIconBack = ivIconBack;
        this.llAssign = llAssign;
        this.llAudioSetting = llAudioSetting;
        this.llBloodOxygen = llBloodOxygen;
        this.llDeviceName = llDeviceName;
        this.llFirmware = llFirmware;
        this.llHeartRate = llHeartRate;
        this.llTotalAlert = llTotalAlert;
        this.swAlert = swAlert;
        this.title = title;
        this.tvAlertTitle = tvAlertTitle;
        this.tvAssign = tvAssign;
        this.tvAudioType = tvAudioType;
        this.tvBloodOxygenStatus = tvBloodOxygenStatus;
        this.tvDeleteDevice = tvDeleteDevice;
        this.tvHeartRateStatus = tvHeartRateStatus;
        this.tvHeartRateTitle = tvHeartRateTitle;
        this.tvNameSetting = tvNameSetting;
        this.tvStatus = tvStatus;
        this.tvUpdateFirmware = tvUpdateFirmware;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySockSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent. The root is not attached anywhere, and the inflater has no
        // container from which to build its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySockSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below while the parent is still passed in, so the
        // inflater can derive layout params from it. A null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_sock_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySockSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block, which skips the constructor call. Control
        // then falls to the throw below with id still holding the ID that failed.
        missingId: {
            // Lookups run in the alphabetical order of the ID names. The order only decides which
            // ID is reported when several are missing.
            id = R.id.cl_sock;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the ID.
            ConstraintLayout clSock = ViewBindings.findChildViewById(rootView, id);
            if (clSock == null) {
                break missingId;
            }

            id = R.id.fl_icon;
            FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
            if (flIcon == null) {
                break missingId;
            }

            id = R.id.iv_audio_type;
            ImageView ivAudioType = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioType == null) {
                break missingId;
            }

            id = R.id.iv_dot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon_back;
            ImageView ivIconBack = ViewBindings.findChildViewById(rootView, id);
            if (ivIconBack == null) {
                break missingId;
            }

            id = R.id.ll_assign;
            RoundLinearLayout llAssign = ViewBindings.findChildViewById(rootView, id);
            if (llAssign == null) {
                break missingId;
            }

            id = R.id.ll_audio_setting;
            RoundLinearLayout llAudioSetting = ViewBindings.findChildViewById(rootView, id);
            if (llAudioSetting == null) {
                break missingId;
            }

            id = R.id.ll_blood_oxygen;
            RoundLinearLayout llBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (llBloodOxygen == null) {
                break missingId;
            }

            id = R.id.ll_device_name;
            RoundLinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceName == null) {
                break missingId;
            }

            id = R.id.ll_firmware;
            RoundLinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
            if (llFirmware == null) {
                break missingId;
            }

            id = R.id.ll_heart_rate;
            RoundLinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (llHeartRate == null) {
                break missingId;
            }

            id = R.id.ll_total_alert;
            RoundLinearLayout llTotalAlert = ViewBindings.findChildViewById(rootView, id);
            if (llTotalAlert == null) {
                break missingId;
            }

            id = R.id.sw_alert;
            // Typed AwesomeSwitch, so the view with ID sw_alert must be that class or a subclass
            // for this assignment to succeed.
            AwesomeSwitch swAlert = ViewBindings.findChildViewById(rootView, id);
            if (swAlert == null) {
                break missingId;
            }

            id = R.id.title;
            // The include is first found as a plain View and only then wrapped. An absent include
            // is therefore reported under its own ID, title.
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Wrapping happens in the middle of the sequence, so the lookups from tv_alert_title
            // onward run only after LayoutCommonTitleBinding.bind returns.
            LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

            id = R.id.tv_alert_title;
            MediumBoldTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            id = R.id.tv_assign;
            TextView tvAssign = ViewBindings.findChildViewById(rootView, id);
            if (tvAssign == null) {
                break missingId;
            }

            id = R.id.tv_audio_type;
            TextView tvAudioType = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioType == null) {
                break missingId;
            }

            id = R.id.tv_blood_oxygen_status;
            TextView tvBloodOxygenStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygenStatus == null) {
                break missingId;
            }

            id = R.id.tv_delete_device;
            TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteDevice == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_status;
            TextView tvHeartRateStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateStatus == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_title;
            MediumBoldTextView tvHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateTitle == null) {
                break missingId;
            }

            id = R.id.tv_name_setting;
            TextView tvNameSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSetting == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_update_firmware;
            TextView tvUpdateFirmware = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateFirmware == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. A different root type fails
            // here with ClassCastException even after all twenty-five lookups have succeeded.
            return new ActivitySockSettingBinding((LinearLayout) rootView, clSock, flIcon,
                    ivAudioType, ivDot, ivIcon, ivIconBack, llAssign, llAudioSetting, llBloodOxygen,
                    llDeviceName, llFirmware, llHeartRate, llTotalAlert, swAlert, binding_title,
                    tvAlertTitle, tvAssign, tvAudioType, tvBloodOxygenStatus, tvDeleteDevice,
                    tvHeartRateStatus, tvHeartRateTitle, tvNameSetting, tvStatus, tvUpdateFirmware);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry. For
        // example, if iv_dot is absent, the first three lookups succeed, the fourth breaks out,
        // and the message ends in id/iv_dot.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception keeps bind's @NonNull result contract: it either returns a
        // complete binding or throws, never null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
