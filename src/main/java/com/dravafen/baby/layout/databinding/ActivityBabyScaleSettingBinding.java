/*
 * Maps the activity_baby_scale_setting layout onto typed fields: two setting rows for height and
 * weight units, an icon, a device-name row with its text, status and title labels, a delete label,
 * a plain View under view_arr, and an included title bar. inflate produces the view tree, and bind
 * resolves the ten required ids against it, stopping at the first one that is absent. The private
 * constructor is called only when all ten are found. Code that already has the inflated tree can
 * skip inflate and call bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CustomSettingItemSubView;

public final class ActivityBabyScaleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSettingItemSubView isubUnitHeight;

  @NonNull
  public final CustomSettingItemSubView isubUnitWeight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDeviceName;

  /**
   * Named title, while tvTitle below is a separate TextView; this field is the nested binding for
   * the included title layout.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so the layout may declare any view class under view_arr without breaking
   * bind.
   */
  @NonNull
  public final View viewArr;

  private ActivityBabyScaleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSettingItemSubView isubUnitHeight,
      @NonNull CustomSettingItemSubView isubUnitWeight, @NonNull ImageView ivIcon,
      @NonNull LinearLayoutCompat llDeviceName, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvDelete, @NonNull TextView tvDeviceName, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View viewArr) {
    this.rootView = rootView;
    this.isubUnitHeight = isubUnitHeight;
    this.isubUnitWeight = isubUnitWeight;
    this.ivIcon = ivIcon;
    this.llDeviceName = llDeviceName;
    this.title = title;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewArr = viewArr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyScaleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScaleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_scale_setting, parent, false);
    // parent.addView is reached only when attachToParent is true, and then a null parent fails
    // with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScaleSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.isub_unit_height;
      CustomSettingItemSubView isubUnitHeight = ViewBindings.findChildViewById(rootView, id);
      if (isubUnitHeight == null) {
        break missingId;
      }

      id = R.id.isub_unit_weight;
      CustomSettingItemSubView isubUnitWeight = ViewBindings.findChildViewById(rootView, id);
      if (isubUnitWeight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayoutCompat llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      // The id resource here is plain title, distinct from tv_title checked later. A layout that
      // renames either one makes bind throw for that id.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_arr;
      View viewArr = ViewBindings.findChildViewById(rootView, id);
      if (viewArr == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A different root type would fail
      // here with a ClassCastException even though all ten views were found.
      return new ActivityBabyScaleSettingBinding((ConstraintLayout) rootView, isubUnitHeight,
          isubUnitWeight, ivIcon, llDeviceName, binding_title, tvDelete, tvDeviceName, tvStatus,
          tvTitle, viewArr);
    }
    // On failure the message carries the resource name of the missing id, such as a name ending in
    // id/tv_status when that label is absent, which points straight at the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
