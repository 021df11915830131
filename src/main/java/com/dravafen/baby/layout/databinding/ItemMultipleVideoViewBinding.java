/*
 * Binds the multiple-video item layout, a ConstraintLayout root with one required FrameLayout
 * child. inflate builds the tree and calls bind. bind confirms that fl_device_view exists before
 * constructing the binding and otherwise throws with that id's resource name.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemMultipleVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class adds to or reads from this frame; filling it is left to whoever holds
   * the binding.
   */
  @NonNull
  public final FrameLayout flDeviceView;

  private ItemMultipleVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDeviceView) {
    this.rootView = rootView;
    this.flDeviceView = flDeviceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multiple_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleVideoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_device_view;
      // findChildViewById searches beneath rootView's children rather than matching rootView
      // itself, so a root carrying this id would not satisfy the lookup.
      FrameLayout flDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceView == null) {
        break missingId;
      }

      return new ItemMultipleVideoViewBinding((ConstraintLayout) rootView, flDeviceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
