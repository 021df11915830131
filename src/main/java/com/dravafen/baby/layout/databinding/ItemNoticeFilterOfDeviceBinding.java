/*
 * Binds the notice-filter device row, a LinearLayoutCompat root holding a device icon, a selection
 * image and a device-type name. inflate produces the view tree and hands it to bind. bind resolves
 * iv_device_icon, iv_device_select and tv_device_type_name in that order and stops at the first
 * one not found. Only when all are present does it wrap them in a binding that callers read
 * through its public fields.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemNoticeFilterOfDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceSelect;

  @NonNull
  public final TextView tvDeviceTypeName;

  private ItemNoticeFilterOfDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivDeviceSelect,
      @NonNull TextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceSelect = ivDeviceSelect;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeFilterOfDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeFilterOfDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The manual addView below does the
    // attaching, so bind always receives the inflated root rather than the parent that inflate
    // would return if it attached.
    View root = inflater.inflate(R.layout.item_notice_filter_of_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeFilterOfDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_select;
      ImageView ivDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new ItemNoticeFilterOfDeviceBinding((LinearLayoutCompat) rootView, ivDeviceIcon,
          ivDeviceSelect, tvDeviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
