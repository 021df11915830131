/*
 * Binds the dialog_add_station layout with the same steps as DialogAddBabyDeviceBinding, but with
 * a FrameLayout root. bind finds btn_add_breath, iv_station and tv_name under the root, reuses the
 * root as llUpdate, and either builds the binding or throws naming the first missing id. Both
 * inflate overloads finish by calling bind.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogAddStationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddBreath;

  @NonNull
  public final ImageView ivStation;

  /**
   * Refers to the same FrameLayout as rootView, so a change made through either reference affects
   * one view.
   */
  @NonNull
  public final FrameLayout llUpdate;

  @NonNull
  public final TextView tvName;

  private DialogAddStationBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddBreath,
      @NonNull ImageView ivStation, @NonNull FrameLayout llUpdate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAddBreath = btnAddBreath;
    this.ivStation = ivStation;
    this.llUpdate = llUpdate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching happens through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_breath;
      TextView btnAddBreath = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBreath == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = ViewBindings.findChildViewById(rootView, id);
      if (ivStation == null) {
        break missingId;
      }

      // The cast root doubles as llUpdate. If the layout's top element is not a FrameLayout, this
      // line throws ClassCastException before tv_name is checked.
      FrameLayout llUpdate = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogAddStationBinding((FrameLayout) rootView, btnAddBreath, ivStation, llUpdate,
          tvName);
    }
    // Only the three looked-up ids can reach this point, because llUpdate involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
