/*
 * Wraps the station settings layout in one object holding a typed reference to every view the
 * screen's code reaches by ID. inflate builds the view tree from the layout resource, optionally
 * attaches it to a parent, and hands it to bind. bind searches the tree for all 37 required IDs in
 * a fixed order and nests the title child in its own LayoutCommonTitleBinding. bind succeeds only
 * when every lookup finds a view; the first absent ID stops the search and is reported by resource
 * name in a NullPointerException. Once built, the holder's fields are final, so callers read views
 * from it without further lookups.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Instances come only from bind, since the constructor is private. Each public field refers to a
 * descendant of the view returned by getRoot, found under the matching ID.
 */
public final class ActivityBabySettingStationBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind. It is kept private and exposed through getRoot,
   * which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up directly as a ConstraintLayout, so a child of another class under cl_baby fails with
   * ClassCastException in bind instead of reaching the missing-ID path.
   */
  @NonNull
  public final ConstraintLayout clBaby;

  @NonNull
  public final ImageView ivAudioSettingDot;

  @NonNull
  public final ImageView ivAudioType;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Each RoundLinearLayout row from llActivity to llWear is required. The lookup uses the ID
   * ll_temprature exactly as spelled, so the layout's ID must keep that same spelling or bind
   * throws.
   */
  @NonNull
  public final RoundLinearLayout llActivity;

  @NonNull
  public final RoundLinearLayout llAddedService;

  @NonNull
  public final RoundLinearLayout llAssign;

  @NonNull
  public final RoundLinearLayout llAudioSetting;

  @NonNull
  public final RoundLinearLayout llCalibration;

  @NonNull
  public final RoundLinearLayout llDeviceName;

  @NonNull
  public final RoundLinearLayout llFirmware;

  @NonNull
  public final RoundLinearLayout llMovement;

  @NonNull
  public final RoundLinearLayout llRollover;

  @NonNull
  public final RoundLinearLayout llSchedule;

  @NonNull
  public final RoundLinearLayout llTemprature;

  @NonNull
  public final RoundLinearLayout llTotalAlert;

  @NonNull
  public final RoundLinearLayout llWear;

  /**
   * Uses the project's AwesomeSwitch class, so the layout must declare that class, or a subclass,
   * under sw_alert.
   */
  @NonNull
  public final AwesomeSwitch swAlert;

  /**
   * Holds a nested binding rather than a view. It is built by LayoutCommonTitleBinding.bind on the
   * child found under R.id.title, and that child's own views are reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView titleAlarmSettings;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvAddedService;

  @NonNull
  public final MediumBoldTextView tvAlertTitle;

  @NonNull
  public final TextView tvAssign;

  @NonNull
  public final TextView tvAudioType;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvInsight;

  @NonNull
  public final TextView tvMovement;

  @NonNull
  public final MediumBoldTextView tvMovementTitle;

  @NonNull
  public final TextView tvNameSetting;

  @NonNull
  public final TextView tvRollover;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTempAlert;

  @NonNull
  public final TextView tvUpdateFirmware;

  @NonNull
  public final TextView tvWear;

  /**
   * Only stores its arguments, with no checks, because bind has already confirmed each view is
   * non-null. The parameter order must match the argument list at the call in bind. Many
   * neighbours share a type (TextView, RoundLinearLayout), so a swap there still compiles but
   * wires the wrong view to a field.
   */
  private ActivityBabySettingStationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBaby, @NonNull ImageView ivAudioSettingDot,
      @NonNull ImageView ivAudioType, @NonNull ImageView ivDot, @NonNull ImageView ivIcon,
      @NonNull RoundLinearLayout llActivity, @NonNull RoundLinearLayout llAddedService,
      @NonNull RoundLinearLayout llAssign, @NonNull RoundLinearLayout llAudioSetting,
      @NonNull RoundLinearLayout llCalibration, @NonNull RoundLinearLayout llDeviceName,
      @NonNull RoundLinearLayout llFirmware, @NonNull RoundLinearLayout llMovement,
      @NonNull RoundLinearLayout llRollover, @NonNull RoundLinearLayout llSchedule,
      @NonNull RoundLinearLayout llTemprature, @NonNull RoundLinearLayout llTotalAlert,
      @NonNull RoundLinearLayout llWear, @NonNull AwesomeSwitch swAlert,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView titleAlarmSettings,
      @NonNull TextView tvActivity, @NonNull TextView tvAddedService,
      @NonNull MediumBoldTextView tvAlertTitle, @NonNull TextView tvAssign,
      @NonNull TextView tvAudioType, @NonNull TextView tvDeleteDevice,
      @NonNull TextView tvInsight, @NonNull TextView tvMovement,
      @NonNull MediumBoldTextView tvMovementTitle, @NonNull TextView tvNameSetting,
      @NonNull TextView tvRollover, @NonNull TextView tvSchedule, @NonNull TextView tvStatus,
      @NonNull TextView tvTempAlert, @NonNull TextView tvUpdateFirmware, @NonNull TextView tvWear) {
    this.rootView = rootView;
    this.clBaby = clBaby;
    this.ivAudioSettingDot = ivAudioSettingDot;
    this.ivAudioType = ivAudioType;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.llActivity = llActivity;
    this.llAddedService = llAddedService;
    this.llAssign = llAssign;
    this.llAudioSetting = llAudioSetting;
    this.llCalibration = llCalibration;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llMovement = llMovement;
    this.llRollover = llRollover;
    this.llSchedule = llSchedule;
    this.llTemprature = llTemprature;
    this.llTotalAlert = llTotalAlert;
    this.llWear = llWear;
    this.swAlert = swAlert;
    this.title = title;
    this.titleAlarmSettings = titleAlarmSettings;
    this.tvActivity = tvActivity;
    this.tvAddedService = tvAddedService;
    this.tvAlertTitle = tvAlertTitle;
    this.tvAssign = tvAssign;
    this.tvAudioType = tvAudioType;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvInsight = tvInsight;
    this.tvMovement = tvMovement;
    this.tvMovementTitle = tvMovementTitle;
    this.tvNameSetting = tvNameSetting;
    this.tvRollover = tvRollover;
    this.tvSchedule = tvSchedule;
    this.tvStatus = tvStatus;
    this.tvTempAlert = tvTempAlert;
    this.tvUpdateFirmware = tvUpdateFirmware;
    this.tvWear = tvWear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabySettingStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is detached and its root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabySettingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, and addView does the attaching afterwards. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_baby_setting_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID still throws even though the tree has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBabySettingStationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a check fails and breaks out of this
    // labelled block, id names the view that was absent. Code after the block runs only on that
    // failure path.
    missingId: {
      // IDs are searched in alphabetical order of their names, with cl_baby first and tv_wear
      // last. For example, if both ll_wear and tv_status are absent, the search stops at ll_wear
      // and only that name appears in the message.
      id = R.id.cl_baby;
      ConstraintLayout clBaby = ViewBindings.findChildViewById(rootView, id);
      if (clBaby == null) {
        break missingId;
      }

      id = R.id.iv_audio_setting_dot;
      ImageView ivAudioSettingDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSettingDot == null) {
        break missingId;
      }

      id = R.id.iv_audio_type;
      ImageView ivAudioType = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioType == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      RoundLinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_added_service;
      RoundLinearLayout llAddedService = ViewBindings.findChildViewById(rootView, id);
      if (llAddedService == null) {
        break missingId;
      }

      id = R.id.ll_assign;
      RoundLinearLayout llAssign = ViewBindings.findChildViewById(rootView, id);
      if (llAssign == null) {
        break missingId;
      }

      id = R.id.ll_audio_setting;
      RoundLinearLayout llAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSetting == null) {
        break missingId;
      }

      id = R.id.ll_calibration;
      RoundLinearLayout llCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llCalibration == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      RoundLinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_firmware;
      RoundLinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }

      id = R.id.ll_movement;
      RoundLinearLayout llMovement = ViewBindings.findChildViewById(rootView, id);
      if (llMovement == null) {
        break missingId;
      }

      id = R.id.ll_rollover;
      RoundLinearLayout llRollover = ViewBindings.findChildViewById(rootView, id);
      if (llRollover == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      RoundLinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_temprature;
      RoundLinearLayout llTemprature = ViewBindings.findChildViewById(rootView, id);
      if (llTemprature == null) {
        break missingId;
      }

      id = R.id.ll_total_alert;
      RoundLinearLayout llTotalAlert = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAlert == null) {
        break missingId;
      }

      id = R.id.ll_wear;
      RoundLinearLayout llWear = ViewBindings.findChildViewById(rootView, id);
      if (llWear == null) {
        break missingId;
      }

      id = R.id.sw_alert;
      AwesomeSwitch swAlert = ViewBindings.findChildViewById(rootView, id);
      if (swAlert == null) {
        break missingId;
      }

      // Fetched as a plain View because only its nested binding is stored.
      // LayoutCommonTitleBinding.bind then looks up the title's own children and may fail on its
      // own.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.title_alarm_settings;
      TextView titleAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleAlarmSettings == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_added_service;
      TextView tvAddedService = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedService == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      // The generic lookup result is cast to MediumBoldTextView on assignment. A plain TextView
      // under tv_alert_title therefore throws ClassCastException here rather than breaking to the
      // missing-ID path.
      MediumBoldTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_assign;
      TextView tvAssign = ViewBindings.findChildViewById(rootView, id);
      if (tvAssign == null) {
        break missingId;
      }

      id = R.id.tv_audio_type;
      TextView tvAudioType = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioType == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_insight;
      TextView tvInsight = ViewBindings.findChildViewById(rootView, id);
      if (tvInsight == null) {
        break missingId;
      }

      id = R.id.tv_movement;
      TextView tvMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvMovement == null) {
        break missingId;
      }

      id = R.id.tv_movement_title;
      MediumBoldTextView tvMovementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_setting;
      TextView tvNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSetting == null) {
        break missingId;
      }

      id = R.id.tv_rollover;
      TextView tvRollover = ViewBindings.findChildViewById(rootView, id);
      if (tvRollover == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_temp_alert;
      TextView tvTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlert == null) {
        break missingId;
      }

      id = R.id.tv_update_firmware;
      TextView tvUpdateFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The root cast assumes the layout's top element
      // is a LinearLayout and otherwise throws ClassCastException.
      return new ActivityBabySettingStationBinding((LinearLayout) rootView, clBaby,
          ivAudioSettingDot, ivAudioType, ivDot, ivIcon, llActivity, llAddedService, llAssign,
          llAudioSetting, llCalibration, llDeviceName, llFirmware, llMovement, llRollover,
          llSchedule, llTemprature, llTotalAlert, llWear, swAlert, binding_title,
          titleAlarmSettings, tvActivity, tvAddedService, tvAlertTitle, tvAssign, tvAudioType,
          tvDeleteDevice, tvInsight, tvMovement, tvMovementTitle, tvNameSetting, tvRollover,
          tvSchedule, tvStatus, tvTempAlert, tvUpdateFirmware, tvWear);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // Callers that want to handle an absent view must catch NullPointerException, since that is
    // the type thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
