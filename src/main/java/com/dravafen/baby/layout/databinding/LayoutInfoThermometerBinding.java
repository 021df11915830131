/*
 * Binds the views of the layout_info_thermometer layout to typed fields, so callers reach them
 * without their own id lookups. The inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind finds each required child by id in a fixed order, wraps the
 * layout_title child in a LayoutCommonTitleBinding, and returns an instance holding them all. If
 * any required view is absent, it throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutInfoThermometerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so a tree with
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested binding rather than a raw view: bind passes the found layout_title view to
   * LayoutCommonTitleBinding.bind, and that layout's children are reached through this field.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final TextView tvBleSignalContent;

  @NonNull
  public final TextView tvBleSignalTitle;

  @NonNull
  public final TextView tvDeviceIdContent;

  @NonNull
  public final TextView tvDeviceIdTitle;

  @NonNull
  public final TextView tvFirmwareVersionContent;

  @NonNull
  public final TextView tvFirmwareVersionTitle;

  @NonNull
  public final TextView tvLastSyncContent;

  @NonNull
  public final TextView tvLastSyncTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutInfoThermometerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull RelativeLayout rlFirmwareVersion,
      @NonNull TextView tvBleSignalContent, @NonNull TextView tvBleSignalTitle,
      @NonNull TextView tvDeviceIdContent, @NonNull TextView tvDeviceIdTitle,
      @NonNull TextView tvFirmwareVersionContent, @NonNull TextView tvFirmwareVersionTitle,
      @NonNull TextView tvLastSyncContent, @NonNull TextView tvLastSyncTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutTitle = layoutTitle;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.tvBleSignalContent = tvBleSignalContent;
    this.tvBleSignalTitle = tvBleSignalTitle;
    this.tvDeviceIdContent = tvDeviceIdContent;
    this.tvDeviceIdTitle = tvDeviceIdTitle;
    this.tvFirmwareVersionContent = tvFirmwareVersionContent;
    this.tvFirmwareVersionTitle = tvFirmwareVersionTitle;
    this.tvLastSyncContent = tvLastSyncContent;
    this.tvLastSyncTitle = tvLastSyncTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoThermometerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container, and the caller adds it to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lets the inflater build layout params for the root. Attachment is done
    // by the next step, so the returned root is the layout's own, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_info_thermometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoThermometerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps out of this labeled block to the error report below; the return at
    // its end is reached only when all 11 lookups succeed.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws is raised before views further
      // down are checked.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_content;
      TextView tvBleSignalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalContent == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_title;
      TextView tvBleSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalTitle == null) {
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

      id = R.id.tv_last_sync_content;
      TextView tvLastSyncContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSyncContent == null) {
        break missingId;
      }

      id = R.id.tv_last_sync_title;
      TextView tvLastSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSyncTitle == null) {
        break missingId;
      }

      return new LayoutInfoThermometerBinding((ConstraintLayout) rootView, ivIcon,
          binding_layoutTitle, rlFirmwareVersion, tvBleSignalContent, tvBleSignalTitle,
          tvDeviceIdContent, tvDeviceIdTitle, tvFirmwareVersionContent, tvFirmwareVersionTitle,
          tvLastSyncContent, tvLastSyncTitle);
    }
    // Only reached by a break, so id still holds the id whose lookup returned null. For example,
    // if iv_icon is found but layout_title is not, the message carries the full resource name of
    // layout_title as Resources.getResourceName gives it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
