/*
 * Binds a card layout, with a rounded constraint-layout root, to typed references for its 30 child
 * views and one nested include binding, so callers never look views up by id themselves. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * looks up each required id in a fixed order, and a single missing one aborts the whole binding
 * with an exception naming that id. On success, every public field is final and points into that
 * one tree, so one binding instance matches exactly one inflated root.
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

public final class FragmentBabyBleAtNewHomeBinding implements ViewBinding {
  /**
   * Same object that bind receives, cast to the custom rounded layout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  /**
   * bind fills this from the root itself, not from a child lookup, so it is the same instance as
   * rootView and getRoot().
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
   * A nested binding rather than a plain view: its own child views were resolved when this binding
   * was built, through the included layout's bind.
   */
  @NonNull
  public final BodyMainBabyStatusAtNewHomeBinding includeBottomStatus;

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
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionBaby;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pbSwitchLoading;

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

  private FragmentBabyBleAtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clBabyTitle,
      @NonNull RoundConstraintLayout clContent, @NonNull Group groupSignal,
      @NonNull View groupSignalGuide, @NonNull ImageView imgvPosture,
      @NonNull BodyMainBabyStatusAtNewHomeBinding includeBottomStatus, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBeepVoice, @NonNull ImageView ivBleSignalBaby,
      @NonNull ImageView ivPositionCalibration, @NonNull ImageView ivPowerBaby,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestionBaby,
      @NonNull ImageView ivSettingBaby, @NonNull LinearLayout ll,
      @NonNull ProgressBar pbSwitchLoading, @NonNull SwitchButton sbSwitchBaby,
      @NonNull TextView tvBabyDataLastUpdateTime, @NonNull TextView tvBabyName,
      @NonNull TextView tvBleSignalBaby, @NonNull TextView tvOfflineBaby,
      @NonNull MediumBoldTextView tvPosStatus, @NonNull TextView tvPostureAlarmLastUpdateTime,
      @NonNull TextView tvPowerBaby, @NonNull View viewBeepRemind, @NonNull View viewGuidePosition,
      @NonNull View viewPositionCalibrationRemind, @NonNull View viewSplit,
      @NonNull View viewVoiceSettingRemind) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clBabyTitle = clBabyTitle;
    this.clContent = clContent;
    this.groupSignal = groupSignal;
    this.groupSignalGuide = groupSignalGuide;
    this.imgvPosture = imgvPosture;
    this.includeBottomStatus = includeBottomStatus;
    this.ivBaby = ivBaby;
    this.ivBeepVoice = ivBeepVoice;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivPositionCalibration = ivPositionCalibration;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQuestion = ivQuestion;
    this.ivQuestionBaby = ivQuestionBaby;
    this.ivSettingBaby = ivSettingBaby;
    this.ll = ll;
    this.pbSwitchLoading = pbSwitchLoading;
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
   * Returns the narrowed root type rather than plain View, so callers can use the rounded layout
   * without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller adds getRoot() to a container
   * later.
   */
  @NonNull
  public static FragmentBabyBleAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static FragmentBabyBleAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so the returned view is
    // the layout's own root and not the parent. With true, inflate would return the parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_baby_ble_at_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as one a fragment inflated itself,
   * but the root must be a RoundConstraintLayout or the casts below throw ClassCastException.
   * Lookups run in declaration order and stop at the first miss, so only the first absent id is
   * ever reported.
   */
  @NonNull
  public static FragmentBabyBleAtNewHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed check jump straight to the error path with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById returns the declared local type through a generic cast, so a view whose
      // real class differs from the declared one fails here with a ClassCastException, not at a
      // later use.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      // No lookup or null check is needed for this field, because it is the root passed in, reused
      // under a second name.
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

      id = R.id.include_bottom_status;
      // Only the include's root is checked here; whether its inner views exist is checked in the
      // next step.
      View includeBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomStatus == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, which propagates before any
      // later id in this method is looked up. For example, with include_bottom_status present but
      // one of its children absent, that exception surfaces, and iv_baby and the rest are never
      // checked.
      BodyMainBabyStatusAtNewHomeBinding binding_includeBottomStatus = BodyMainBabyStatusAtNewHomeBinding.bind(includeBottomStatus);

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

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_baby;
      // Typed as the custom switch widget, so the layout must declare that exact class (or a
      // subclass) under this id.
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

      // Reached only when all 29 lookups succeeded. The root appears twice in effect: once cast
      // here for rootView, and once already as clContent.
      return new FragmentBabyBleAtNewHomeBinding((RoundConstraintLayout) rootView, barrierEnd,
          clBabyTitle, clContent, groupSignal, groupSignalGuide, imgvPosture,
          binding_includeBottomStatus, ivBaby, ivBeepVoice, ivBleSignalBaby, ivPositionCalibration,
          ivPowerBaby, ivQuestion, ivQuestionBaby, ivSettingBaby, ll, pbSwitchLoading, sbSwitchBaby,
          tvBabyDataLastUpdateTime, tvBabyName, tvBleSignalBaby, tvOfflineBaby, tvPosStatus,
          tvPostureAlarmLastUpdateTime, tvPowerBaby, viewBeepRemind, viewGuidePosition,
          viewPositionCalibrationRemind, viewSplit, viewVoiceSettingRemind);
    }
    // Runs only after a break, and id is whichever id failed last. Say barrier_end resolves but
    // cl_baby_title does not: id is R.id.cl_baby_title, and getResourceName yields the full
    // "package:id/cl_baby_title" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and the message carries the resource name,
    // not the raw integer, so the failing id is readable in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
