/*
 * Gives typed, non-null access to the views of the fragment_baby_station_at_new_home layout.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, so each
 * public field refers to a real view from then on. The root view serves as clContent too, and
 * include_bottom_status is wrapped in its own nested binding instead of being kept as a plain
 * view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.SwitchButton;

/**
 * The constructor is private, so instances come only from bind (directly or through inflate). Each
 * field is assigned once there and never changes after that.
 */
public final class FragmentBabyStationAtNewHomeBinding implements ViewBinding {
  /**
   * This is the same object as clContent. getRoot returns it typed as RoundConstraintLayout, the
   * type bind casts the root to.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  /**
   * bind never looks this up by id; it assigns the root view itself, so clContent and getRoot()
   * are the same object.
   */
  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final Group groupSignal;

  @NonNull
  public final View groupSignalGuide;

  @NonNull
  public final ImageView imgvPosture;

  /**
   * This holds a nested binding, not a view. It is built from the include's root, found under id
   * include_bottom_status, so the included layout's views are reached through this binding's own
   * fields.
   */
  @NonNull
  public final BodyMainBabyStatusAtNewHomeBinding includeBottomStatus;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBabyHistory;

  @NonNull
  public final ImageView ivBeepVoice;

  @NonNull
  public final ImageView ivBleSignalBaby;

  @NonNull
  public final ImageView ivPositionCalibration;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionBaby;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pbBabySwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchBaby;

  @NonNull
  public final TextView tvBabyDataLastUpdateTime;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBleSignalBaby;

  @NonNull
  public final TextView tvOfflineBaby;

  @NonNull
  public final MediumBoldTextView tvPosStatus;

  @NonNull
  public final TextView tvPostureAlarmLastUpdateTime;

  @NonNull
  public final TextView tvPowerBaby;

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

