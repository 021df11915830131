/*
 * Holds typed references to the views of the fragment_fever_station layout, so callers can reach
 * each child through a field instead of repeated id lookups. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order, stops at the first one that is absent, and throws with that id's resource name.
 * When every lookup succeeds, bind passes the root and all found views to the private constructor,
 * which only stores them. No other state is kept, and getRoot returns the same root view that was
 * bound.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.FeverTempStepView;
import com.dravafen.baby.widget.FeverTempView;
import com.dravafen.baby.widget.FeverTextView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;

/**
 * Implements ViewBinding, whose only member used here is getRoot. Instances come only from bind,
 * because the constructor is private and both inflate overloads end in bind.
 */
public final class FragmentFeverStationBinding implements ViewBinding {
  /**
   * The view passed to bind. llRoot refers to this same object, because bind casts the root rather
   * than looking it up by id.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view. Like every other field it is required, so
   * a layout without an element of this id makes bind throw.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FeverTempView ftvTemp;

  @NonNull
  public final Group groupSignal;

  /**
   * Typed as plain View, so bind accepts any view class carrying group_temp. Every other field
   * needs a view of its declared class or a subclass of it.
   */
  @NonNull
  public final View groupTemp;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBabyHistory;

  @NonNull
  public final ImageView ivBleSignalBaby;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionBaby;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final ImageView ivTempTrend;

  @NonNull
  public final ImageView ivWearCheck;

  @NonNull
  public final ConstraintLayout llBreath;

  @NonNull
  public final ConstraintLayout llBreathing;

  @NonNull
  public final LinearLayoutCompat llHigh;

  @NonNull
  public final LinearLayoutCompat llLastTemp;

  @NonNull
  public final LinearLayoutCompat llLow;

  @NonNull
  public final ConstraintLayout llPosition;

