/*
 * Binds the item_device_list_history layout, rooted in a ConstraintLayout, to its two text views.
 * Inflating leads to bind, which finds tv_opt_name and then tv_try_for_free. It throws an
 * exception naming the first one missing, or otherwise returns a binding holding both.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemDeviceListHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOptName;

  @NonNull
  public final TextView tvTryForFree;

  private ItemDeviceListHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOptName, @NonNull TextView tvTryForFree) {
    this.rootView = rootView;
    this.tvOptName = tvOptName;
    this.tvTryForFree = tvTryForFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and a given parent only
    // supplies its LayoutParams. Attaching is done with addView when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, id still holds R.id.tv_opt_name at the break, because the search
    // stops at the first failure.
    missingId: {
      id = R.id.tv_opt_name;
      TextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      id = R.id.tv_try_for_free;
      TextView tvTryForFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTryForFree == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A root of another type fails with a
      // ClassCastException here, even when both text views were found.
      return new ItemDeviceListHistoryBinding((ConstraintLayout) rootView, tvOptName,
          tvTryForFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
