/*
 * Gives typed access to the views in the activity_power_strip_info layout, so callers need not
 * look each one up by id. Either inflate overload builds the view tree from that layout and passes
 * its root to bind. bind finds every required child in a fixed order and hands them all to the
 * private constructor, which stores each in a public final field. The included header is wrapped
 * in a nested LayoutCommonTitleBinding rather than kept as a plain View. Beyond these references
 * the binding holds no state.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityPowerStripInfoBinding implements ViewBinding {
  /**
   * This field is kept private and reached through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding rather than a View, so the header's own children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final TextView tvDeviceIdContent;

  @NonNull
  public final TextView tvDeviceIdTitle;

  @NonNull
  public final TextView tvFirmwareVersionContent;

  @NonNull
  public final TextView tvFirmwareVersionTitle;

  @NonNull
  public final TextView tvIpContent;

  @NonNull
  public final TextView tvIpTitle;

  @NonNull
  public final TextView tvMacContent;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvTimeZoneContent;

  @NonNull
  public final TextView tvTimeZoneTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ActivityPowerStripInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout rlFirmwareVersion,
      @NonNull TextView tvDeviceIdContent, @NonNull TextView tvDeviceIdTitle,
      @NonNull TextView tvFirmwareVersionContent, @NonNull TextView tvFirmwareVersionTitle,
      @NonNull TextView tvIpContent, @NonNull TextView tvIpTitle,
      @NonNull TextView tvMacContent, @NonNull TextView tvMacTitle,
      @NonNull TextView tvTimeZoneContent, @NonNull TextView tvTimeZoneTitle) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivRightArrow = ivRightArrow;
    this.ivVideo = ivVideo;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.tvDeviceIdContent = tvDeviceIdContent;
    this.tvDeviceIdTitle = tvDeviceIdTitle;
    this.tvFirmwareVersionContent = tvFirmwareVersionContent;
    this.tvFirmwareVersionTitle = tvFirmwareVersionTitle;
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

  @NonNull
  public static ActivityPowerStripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the layout root's layout parameters
    // against, and the new view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. Attaching is
    // done explicitly by addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_power_strip_info, parent, false);
    // When attaching is requested, the root is appended as the parent's last child before binding
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in the order below and gives up at the first one that is absent. On
   * success it wraps them all in a new binding.
   */
  @NonNull
  public static ActivityPowerStripInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The header is wrapped as soon as it is found, before any of the remaining ids are checked.
      id = R.id.include_header;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this id.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_id_content;
      TextView tvDeviceIdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdContent == null) {
        break missingId;
      }

      id = R.id.tv_device_id_title;
      TextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_content;
      TextView tvFirmwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_title;
      TextView tvFirmwareVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_ip_content;
      TextView tvIpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIpContent == null) {
        break missingId;
      }

      id = R.id.tv_ip_title;
      TextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_mac_content;
      TextView tvMacContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMacContent == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_zone_content;
      TextView tvTimeZoneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneContent == null) {
        break missingId;
      }

      id = R.id.tv_time_zone_title;
      TextView tvTimeZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every lookup has passed.
      return new ActivityPowerStripInfoBinding((LinearLayout) rootView, binding_includeHeader,
          ivRightArrow, ivVideo, rlFirmwareVersion, tvDeviceIdContent, tvDeviceIdTitle,
          tvFirmwareVersionContent, tvFirmwareVersionTitle, tvIpContent, tvIpTitle, tvMacContent,
          tvMacTitle, tvTimeZoneContent, tvTimeZoneTitle);
    }
    // id still holds the resource id of the first view not found. For example, if the header and
    // right arrow are found but iv_video is not, id equals R.id.iv_video, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes bind fail at once, instead of leaving a null field to fail later on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