  /**
   * Not a separate child: bind fills it with the root itself, so llRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final RoundLinearLayout llRoot;

  @NonNull
  public final ConstraintLayout llTemperature;

  @NonNull
  public final ProgressBar pbBabySwitchLoading;

  @NonNull
  public final ProgressBar pbBreath;

  @NonNull
  public final ProgressBar pbTempTrend;

  @NonNull
  public final SwitchButton sbSwitchBaby;

  @NonNull
  public final FeverTempStepView tsvTemp;

  @NonNull
  public final TextView tvBabyDataLastUpdateTime;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBleSignalBaby;

  @NonNull
  public final TextView tvBreathCount1;

  @NonNull
  public final TextView tvBreathUnit;

  @NonNull
  public final TextView tvBreathingAlarmLastUpdateTime;

  @NonNull
  public final TextView tvBreathingTitle;

  @NonNull
  public final TextView tvFeverUnit;

  @NonNull
  public final TextView tvLastMostHighTemp;

  @NonNull
  public final TextView tvLastMostLowTemp;

  @NonNull
  public final TextView tvLastTemp;

  @NonNull
  public final TextView tvOfflineBaby;

  @NonNull
  public final TextView tvPowerBaby;

  @NonNull
  public final TextView tvRelate;

  @NonNull
  public final TextView tvTemBaby;

  @NonNull
  public final TextView tvTempAlarmLastUpdateTime;

  @NonNull
  public final FeverTextView tvTempStatus;

  @NonNull
  public final TextView tvTempUnit;

  private FragmentFeverStationBinding(@NonNull RoundLinearLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clBabyTitle,
      @NonNull ConstraintLayout clContent, @NonNull FeverTempView ftvTemp,
      @NonNull Group groupSignal, @NonNull View groupTemp, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBabyHistory, @NonNull ImageView ivBleSignalBaby,
      @NonNull ImageView ivBreathStatus, @NonNull ImageView ivPosition,
      @NonNull ImageView ivPowerBaby, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionBaby, @NonNull ImageView ivSettingBaby,
      @NonNull ImageView ivTempTrend, @NonNull ImageView ivWearCheck,
      @NonNull ConstraintLayout llBreath, @NonNull ConstraintLayout llBreathing,
      @NonNull LinearLayoutCompat llHigh, @NonNull LinearLayoutCompat llLastTemp,
      @NonNull LinearLayoutCompat llLow, @NonNull ConstraintLayout llPosition,
      @NonNull RoundLinearLayout llRoot, @NonNull ConstraintLayout llTemperature,
      @NonNull ProgressBar pbBabySwitchLoading, @NonNull ProgressBar pbBreath,
      @NonNull ProgressBar pbTempTrend, @NonNull SwitchButton sbSwitchBaby,
      @NonNull FeverTempStepView tsvTemp, @NonNull TextView tvBabyDataLastUpdateTime,
      @NonNull TextView tvBabyName, @NonNull TextView tvBelow, @NonNull TextView tvBleSignalBaby,
      @NonNull TextView tvBreathCount1, @NonNull TextView tvBreathUnit,
      @NonNull TextView tvBreathingAlarmLastUpdateTime, @NonNull TextView tvBreathingTitle,
      @NonNull TextView tvFeverUnit, @NonNull TextView tvLastMostHighTemp,
      @NonNull TextView tvLastMostLowTemp, @NonNull TextView tvLastTemp,
      @NonNull TextView tvOfflineBaby, @NonNull TextView tvPowerBaby, @NonNull TextView tvRelate,
      @NonNull TextView tvTemBaby, @NonNull TextView tvTempAlarmLastUpdateTime,
      @NonNull FeverTextView tvTempStatus, @NonNull TextView tvTempUnit) {
    // rootView stays private and is exposed only through getRoot, while every child is a public
    // final field that callers read directly.
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clBabyTitle = clBabyTitle;
    this.clContent = clContent;
    this.ftvTemp = ftvTemp;
    this.groupSignal = groupSignal;
    this.groupTemp = groupTemp;
    this.ivBaby = ivBaby;
    this.ivBabyHistory = ivBabyHistory;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivBreathStatus = ivBreathStatus;
    this.ivPosition = ivPosition;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQuestion = ivQuestion;
    this.ivQuestionBaby = ivQuestionBaby;
    this.ivSettingBaby = ivSettingBaby;
    this.ivTempTrend = ivTempTrend;
    this.ivWearCheck = ivWearCheck;
    this.llBreath = llBreath;
    this.llBreathing = llBreathing;
    this.llHigh = llHigh;
    this.llLastTemp = llLastTemp;
    this.llLow = llLow;
    this.llPosition = llPosition;
    this.llRoot = llRoot;
    this.llTemperature = llTemperature;
    this.pbBabySwitchLoading = pbBabySwitchLoading;
    this.pbBreath = pbBreath;
    this.pbTempTrend = pbTempTrend;
    this.sbSwitchBaby = sbSwitchBaby;
    this.tsvTemp = tsvTemp;
    this.tvBabyDataLastUpdateTime = tvBabyDataLastUpdateTime;
    this.tvBabyName = tvBabyName;
    this.tvBelow = tvBelow;
    this.tvBleSignalBaby = tvBleSignalBaby;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathUnit = tvBreathUnit;
    this.tvBreathingAlarmLastUpdateTime = tvBreathingAlarmLastUpdateTime;
    this.tvBreathingTitle = tvBreathingTitle;
    this.tvFeverUnit = tvFeverUnit;
    this.tvLastMostHighTemp = tvLastMostHighTemp;
    this.tvLastMostLowTemp = tvLastMostLowTemp;
    this.tvLastTemp = tvLastTemp;
    this.tvOfflineBaby = tvOfflineBaby;
    this.tvPowerBaby = tvPowerBaby;
    this.tvRelate = tvRelate;
    this.tvTemBaby = tvTemBaby;
    this.tvTempAlarmLastUpdateTime = tvTempAlarmLastUpdateTime;
    this.tvTempStatus = tvTempStatus;
    this.tvTempUnit = tvTempUnit;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to RoundLinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent. It passes null and false, so the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentFeverStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly. With a null parent and attachToParent true, the call fails with a
   * NullPointerException after inflation.
   */
  @NonNull
  public static FragmentFeverStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. parent is still used to
    // build the root's layout params, and this form returns the inflated root itself. Passing true
    // would make LayoutInflater return parent instead, and bind would then receive the wrong view
    // as root.
    View root = inflater.inflate(R.layout.fragment_fever_station, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the inflated root as the value handed to bind while
      // still placing it in parent.
      parent.addView(root);
    }
    // bind may throw if the inflated tree lacks a required id. In that case, when attachToParent
    // was true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate. The root must be a
   * RoundLinearLayout, and every required child must be present with a compatible class. The
   * checks run in a fixed order and the first failure ends the method.
   */
  @NonNull
  public static FragmentFeverStationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each lookup, it still
    // holds the missing view's id after a break.
    int id;
    // A labeled block used as the single exit for every missing-view case: any break skips the
    // return and reaches the code that reports id. The label and the String declared after the
    // block share a name but live in separate Java namespaces, so they do not clash.
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById searches the children of rootView and returns null when none has the id.
      // The result is cast to the declared type at this assignment, so a view with the right id
      // but an incompatible class throws ClassCastException here instead of producing the
      // missing-view message.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ftv_temp;
      FeverTempView ftvTemp = ViewBindings.findChildViewById(rootView, id);
      if (ftvTemp == null) {
        break missingId;
      }

