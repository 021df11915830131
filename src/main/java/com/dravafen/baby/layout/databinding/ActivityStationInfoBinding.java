/*
 * Wraps the activity_station_info layout, rooted in a LinearLayout, in a holder with fifteen
 * public fields for its children and its included title. inflate builds the tree from the resource
 * and hands its root to bind. bind looks up each child by ID in a fixed order, wraps the include
 * in a LayoutCommonTitleBinding, and passes all references to the private constructor. If any ID
 * is not found, bind stops at that ID and throws, so callers only ever receive a binding whose
 * fields are all filled.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Immutable after construction; every field refers to a view inside the one tree given to bind.
 */
public final class ActivityStationInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding; the included layout's views are reached through its fields rather than
     * looked up here.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RoundLinearLayout llDeviceId;

    @NonNull
    public final RoundLinearLayout llFirmware;

    /**
     * Typed ProgressBar, so a view with ID ph_loading of another class makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final ProgressBar phLoading;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceIdTitle;

    @NonNull
    public final TextView tvFirmware;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvIpTitle;

    @NonNull
    public final TextView tvLastSync;

    @NonNull
    public final TextView tvMacAddress;

    @NonNull
    public final TextView tvTimeZone;

    @NonNull
    public final TextView tvTimeZoneTitle;

    /**
     * Declared as ImageView, so bind requires the view with ID view_arr to be an ImageView or a
     * subclass.
     */
    @NonNull
    public final ImageView viewArr;

    /**
     * Private, so bind is the only source of instances. Most parameters are TextViews in a row, so
     * a swapped argument in bind's call would compile and silently cross two fields.
     */
    private ActivityStationInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivIcon,
            @NonNull RoundLinearLayout llDeviceId, @NonNull RoundLinearLayout llFirmware,
            @NonNull ProgressBar phLoading, @NonNull TextView tvDeviceId,
            @NonNull TextView tvDeviceIdTitle, @NonNull TextView tvFirmware,
            @NonNull TextView tvIp, @NonNull TextView tvIpTitle, @NonNull TextView tvLastSync,
            @NonNull TextView tvMacAddress, @NonNull TextView tvTimeZone,
            @NonNull TextView tvTimeZoneTitle, @NonNull ImageView viewArr) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.ivIcon = ivIcon;
        this.llDeviceId = llDeviceId;
        this.llFirmware = llFirmware;
        this.phLoading = phLoading;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceIdTitle = tvDeviceIdTitle;
        this.tvFirmware = tvFirmware;
        this.tvIp = tvIp;
        this.tvIpTitle = tvIpTitle;
        this.tvLastSync = tvLastSync;
        this.tvMacAddress = tvMacAddress;
        this.tvTimeZone = tvTimeZone;
        this.tvTimeZoneTitle = tvTimeZoneTitle;
        this.viewArr = viewArr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to LinearLayout, matching the cast in bind.
        return rootView;
    }

    @NonNull
    public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent. The returned root is unattached, and the inflater has no
        // container to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params, while attaching is
        // left to addView. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_station_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStationInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block and skips the constructor. Control reaches
        // the throw below with id holding the failed ID.
        missingId: {
            id = R.id.common_title;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has the ID.
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            // Wrapped right after it is found, so lookups from iv_icon onward run only once
            // LayoutCommonTitleBinding.bind has returned.
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_device_id;
            RoundLinearLayout llDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceId == null) {
                break missingId;
            }

            id = R.id.ll_firmware;
            RoundLinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
            if (llFirmware == null) {
                break missingId;
            }

            id = R.id.ph_loading;
            ProgressBar phLoading = ViewBindings.findChildViewById(rootView, id);
            if (phLoading == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_device_id_title;
            TextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIdTitle == null) {
                break missingId;
            }

            id = R.id.tv_firmware;
            TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmware == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_ip_title;
            TextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTitle == null) {
                break missingId;
            }

            id = R.id.tv_last_sync;
            TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSync == null) {
                break missingId;
            }

            id = R.id.tv_mac_address;
            TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvMacAddress == null) {
                break missingId;
            }

            id = R.id.tv_time_zone;
            TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZone == null) {
                break missingId;
            }

            id = R.id.tv_time_zone_title;
            TextView tvTimeZoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZoneTitle == null) {
                break missingId;
            }

            // The last of fifteen checks; the constructor is reached only after this one passes.
            id = R.id.view_arr;
            ImageView viewArr = ViewBindings.findChildViewById(rootView, id);
            if (viewArr == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or it throws
            // ClassCastException after every lookup has succeeded.
            return new ActivityStationInfoBinding((LinearLayout) rootView, binding_commonTitle,
                    ivIcon, llDeviceId, llFirmware, phLoading, tvDeviceId, tvDeviceIdTitle,
                    tvFirmware, tvIp, tvIpTitle, tvLastSync, tvMacAddress, tvTimeZone,
                    tvTimeZoneTitle, viewArr);
        }
        // getResourceName yields a name of the form package:id/entry. For example, if only tv_ip
        // is absent, the first eight lookups succeed, the ninth breaks out, and the message ends
        // in id/tv_ip.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps bind's @NonNull contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
