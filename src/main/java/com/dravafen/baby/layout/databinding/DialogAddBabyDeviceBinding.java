/*
 * Binds the dialog_add_baby_device layout, whose LinearLayout root carries three children that are
 * looked up plus llUpdate, which is the root itself. Each inflate overload ends in bind. bind
 * checks btn_add_breath, iv_station and tv_name in that order, throws naming the first one absent,
 * and otherwise passes all of them to the private constructor.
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

public final class DialogAddBabyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddBreath;

  @NonNull
  public final ImageView ivStation;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvName;

  private DialogAddBabyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddBreath, @NonNull ImageView ivStation, @NonNull LinearLayout llUpdate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAddBreath = btnAddBreath;
    this.ivStation = ivStation;
    this.llUpdate = llUpdate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBabyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBabyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, so the value here is the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_add_baby_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBabyDeviceBinding bind(@NonNull View rootView) {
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

      // No lookup or null check is done, because the root itself serves as llUpdate. A root that
      // is not a LinearLayout throws ClassCastException here, before tv_name is examined.
      LinearLayout llUpdate = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogAddBabyDeviceBinding((LinearLayout) rootView, btnAddBreath, ivStation,
          llUpdate, tvName);
    }
    // id still holds the last id assigned, so it can only be btn_add_breath, iv_station or
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
