/*
 * Binds the views of one inflated layout to typed, final fields so callers can reach each widget
 * without searching by id. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up 34 required children in a fixed order and stops at the first one that is
 * absent, throwing an exception that names that id. Only when every lookup succeeds does it call
 * the private constructor, so an instance can only exist with all fields set. The object holds no
 * mutable state; getRoot returns the root that bind received.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SwitchButton;

/**
 * Immutable holder for one inflated view tree; it is created through inflate or bind, never
 * directly, because the constructor is private.
 */
public final class FragmentBabyOrFeverAtVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and bind only reaches the constructor
   * after every lookup returned non-null, so none of these fields is ever null on a live instance.
   */
  @NonNull
  public final ConstraintLayout clBabyInfo;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  @NonNull
  public final ImageView imgTemp;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBabySetting;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivBreathing;

  @NonNull
  public final ImageView ivCloseTempHumi;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVideoPlayback;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LinearLayout llActivity;

  /**
   * Typed as ConstraintLayout, so the layout must declare a ConstraintLayout under ll_baby; a
   * different widget there fails the cast when bind assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout llBaby;

  @NonNull
  public final LinearLayout llBabySetting;

  @NonNull
  public final LinearLayout llBefore4;

  @NonNull
  public final LinearLayout llBreathTemp;

  @NonNull
  public final ProgressBar pbBreath;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvActivityDesc;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBreathCount1;

  @NonNull
  public final TextView tvBreathUnit;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPosStatus;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvTemBaby;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Declared as plain View, so any widget type under view_camera binds; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View viewCamera;

  /**
   * Takes the root plus 34 children in the same order as the fields; bind is the only caller, and
   * swapping two arguments of the same type would compile but bind the wrong widget.
   */
  private FragmentBabyOrFeverAtVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBabyInfo, @NonNull ConstraintLayout clBabyTitle,
      @NonNull ImageView imgTemp, @NonNull ImageView ivAlbum, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBabySetting, @NonNull ImageView ivBreathStatus,
      @NonNull ImageView ivBreathing, @NonNull ImageView ivCloseTempHumi,
      @NonNull ImageView ivPower, @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting,
      @NonNull ImageView ivVideoPlayback, @NonNull ImageView ivWifiSignal,
      @NonNull LinearLayout llActivity, @NonNull ConstraintLayout llBaby,
      @NonNull LinearLayout llBabySetting, @NonNull LinearLayout llBefore4,
      @NonNull LinearLayout llBreathTemp, @NonNull ProgressBar pbBreath,
      @NonNull ProgressBar pbSwitchLoading, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvActivityDesc, @NonNull TextView tvBabyName, @NonNull TextView tvBelow,
      @NonNull TextView tvBreathCount1, @NonNull TextView tvBreathUnit, @NonNull TextView tvOffline,
      @NonNull TextView tvPosStatus, @NonNull TextView tvPowerValue, @NonNull TextView tvTemBaby,
      @NonNull TextView tvUnit, @NonNull TextView tvWifiSignal, @NonNull View viewCamera) {
    this.rootView = rootView;
    this.clBabyInfo = clBabyInfo;
    this.clBabyTitle = clBabyTitle;
    this.imgTemp = imgTemp;
    this.ivAlbum = ivAlbum;
    this.ivBaby = ivBaby;
    this.ivBabySetting = ivBabySetting;
    this.ivBreathStatus = ivBreathStatus;
    this.ivBreathing = ivBreathing;
    this.ivCloseTempHumi = ivCloseTempHumi;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.ivVideoPlayback = ivVideoPlayback;
    this.ivWifiSignal = ivWifiSignal;
    this.llActivity = llActivity;
    this.llBaby = llBaby;
    this.llBabySetting = llBabySetting;
    this.llBefore4 = llBefore4;
    this.llBreathTemp = llBreathTemp;
    this.pbBreath = pbBreath;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitch = sbSwitch;
    this.tvActivityDesc = tvActivityDesc;
    this.tvBabyName = tvBabyName;
    this.tvBelow = tvBelow;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathUnit = tvBreathUnit;
    this.tvOffline = tvOffline;
    this.tvPosStatus = tvPosStatus;
    this.tvPowerValue = tvPowerValue;
    this.tvTemBaby = tvTemBaby;
    this.tvUnit = tvUnit;
    this.tvWifiSignal = tvWifiSignal;
    this.viewCamera = viewCamera;
  }

  /**
   * Returns the exact root passed to bind, which is the top view of the inflated layout and the
   * one to attach to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against;
   * use the three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentBabyOrFeverAtVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyOrFeverAtVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards; passing parent
    // still lets the inflater build LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.fragment_baby_or_fever_at_video_view, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown while root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts an already-inflated root, for example one produced elsewhere, and performs every
   * lookup and cast; it is also the last step of both inflate overloads.
   */
  @NonNull
  public static FragmentBabyOrFeverAtVideoViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id that was being
    // searched for. For example, if iv_power were absent, the checks through iv_close_temp_humi
    // pass, id becomes R.id.iv_power, the break skips the return, and the message names iv_power.
    missingId: {
      id = R.id.cl_baby_info;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; the generic return type lets the assignment pick the cast, so a wrong widget type
      // throws ClassCastException instead of returning null.
      ConstraintLayout clBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBabyInfo == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      id = R.id.imgTemp;
      ImageView imgTemp = ViewBindings.findChildViewById(rootView, id);
      if (imgTemp == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_baby_setting;
      ImageView ivBabySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivBabySetting == null) {
        break missingId;
      }

      id = R.id.iv_breath_status;
      ImageView ivBreathStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathStatus == null) {
        break missingId;
      }

      id = R.id.iv_breathing;
      ImageView ivBreathing = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathing == null) {
        break missingId;
      }

      id = R.id.iv_close_temp_humi;
      ImageView ivCloseTempHumi = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTempHumi == null) {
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

      id = R.id.iv_video_playback;
      ImageView ivVideoPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayback == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      // The order of these lookups only decides which id is reported when several are missing; it
      // does not affect the binding that results when all are present.
      id = R.id.ll_activity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_baby;
      ConstraintLayout llBaby = ViewBindings.findChildViewById(rootView, id);
      if (llBaby == null) {
        break missingId;
      }

      id = R.id.ll_baby_setting;
      LinearLayout llBabySetting = ViewBindings.findChildViewById(rootView, id);
      if (llBabySetting == null) {
        break missingId;
      }

      id = R.id.ll_before_4;
      LinearLayout llBefore4 = ViewBindings.findChildViewById(rootView, id);
      if (llBefore4 == null) {
        break missingId;
      }

      id = R.id.ll_breath_temp;
      LinearLayout llBreathTemp = ViewBindings.findChildViewById(rootView, id);
      if (llBreathTemp == null) {
        break missingId;
      }

      // Both progress bars must be ProgressBar or a subclass; a different view type under these
      // ids fails the cast here, not through the missing-id path.
      id = R.id.pb_breath;
      ProgressBar pbBreath = ViewBindings.findChildViewById(rootView, id);
      if (pbBreath == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      // The layout must declare com.dravafen.baby.widget.SwitchButton under sb_switch; any other
      // switch widget there fails the cast.
      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_breath_count1;
      TextView tvBreathCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathCount1 == null) {
        break missingId;
      }

      id = R.id.tv_breath_unit;
      TextView tvBreathUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathUnit == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_pos_status;
      TextView tvPosStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPosStatus == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_tem_baby;
      TextView tvTemBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvTemBaby == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      // Last lookup; reaching the return below proves that all 34 earlier checks passed.
      id = R.id.view_camera;
      View viewCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewCamera == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a wrong root
      // type surfaces only once the layout is otherwise complete.
      return new FragmentBabyOrFeverAtVideoViewBinding((LinearLayout) rootView, clBabyInfo,
          clBabyTitle, imgTemp, ivAlbum, ivBaby, ivBabySetting, ivBreathStatus, ivBreathing,
          ivCloseTempHumi, ivPower, ivQuestion, ivSetting, ivVideoPlayback, ivWifiSignal,
          llActivity, llBaby, llBabySetting, llBefore4, llBreathTemp, pbBreath, pbSwitchLoading,
          sbSwitch, tvActivityDesc, tvBabyName, tvBelow, tvBreathCount1, tvBreathUnit, tvOffline,
          tvPosStatus, tvPowerValue, tvTemBaby, tvUnit, tvWifiSignal, viewCamera);
    }
    // Reached only by a break, so id is the first lookup that failed; getResourceName turns the
    // int into its package:type/entry name, and it throws Resources.NotFoundException if id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, so the message shows which
    // id is absent from the inflated layout rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
