/*
 * Gives typed access to the views of the fragment_pump_at_new_home layout, whose root is a
 * RoundLinearLayoutByPath. Both inflate overloads inflate the layout and end in bind. bind looks
 * up each required child by resource id in a fixed order. It calls the private constructor only
 * when all of them were found, so every public field of a binding is non-null. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from, and a fresh
 * inflation needs a fresh binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayoutByPath;
import com.dravafen.baby.widget.SwitchButton;

public final class FragmentPumpAtNewHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind stores this same object in
   * rllRoot as well.
   */
  @NonNull
  private final RoundLinearLayoutByPath rootView;

  @NonNull
  public final ConstraintLayout clCameraTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStartOrPause;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  /**
   * Not found by id lookup: bind fills it by casting the root itself, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final RoundLinearLayoutByPath rllRoot;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvLever;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Private, so bind is the only way to build a binding; it stores the references it is given and
   * does no checks of its own.
   */
  private FragmentPumpAtNewHomeBinding(@NonNull RoundLinearLayoutByPath rootView,
      @NonNull ConstraintLayout clCameraTitle, @NonNull ImageView ivAdd, @NonNull ImageView ivMode,
      @NonNull ImageView ivPower, @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting,
      @NonNull ImageView ivStartOrPause, @NonNull ImageView ivSub, @NonNull ImageView ivVideo,
      @NonNull ImageView ivWifiSignal, @NonNull ProgressBar pbSwitchLoading,
      @NonNull RoundLinearLayoutByPath rllRoot, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvLever, @NonNull TextView tvMode, @NonNull TextView tvOffline,
      @NonNull TextView tvPowerValue, @NonNull TextView tvVideoName,
      @NonNull TextView tvWifiSignal) {
    this.rootView = rootView;
    this.clCameraTitle = clCameraTitle;
    this.ivAdd = ivAdd;
    this.ivMode = ivMode;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.ivStartOrPause = ivStartOrPause;
    this.ivSub = ivSub;
    this.ivVideo = ivVideo;
    this.ivWifiSignal = ivWifiSignal;
    this.pbSwitchLoading = pbSwitchLoading;
    this.rllRoot = rllRoot;
    this.sbSwitch = sbSwitch;
    this.tvLever = tvLever;
    this.tvMode = tvMode;
    this.tvOffline = tvOffline;
    this.tvPowerValue = tvPowerValue;
    this.tvVideoName = tvVideoName;
    this.tvWifiSignal = tvWifiSignal;
  }

  @Override
  @NonNull
  public RoundLinearLayoutByPath getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPumpAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPumpAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here so that inflate returns the layout root rather
    // than the parent, which bind needs. The parent is still passed so LayoutInflater can create
    // layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_pump_at_new_home, parent, false);
    // Attaching happens by hand after inflation; a null parent with attachToParent true reaches
    // addView on null and throws, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPumpAtNewHomeBinding bind(@NonNull View rootView) {
    // Written before every lookup so that, when a lookup fails and the block is left, it still
    // holds the id that was not found.
    int id;
    // Labelled block: a null result breaks out past the return, straight to the exception below.
    // Lookups run in a fixed order, so when several views are missing only the first in that order
    // is reported.
    missingId: {
      id = R.id.cl_camera_title;
      // findChildViewById searches the root's descendants, and assignment casts the generic
      // result, so a view with this id but another class fails with ClassCastException rather than
      // the missing-view error.
      ConstraintLayout clCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitle == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_start_or_pause;
      ImageView ivStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOrPause == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root of another class throws
      // ClassCastException here, but only after the earlier lookups have passed.
      RoundLinearLayoutByPath rllRoot = (RoundLinearLayoutByPath) rootView;

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_lever;
      TextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once through rllRoot.
      return new FragmentPumpAtNewHomeBinding((RoundLinearLayoutByPath) rootView, clCameraTitle,
          ivAdd, ivMode, ivPower, ivQuestion, ivSetting, ivStartOrPause, ivSub, ivVideo,
          ivWifiSignal, pbSwitchLoading, rllRoot, sbSwitch, tvLever, tvMode, tvOffline,
          tvPowerValue, tvVideoName, tvWifiSignal);
    }
    // getResourceName turns the recorded integer id into its package:type/name form, so the
    // message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
