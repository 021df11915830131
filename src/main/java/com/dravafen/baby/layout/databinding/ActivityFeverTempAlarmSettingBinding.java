/*
 * Binds the R.layout.activity_fever_temp_alarm_setting layout, whose root is a ConstraintLayout,
 * to seven final view fields. inflate inflates the layout and passes the root to bind. bind looks
 * up each id in order and either returns a full binding or throws naming the first id not found.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.FeverHighTempSetView;
import com.dravafen.baby.widget.ObservableScrollView;

public final class ActivityFeverTempAlarmSettingBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a ConstraintLayout. getRoot returns that type, and
   * bind's cast needs a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeverHighTempSetView fhtsvTemp;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final ObservableScrollView svTempSet;

  @NonNull
  public final TextView tvTempDes;

  @NonNull
  public final TextView tvTempSet;

  /**
   * Kept as plain View, so callers must cast to reach any subtype methods.
   */
  @NonNull
  public final View viewCircle;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityFeverTempAlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeverHighTempSetView fhtsvTemp, @NonNull ImageView ivCancel,
      @NonNull ImageView ivSure, @NonNull ObservableScrollView svTempSet,
      @NonNull TextView tvTempDes, @NonNull TextView tvTempSet, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.fhtsvTemp = fhtsvTemp;
    this.ivCancel = ivCancel;
    this.ivSure = ivSure;
    this.svTempSet = svTempSet;
    this.tvTempDes = tvTempDes;
    this.tvTempSet = tvTempSet;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeverTempAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the addView call.
   * Inflation itself never attaches, so the view handed to bind is always the inflated root.
   */
  @NonNull
  public static ActivityFeverTempAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fever_temp_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeverTempAlarmSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order. For example, if fhtsv_temp and iv_cancel resolve but
      // iv_sure does not, id holds R.id.iv_sure at the break, and the message names it.
      id = R.id.fhtsv_temp;
      FeverHighTempSetView fhtsvTemp = ViewBindings.findChildViewById(rootView, id);
      if (fhtsvTemp == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.sv_temp_set;
      ObservableScrollView svTempSet = ViewBindings.findChildViewById(rootView, id);
      if (svTempSet == null) {
        break missingId;
      }

      id = R.id.tv_temp_des;
      TextView tvTempDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDes == null) {
        break missingId;
      }

      id = R.id.tv_temp_set;
      TextView tvTempSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTempSet == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityFeverTempAlarmSettingBinding((ConstraintLayout) rootView, fhtsvTemp,
          ivCancel, ivSure, svTempSet, tvTempDes, tvTempSet, viewCircle);
    }
    // Reached only through a break. The resource name for the message is looked up from the root's
    // own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