  private FragmentBabyStationAtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clBabyTitle,
      @NonNull RoundConstraintLayout clContent, @NonNull Group groupSignal,
      @NonNull View groupSignalGuide, @NonNull ImageView imgvPosture,
      @NonNull BodyMainBabyStatusAtNewHomeBinding includeBottomStatus, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBabyHistory, @NonNull ImageView ivBeepVoice,
      @NonNull ImageView ivBleSignalBaby, @NonNull ImageView ivPositionCalibration,
      @NonNull ImageView ivPowerBaby, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionBaby, @NonNull ImageView ivSettingBaby, @NonNull LinearLayout ll,
      @NonNull ProgressBar pbBabySwitchLoading, @NonNull SwitchButton sbSwitchBaby,
      @NonNull TextView tvBabyDataLastUpdateTime, @NonNull TextView tvBabyName,
      @NonNull TextView tvBleSignalBaby, @NonNull TextView tvOfflineBaby,
      @NonNull MediumBoldTextView tvPosStatus, @NonNull TextView tvPostureAlarmLastUpdateTime,
      @NonNull TextView tvPowerBaby, @NonNull View viewBeepRemind,
      @NonNull View viewGuidePosition, @NonNull View viewPositionCalibrationRemind,
      @NonNull View viewSplit, @NonNull View viewVoiceSettingRemind) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clBabyTitle = clBabyTitle;
    this.clContent = clContent;
    this.groupSignal = groupSignal;
    this.groupSignalGuide = groupSignalGuide;
    this.imgvPosture = imgvPosture;
    this.includeBottomStatus = includeBottomStatus;
    this.ivBaby = ivBaby;
    this.ivBabyHistory = ivBabyHistory;
    this.ivBeepVoice = ivBeepVoice;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivPositionCalibration = ivPositionCalibration;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQuestion = ivQuestion;
    this.ivQuestionBaby = ivQuestionBaby;
    this.ivSettingBaby = ivSettingBaby;
    this.ll = ll;
    this.pbBabySwitchLoading = pbBabySwitchLoading;
    this.sbSwitchBaby = sbSwitchBaby;
    this.tvBabyDataLastUpdateTime = tvBabyDataLastUpdateTime;
    this.tvBabyName = tvBabyName;
    this.tvBleSignalBaby = tvBleSignalBaby;
    this.tvOfflineBaby = tvOfflineBaby;
    this.tvPosStatus = tvPosStatus;
    this.tvPostureAlarmLastUpdateTime = tvPostureAlarmLastUpdateTime;
    this.tvPowerBaby = tvPowerBaby;
    this.viewBeepRemind = viewBeepRemind;
    this.viewGuidePosition = viewGuidePosition;
    this.viewPositionCalibrationRemind = viewPositionCalibrationRemind;
    this.viewSplit = viewSplit;
    this.viewVoiceSettingRemind = viewVoiceSettingRemind;
  }

  /**
   * Returns the top-level view of the inflated layout, the one to hand back from a fragment or add
   * to a container.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentBabyStationAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyStationAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params,
    // and the call still returns the layout's own root. With attach true the inflater would return
    // parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_baby_station_at_new_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a view inflated elsewhere, as long as its tree is this layout. A missing
   * child gives a NullPointerException naming its id, and a root that is not a
   * RoundConstraintLayout gives a ClassCastException at the casts.
   */
  @NonNull
  public static FragmentBabyStationAtNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById searches only the descendants of rootView, so the root's own id is never
      // matched by these lookups.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      // No lookup is done, so this step cannot fail. It only reuses the root reference under the
      // name of the content container.
      RoundConstraintLayout clContent = (RoundConstraintLayout) rootView;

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

      id = R.id.imgv_posture;
      ImageView imgvPosture = ViewBindings.findChildViewById(rootView, id);
      if (imgvPosture == null) {
        break missingId;
      }

      // The include's root is found as a plain View first, so a missing include is reported as
      // include_bottom_status itself.
      id = R.id.include_bottom_status;
      View includeBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomStatus == null) {
        break missingId;
      }
      // The nested bind runs only once the include root exists, and before the lookups that
      // follow, so any failure it raises comes before those later views are checked.
      BodyMainBabyStatusAtNewHomeBinding binding_includeBottomStatus = BodyMainBabyStatusAtNewHomeBinding.bind(includeBottomStatus);

      id = R.id.iv_baby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_baby_history;
      ImageView ivBabyHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHistory == null) {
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

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_baby;
      ImageView ivQuestionBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBaby == null) {
        break missingId;
      }

      id = R.id.iv_setting_baby;
      ImageView ivSettingBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBaby == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.pb_baby_switch_loading;
      ProgressBar pbBabySwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBabySwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_baby;
      SwitchButton sbSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchBaby == null) {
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

      id = R.id.tv_pos_status;
      MediumBoldTextView tvPosStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPosStatus == null) {
        break missingId;
      }

      id = R.id.tv_posture_alarm_last_update_time;
      TextView tvPostureAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostureAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_power_baby;
      TextView tvPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerBaby == null) {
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

      id = R.id.view_voice_setting_remind;
      View viewVoiceSettingRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceSettingRemind == null) {
        break missingId;
      }

      // This is reached only when all lookups have succeeded. The root is cast to
      // RoundConstraintLayout again here, for the private rootView field.
      return new FragmentBabyStationAtNewHomeBinding((RoundConstraintLayout) rootView,
          barrierEnd, clBabyTitle, clContent, groupSignal, groupSignalGuide, imgvPosture,
          binding_includeBottomStatus, ivBaby, ivBabyHistory, ivBeepVoice, ivBleSignalBaby,
          ivPositionCalibration, ivPowerBaby, ivQuestion, ivQuestionBaby, ivSettingBaby, ll,
          pbBabySwitchLoading, sbSwitchBaby, tvBabyDataLastUpdateTime, tvBabyName, tvBleSignalBaby,
          tvOfflineBaby, tvPosStatus, tvPostureAlarmLastUpdateTime, tvPowerBaby, viewBeepRemind,
          viewGuidePosition, viewPositionCalibrationRemind, viewSplit, viewVoiceSettingRemind);
    }
    // This runs only after a break, and id still holds the id of the first view not found, in the
    // order of the lookups above. getResourceName returns the package:type/entry form. For
    // example, if only ll is missing, the message is "Missing required view with ID: " followed by
    // the app's resource package and ":id/ll".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated tree lacks a view the binding needs, for
    // example one removed or given another id in the layout for some configuration. It does not
    // mean a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
