/*
 * Gives typed access to the activity_plug_option layout: five image views, four LinearLayoutCompat
 * rows and an included title held as a LayoutCommonTitleBinding. Instances come from inflate,
 * which builds the tree from the layout resource and hands its root to bind, or from bind called
 * directly on an existing tree. bind looks up each id in field order and stops at the first one
 * not found. It then throws a NullPointerException naming that id, so every view field of a
 * returned binding is a view that was actually found.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityPlugOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayoutCompat llElectric;

  @NonNull
  public final LinearLayoutCompat llSchedule;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final LinearLayoutCompat llTimer;

  /**
   * Holds a LayoutCommonTitleBinding, not a layout view: bind finds the included view under
   * ll_title and wraps it.
   */
  @NonNull
  public final LayoutCommonTitleBinding llTitle;

  private ActivityPlugOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivHelp, @NonNull ImageView ivSetting, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivWifi, @NonNull LinearLayoutCompat llElectric,
      @NonNull LinearLayoutCompat llSchedule, @NonNull LinearLayoutCompat llSetting,
      @NonNull LinearLayoutCompat llTimer, @NonNull LayoutCommonTitleBinding llTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.ivSwitch = ivSwitch;
    this.ivWifi = ivWifi;
    this.llElectric = llElectric;
    this.llSchedule = llSchedule;
    this.llSetting = llSetting;
    this.llTimer = llTimer;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here and done afterwards by addView only when
    // attachToParent is true, so bind works on the same root either way; in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_plug_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugOptionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the value left after a break names the missing view. For example,
    // if ll_timer is absent, the eight lookups before it succeed and the exception names ll_timer.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_electric;
      LinearLayoutCompat llElectric = ViewBindings.findChildViewById(rootView, id);
      if (llElectric == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayoutCompat llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayoutCompat llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Found as a plain View because the field type is a binding, which is built on the next
      // line.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_llTitle = LayoutCommonTitleBinding.bind(llTitle);

      // The cast requires the layout root to be a ConstraintLayout, otherwise bind fails with
      // ClassCastException instead of the missing-view exception.
      return new ActivityPlugOptionBinding((ConstraintLayout) rootView, ivBg, ivHelp, ivSetting,
          ivSwitch, ivWifi, llElectric, llSchedule, llSetting, llTimer, binding_llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
