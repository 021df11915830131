/*
 * Binds the views of the fragment_baby_at_new_home layout into typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child id in a fixed order and passes them all to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. If a
 * required child is absent, bind throws instead of returning a partial binding, so every public
 * field is non-null once an instance exists.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.baby.breath.HomeBabyBreathingView;
import com.dravafen.baby.widget.baby.posture.HomeBabyPostureView;
import com.dravafen.baby.widget.baby.temperature.HomeBabyTemperatureView;

/**
 * Instances are immutable holders: every field is assigned once in the private constructor and the
 * class keeps no other state, so one binding stays tied to the single view tree it was built from.
 */
public final class FragmentBabyAtNewHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as clContent because bind
   * casts the root view for both.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  /**
   * This is the root view itself rather than a child. bind obtains it by casting, because the
   * child lookup searches only below the root and would not find the root's own id.
   */
  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUnableConnect;

  /**
   * A ConstraintLayout Group sets visibility on the views it references, so changing its
   * visibility changes several views at once. Which views it covers is defined in the layout, not
   * here.
   */
  @NonNull
  public final Group groupSignal;

  /**
   * Declared as a plain View, so any view type carrying this id in the layout satisfies bind.
   */
  @NonNull
  public final View groupSignalGuide;

  @NonNull
  public final HomeBabyBreathingView hbvBreathing;

  @NonNull
  public final HomeBabyPostureView hbvPosture;

  @NonNull
  public final HomeBabyTemperatureView hbvTemperature;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBeepVoice;

  @NonNull
  public final ImageView ivBleSignalBaby;

  @NonNull
  public final ImageView ivPositionCalibration;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final ImageView ivUnableConnect;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchBaby;

  /**
   * Typed as MediumBoldTextView, so the view with id space_pos_status must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView spacePosStatus;

  @NonNull
  public final ImageView spacePosture;

  @NonNull
  public final TextView spacePostureAlarmLastUpdateTime;

  @NonNull
  public final TextView tvBabyDataLastUpdateTime;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBleSignalBaby;

  @NonNull
  public final TextView tvOfflineBaby;

  @NonNull
  public final TextView tvPowerBaby;

  @NonNull
  public final TextView tvUnableConnect;

  @NonNull
  public final View viewBeepRemind;

  @NonNull
  public final View viewGuidePosition;

  @NonNull
  public final View viewPositionCalibrationRemind;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewVoiceSettingRemind;

  /**
   * Private so that bind is the only way to create an instance, which guarantees each argument was
   * null-checked first. Parameter order must match the call in bind exactly. Many neighbouring
   * parameters share a type (ImageView, TextView, View), so a reordering would still compile and
   * silently swap fields.
   */
  private FragmentBabyAtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clBabyTitle,
      @NonNull RoundConstraintLayout clContent, @NonNull ConstraintLayout clUnableConnect,
      @NonNull Group groupSignal, @NonNull View groupSignalGuide,
      @NonNull HomeBabyBreathingView hbvBreathing, @NonNull HomeBabyPostureView hbvPosture,
      @NonNull HomeBabyTemperatureView hbvTemperature, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBeepVoice, @NonNull ImageView ivBleSignalBaby,
      @NonNull ImageView ivPositionCalibration, @NonNull ImageView ivPowerBaby,
      @NonNull ImageView ivQa, @NonNull ImageView ivSettingBaby, @NonNull ImageView ivUnableConnect,
      @NonNull LinearLayout ll, @NonNull ProgressBar pbSwitchLoading,
      @NonNull SwitchButton sbSwitchBaby, @NonNull MediumBoldTextView spacePosStatus,
      @NonNull ImageView spacePosture, @NonNull TextView spacePostureAlarmLastUpdateTime,
      @NonNull TextView tvBabyDataLastUpdateTime, @NonNull TextView tvBabyName,
      @NonNull TextView tvBleSignalBaby, @NonNull TextView tvOfflineBaby,
      @NonNull TextView tvPowerBaby, @NonNull TextView tvUnableConnect, @NonNull View viewBeepRemind,
      @NonNull View viewGuidePosition, @NonNull View viewPositionCalibrationRemind,
      @NonNull View viewSplit, @NonNull View viewVoiceSettingRemind) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clBabyTitle = clBabyTitle;
    this.clContent = clContent;
    this.clUnableConnect = clUnableConnect;
    this.groupSignal = groupSignal;
    this.groupSignalGuide = groupSignalGuide;
    this.hbvBreathing = hbvBreathing;
    this.hbvPosture = hbvPosture;
    this.hbvTemperature = hbvTemperature;
    this.ivBaby = ivBaby;
    this.ivBeepVoice = ivBeepVoice;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivPositionCalibration = ivPositionCalibration;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQa = ivQa;
    this.ivSettingBaby = ivSettingBaby;
    this.ivUnableConnect = ivUnableConnect;
    this.ll = ll;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitchBaby = sbSwitchBaby;
    this.spacePosStatus = spacePosStatus;
    this.spacePosture = spacePosture;
    this.spacePostureAlarmLastUpdateTime = spacePostureAlarmLastUpdateTime;
    this.tvBabyDataLastUpdateTime = tvBabyDataLastUpdateTime;
    this.tvBabyName = tvBabyName;
    this.tvBleSignalBaby = tvBleSignalBaby;
    this.tvOfflineBaby = tvOfflineBaby;
    this.tvPowerBaby = tvPowerBaby;
    this.tvUnableConnect = tvUnableConnect;
    this.viewBeepRemind = viewBeepRemind;
    this.viewGuidePosition = viewGuidePosition;
    this.viewPositionCalibrationRemind = viewPositionCalibrationRemind;
    this.viewSplit = viewSplit;
    this.viewVoiceSettingRemind = viewVoiceSettingRemind;
  }

  /**
   * The covariant return type lets callers use RoundConstraintLayout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentBabyAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentBabyAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attachment. parent still
    // supplies layout params, and the returned view is the layout root rather than parent, which
    // is what bind needs. Attachment is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_baby_at_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyAtNewHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id that failed,
    // which the code after the block turns into the error message.
    int id;
    // This labelled block acts as a single failure exit. Each lookup breaks out on null and skips
    // the return, so control reaches the throw below only when some view is missing. Lookups run
    // in the order written, so if several ids are missing, only the first in this sequence is
    // reported.
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById returns null rather than throwing when no view below the root has the
      // id, so these null checks are the only place a missing view is detected.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RoundConstraintLayout fails
      // here with ClassCastException, after barrier_end and cl_baby_title have already been found.
      RoundConstraintLayout clContent = (RoundConstraintLayout) rootView;

      id = R.id.cl_unable_connect;
      ConstraintLayout clUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (clUnableConnect == null) {
        break missingId;
      }

      id = R.id.group_signal;
      Group groupSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupSignal == null) {
        break missingId;
      }

      id = R.id.group_signal_guide;
      View groupSignalGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupSignalGuide == null) {
        break missingId;
      }

      id = R.id.hbv_breathing;
      HomeBabyBreathingView hbvBreathing = ViewBindings.findChildViewById(rootView, id);
      if (hbvBreathing == null) {
        break missingId;
      }

      id = R.id.hbv_posture;
      HomeBabyPostureView hbvPosture = ViewBindings.findChildViewById(rootView, id);
      if (hbvPosture == null) {
        break missingId;
      }

      id = R.id.hbv_temperature;
      HomeBabyTemperatureView hbvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (hbvTemperature == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_beep_voice;
      ImageView ivBeepVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivBeepVoice == null) {
        break missingId;
      }

      id = R.id.iv_ble_signal_baby;
      ImageView ivBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignalBaby == null) {
        break missingId;
      }

      id = R.id.iv_position_calibration;
      ImageView ivPositionCalibration = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionCalibration == null) {
        break missingId;
      }

      id = R.id.iv_power_baby;
      ImageView ivPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerBaby == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_setting_baby;
      ImageView ivSettingBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBaby == null) {
        break missingId;
      }

      id = R.id.iv_unable_connect;
      ImageView ivUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnableConnect == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_baby;
      SwitchButton sbSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchBaby == null) {
        break missingId;
      }

      id = R.id.space_pos_status;
      MediumBoldTextView spacePosStatus = ViewBindings.findChildViewById(rootView, id);
      if (spacePosStatus == null) {
        break missingId;
      }

      id = R.id.space_posture;
      ImageView spacePosture = ViewBindings.findChildViewById(rootView, id);
      if (spacePosture == null) {
        break missingId;
      }

      id = R.id.space_posture_alarm_last_update_time;
      TextView spacePostureAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (spacePostureAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_baby_data_last_update_time;
      TextView tvBabyDataLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyDataLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_baby;
      TextView tvBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalBaby == null) {
        break missingId;
      }

      id = R.id.tv_offline_baby;
      TextView tvOfflineBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBaby == null) {
        break missingId;
      }

      id = R.id.tv_power_baby;
      TextView tvPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerBaby == null) {
        break missingId;
      }

      id = R.id.tv_unable_connect;
      TextView tvUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableConnect == null) {
        break missingId;
      }

      id = R.id.view_beep_remind;
      View viewBeepRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewBeepRemind == null) {
        break missingId;
      }

      id = R.id.view_guide_position;
      View viewGuidePosition = ViewBindings.findChildViewById(rootView, id);
      if (viewGuidePosition == null) {
        break missingId;
      }

      id = R.id.view_position_calibration_remind;
      View viewPositionCalibrationRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewPositionCalibrationRemind == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // This is the last required lookup. Adding a required view means adding a field, a
      // constructor parameter, a lookup block inside the labelled block, and the matching argument
      // in the return below, all in the same position.
      id = R.id.view_voice_setting_remind;
      View viewVoiceSettingRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceSettingRemind == null) {
        break missingId;
      }

      // All lookups succeeded. rootView is cast again for the root field, so rootView and
      // clContent refer to the same object.
      return new FragmentBabyAtNewHomeBinding((RoundConstraintLayout) rootView, barrierEnd,
          clBabyTitle, clContent, clUnableConnect, groupSignal, groupSignalGuide, hbvBreathing,
          hbvPosture, hbvTemperature, ivBaby, ivBeepVoice, ivBleSignalBaby, ivPositionCalibration,
          ivPowerBaby, ivQa, ivSettingBaby, ivUnableConnect, ll, pbSwitchLoading, sbSwitchBaby,
          spacePosStatus, spacePosture, spacePostureAlarmLastUpdateTime, tvBabyDataLastUpdateTime,
          tvBabyName, tvBleSignalBaby, tvOfflineBaby, tvPowerBaby, tvUnableConnect, viewBeepRemind,
          viewGuidePosition, viewPositionCalibrationRemind, viewSplit, viewVoiceSettingRemind);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // cl_baby_title leaves id at R.id.cl_baby_title and produces a message ending in
    // :id/cl_baby_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a layout lacking a required id fails at bind time,
    // not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