      id = R.id.group_signal;
      Group groupSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupSignal == null) {
        break missingId;
      }

      id = R.id.group_temp;
      View groupTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupTemp == null) {
        break missingId;
      }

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

      id = R.id.iv_ble_signal_baby;
      ImageView ivBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignalBaby == null) {
        break missingId;
      }

      id = R.id.iv_breath_status;
      ImageView ivBreathStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathStatus == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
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

      id = R.id.iv_temp_trend;
      ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrend == null) {
        break missingId;
      }

      id = R.id.iv_wear_check;
      ImageView ivWearCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWearCheck == null) {
        break missingId;
      }

      id = R.id.ll_breath;
      ConstraintLayout llBreath = ViewBindings.findChildViewById(rootView, id);
      if (llBreath == null) {
        break missingId;
      }

      id = R.id.ll_breathing;
      ConstraintLayout llBreathing = ViewBindings.findChildViewById(rootView, id);
      if (llBreathing == null) {
        break missingId;
      }

      id = R.id.ll_high;
      LinearLayoutCompat llHigh = ViewBindings.findChildViewById(rootView, id);
      if (llHigh == null) {
        break missingId;
      }

      id = R.id.ll_last_temp;
      LinearLayoutCompat llLastTemp = ViewBindings.findChildViewById(rootView, id);
      if (llLastTemp == null) {
        break missingId;
      }

      id = R.id.ll_low;
      LinearLayoutCompat llLow = ViewBindings.findChildViewById(rootView, id);
      if (llLow == null) {
        break missingId;
      }

      id = R.id.ll_position;
      ConstraintLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, and id is not changed for it. If rootView is
      // not a RoundLinearLayout this throws ClassCastException, but only after the 23 earlier
      // lookups have succeeded; a view missing earlier in the list is reported first.
      RoundLinearLayout llRoot = (RoundLinearLayout) rootView;

      id = R.id.ll_temperature;
      ConstraintLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.pb_baby_switch_loading;
      ProgressBar pbBabySwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBabySwitchLoading == null) {
        break missingId;
      }

      id = R.id.pb_breath;
      ProgressBar pbBreath = ViewBindings.findChildViewById(rootView, id);
      if (pbBreath == null) {
        break missingId;
      }

      id = R.id.pb_temp_trend;
      ProgressBar pbTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (pbTempTrend == null) {
        break missingId;
      }

      id = R.id.sb_switch_baby;
      SwitchButton sbSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchBaby == null) {
        break missingId;
      }

      id = R.id.tsv_temp;
      FeverTempStepView tsvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tsvTemp == null) {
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

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_baby;
      TextView tvBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalBaby == null) {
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

      id = R.id.tv_breathing_alarm_last_update_time;
      TextView tvBreathingAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_breathing_title;
      TextView tvBreathingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingTitle == null) {
        break missingId;
      }

      id = R.id.tv_fever_unit;
      TextView tvFeverUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverUnit == null) {
        break missingId;
      }

      id = R.id.tv_last_most_high_temp;
      TextView tvLastMostHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMostHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_last_most_low_temp;
      TextView tvLastMostLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMostLowTemp == null) {
        break missingId;
      }

      id = R.id.tv_last_temp;
      TextView tvLastTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTemp == null) {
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

      id = R.id.tv_relate;
      TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.tv_tem_baby;
      TextView tvTemBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvTemBaby == null) {
        break missingId;
      }

      id = R.id.tv_temp_alarm_last_update_time;
      TextView tvTempAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_temp_status;
      FeverTextView tvTempStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTempStatus == null) {
        break missingId;
      }

      // Last lookup. The order of these checks decides which id is reported when several are
      // missing: with both barrier_end and tv_temp_unit absent, only barrier_end appears in the
      // message.
      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null. The root is cast again for
      // the first parameter, so rootView and llRoot hold the same object.
      return new FragmentFeverStationBinding((RoundLinearLayout) rootView, barrierEnd, clBabyTitle,
          clContent, ftvTemp, groupSignal, groupTemp, ivBaby, ivBabyHistory, ivBleSignalBaby,
          ivBreathStatus, ivPosition, ivPowerBaby, ivQuestion, ivQuestionBaby, ivSettingBaby,
          ivTempTrend, ivWearCheck, llBreath, llBreathing, llHigh, llLastTemp, llLow, llPosition,
          llRoot, llTemperature, pbBabySwitchLoading, pbBreath, pbTempTrend, sbSwitchBaby, tsvTemp,
          tvBabyDataLastUpdateTime, tvBabyName, tvBelow, tvBleSignalBaby, tvBreathCount1,
          tvBreathUnit, tvBreathingAlarmLastUpdateTime, tvBreathingTitle, tvFeverUnit,
          tvLastMostHighTemp, tvLastMostLowTemp, tvLastTemp, tvOfflineBaby, tvPowerBaby, tvRelate,
          tvTemBaby, tvTempAlarmLastUpdateTime, tvTempStatus, tvTempUnit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // package:type/entry form that Resources uses, so a missing tv_temp_unit is reported with its
    // package and the id/tv_temp_unit entry. That name points to the layout element that must be
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException. Only the first missing id is named,
    // and any later missing ids in the list go unreported until the earlier ones are present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
