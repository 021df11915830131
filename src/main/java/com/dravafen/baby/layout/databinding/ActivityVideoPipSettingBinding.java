/*
 * Binds the views of the activity_video_pip_setting layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree from that layout, optionally adds it to a parent,
 * and passes it to bind. bind finds each required child by id, wraps the included title view in
 * its own binding, and returns the instance, or throws naming the first id it cannot find.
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
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityVideoPipSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final RoundLinearLayout llOne;

  /**
   * The field mirrors the layout id ll_tow. bind looks it up through R.id.ll_tow, so that id must
   * exist in the layout resources for this class to compile.
   */
  @NonNull
  public final RoundLinearLayout llTow;

  @NonNull
  public final TextView tvPipBatteryRemind;

  private ActivityVideoPipSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull RoundLinearLayout llOne, @NonNull RoundLinearLayout llTow,
      @NonNull TextView tvPipBatteryRemind) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.llOne = llOne;
    this.llTow = llTow;
    this.tvPipBatteryRemind = tvPipBatteryRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, then adds it to
    // parent only when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_video_pip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call casts it once every lookup
   * has passed.
   */
  @NonNull
  public static ActivityVideoPipSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. A layout missing both iv_one and
    // ll_one therefore reports only iv_one.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_one;
      RoundLinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_tow;
      RoundLinearLayout llTow = ViewBindings.findChildViewById(rootView, id);
      if (llTow == null) {
        break missingId;
      }

      id = R.id.tv_pip_battery_remind;
      TextView tvPipBatteryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPipBatteryRemind == null) {
        break missingId;
      }

      // This line is reached only when every lookup has found its view, so the instance holds no
      // null fields.
      return new ActivityVideoPipSettingBinding((ConstraintLayout) rootView, binding_ctvTitle,
          ivOne, ivTwo, llOne, llTow, tvPipBatteryRemind);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
