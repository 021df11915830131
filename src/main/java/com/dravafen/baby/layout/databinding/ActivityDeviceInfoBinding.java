/*
 * Inflates the activity_device_info layout, whose root is a LinearLayout, and exposes twelve of
 * its descendants as public final fields. The first of these is a nested LayoutCommonTitleBinding
 * for the common title. bind checks the common title before any other ID and wraps it at once,
 * then looks up the remaining views in field order. Any missing ID stops the process with a
 * NullPointerException naming that ID; a complete set reaches the private constructor.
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
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the common_title view, not the view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundLinearLayout llDeviceId;

  @NonNull
  public final RoundLinearLayout llFirmware;

  @NonNull
  public final ProgressBar phLoading;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final MediumBoldTextView tvDeviceIdTitle;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final ImageView viewArr;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivIcon,
      @NonNull RoundLinearLayout llDeviceId, @NonNull RoundLinearLayout llFirmware,
      @NonNull ProgressBar phLoading, @NonNull TextView tvBatteryLevel, @NonNull TextView tvDeviceId,
      @NonNull MediumBoldTextView tvDeviceIdTitle, @NonNull TextView tvFirmware,
      @NonNull TextView tvLastSync, @NonNull TextView tvMacAddress, @NonNull ImageView viewArr) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivIcon = ivIcon;
    this.llDeviceId = llDeviceId;
    this.llFirmware = llFirmware;
    this.phLoading = phLoading;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIdTitle = tvDeviceIdTitle;
    this.tvFirmware = tvFirmware;
    this.tvLastSync = tvLastSync;
    this.tvMacAddress = tvMacAddress;
    this.viewArr = viewArr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching; attaching is done below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.common_title;
      // Checked first, so a layout lacking common_title reports that ID even if other views are
      // also missing.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // If LayoutCommonTitleBinding.bind throws, the exception propagates from here, and iv_icon
      // and the later IDs are never looked up.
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

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_id_title;
      MediumBoldTextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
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

      id = R.id.view_arr;
      // Last lookup: only after view_arr is found does control reach the constructor below.
      ImageView viewArr = ViewBindings.findChildViewById(rootView, id);
      if (viewArr == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException here.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, binding_commonTitle, ivIcon,
          llDeviceId, llFirmware, phLoading, tvBatteryLevel, tvDeviceId, tvDeviceIdTitle,
          tvFirmware, tvLastSync, tvMacAddress, viewArr);
    }
    // id still holds the ID that broke out of the block; for instance, a missing tv_mac_address
    // gives a message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
