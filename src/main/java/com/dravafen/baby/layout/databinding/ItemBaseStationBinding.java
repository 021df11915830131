/*
 * Wraps the item_base_station layout in typed, non-null references to its RelativeLayout root and
 * three child views. inflate creates the view tree and hands it to bind. bind finds imgDevice,
 * tvDeviceStation and tvStatus by ID in that order and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class ItemBaseStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final MediumBoldTextView tvDeviceStation;

  @NonNull
  public final TextView tvStatus;

  private ItemBaseStationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDevice,
      @NonNull MediumBoldTextView tvDeviceStation, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.tvDeviceStation = tvDeviceStation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated row itself. The parent, if given,
    // only supplies its layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_base_station, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseStationBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block, so reaching the code after it means the lookup for
    // the current id returned null.
    missingId: {
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceStation;
      MediumBoldTextView tvDeviceStation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStation == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemBaseStationBinding((RelativeLayout) rootView, imgDevice, tvDeviceStation,
          tvStatus);
    }
    // The ID is converted to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
