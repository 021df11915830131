/*
 * Gives typed access to the views of a device information screen: a header sub-layout, an image,
 * five row containers, and text views for device id, IP, MAC, time zone and firmware version.
 * inflate builds the tree from the activity_video_info layout and passes it to bind. bind looks up
 * each required view by id and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. The header include is bound through
 * LayoutCommonTitleBinding in the same pass, and the private constructor sets every field once.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityVideoInfoBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to LinearLayout, so a tree with any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the included header, built from the include's root view;
     * LayoutCommonTitleBinding.bind validates that header's own children.
     */
    @NonNull
    public final LayoutCommonTitleBinding includeHeader;

    @NonNull
    public final ImageView ivVideo;

    /**
     * The row containers are stored next to their text views, but bind finds those text views
     * directly from the root, not through these containers.
     */
    @NonNull
    public final RoundLinearLayout rlDeviceId;

    @NonNull
    public final RoundLinearLayout rlDeviceIp;

    @NonNull
    public final RoundLinearLayout rlDeviceMac;

    @NonNull
    public final RoundLinearLayout rlDeviceTimezone;

    @NonNull
    public final RoundLinearLayout rlFirmwareVersion;

    @NonNull
    public final TextView tvDeviceIdContent;

    @NonNull
    public final MediumBoldTextView tvDeviceIdTitle;

    /**
     * Firmware version has only a content view here; unlike the device id, IP, MAC and time zone
     * entries, it has no title field.
     */
    @NonNull
    public final TextView tvFirmwareVersionContent;

    @NonNull
    public final TextView tvIpContent;

    @NonNull
    public final MediumBoldTextView tvIpTitle;

    @NonNull
    public final TextView tvMacContent;

    @NonNull
    public final MediumBoldTextView tvMacTitle;

    @NonNull
    public final TextView tvTimeZoneContent;

    @NonNull
    public final MediumBoldTextView tvTimeZoneTitle;

    /**
     * Only stores references; bind is the sole caller, so every instance holds a found view in
     * each field.
     */
    private ActivityVideoInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutCommonTitleBinding includeHeader, @NonNull ImageView ivVideo,
            @NonNull RoundLinearLayout rlDeviceId, @NonNull RoundLinearLayout rlDeviceIp,
            @NonNull RoundLinearLayout rlDeviceMac, @NonNull RoundLinearLayout rlDeviceTimezone,
            @NonNull RoundLinearLayout rlFirmwareVersion, @NonNull TextView tvDeviceIdContent,
            @NonNull MediumBoldTextView tvDeviceIdTitle,
            @NonNull TextView tvFirmwareVersionContent, @NonNull TextView tvIpContent,
            @NonNull MediumBoldTextView tvIpTitle, @NonNull TextView tvMacContent,
            @NonNull MediumBoldTextView tvMacTitle, @NonNull TextView tvTimeZoneContent,
            @NonNull MediumBoldTextView tvTimeZoneTitle) {
        this.rootView = rootView;
        this.includeHeader = includeHeader;
        this.ivVideo = ivVideo;
        this.rlDeviceId = rlDeviceId;
        this.rlDeviceIp = rlDeviceIp;
        this.rlDeviceMac = rlDeviceMac;
        this.rlDeviceTimezone = rlDeviceTimezone;
        this.rlFirmwareVersion = rlFirmwareVersion;
        this.tvDeviceIdContent = tvDeviceIdContent;
        this.tvDeviceIdTitle = tvDeviceIdTitle;
        this.tvFirmwareVersionContent = tvFirmwareVersionContent;
        this.tvIpContent = tvIpContent;
        this.tvIpTitle = tvIpTitle;
        this.tvMacContent = tvMacContent;
        this.tvMacTitle = tvMacTitle;
        this.tvTimeZoneContent = tvTimeZoneContent;
        this.tvTimeZoneTitle = tvTimeZoneTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching; the caller places getRoot itself.
     */
    @NonNull
    public static ActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the return value is the new root, then adds it to parent only when
     * attachToParent is true; parent must then be non-null or addView throws.
     */
    @NonNull
    public static ActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if all sixteen lookups below resolve under rootView; checking stops at the
     * first one that does not.
     */
    @NonNull
    public static ActivityVideoInfoBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, which is what the error path reports.
        int id;
        // Each failed lookup breaks out of this block and skips the return; views found before it
        // are dropped, and no partial binding is produced.
        missingId: {
            id = R.id.include_header;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // Binding the include here means a view missing inside the header throws from
            // LayoutCommonTitleBinding.bind, before the rest of this screen is searched.
            LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.rl_device_id;
            RoundLinearLayout rlDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceId == null) {
                break missingId;
            }

            id = R.id.rl_device_ip;
            RoundLinearLayout rlDeviceIp = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceIp == null) {
                break missingId;
            }

            id = R.id.rl_device_mac;
            RoundLinearLayout rlDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceMac == null) {
                break missingId;
            }

            id = R.id.rl_device_timezone;
            RoundLinearLayout rlDeviceTimezone = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceTimezone == null) {
                break missingId;
            }

            id = R.id.rl_firmware_version;
            RoundLinearLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (rlFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.tv_device_id_content;
            TextView tvDeviceIdContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIdContent == null) {
                break missingId;
            }

            id = R.id.tv_device_id_title;
            // The found view is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the null check.
            MediumBoldTextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIdTitle == null) {
                break missingId;
            }

            id = R.id.tv_firmware_version_content;
            TextView tvFirmwareVersionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareVersionContent == null) {
                break missingId;
            }

            id = R.id.tv_ip_content;
            TextView tvIpContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIpContent == null) {
                break missingId;
            }

            id = R.id.tv_ip_title;
            MediumBoldTextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTitle == null) {
                break missingId;
            }

            id = R.id.tv_mac_content;
            TextView tvMacContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMacContent == null) {
                break missingId;
            }

            id = R.id.tv_mac_title;
            MediumBoldTextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMacTitle == null) {
                break missingId;
            }

            id = R.id.tv_time_zone_content;
            TextView tvTimeZoneContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZoneContent == null) {
                break missingId;
            }

            id = R.id.tv_time_zone_title;
            MediumBoldTextView tvTimeZoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZoneTitle == null) {
                break missingId;
            }

            return new ActivityVideoInfoBinding((LinearLayout) rootView, binding_includeHeader,
                    ivVideo, rlDeviceId, rlDeviceIp, rlDeviceMac, rlDeviceTimezone, rlFirmwareVersion,
                    tvDeviceIdContent, tvDeviceIdTitle, tvFirmwareVersionContent, tvIpContent,
                    tvIpTitle, tvMacContent, tvMacTitle, tvTimeZoneContent, tvTimeZoneTitle);
        }
        // Reached only after a break. For example, a missing tv_mac_content leaves id at
        // R.id.tv_mac_content, and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
