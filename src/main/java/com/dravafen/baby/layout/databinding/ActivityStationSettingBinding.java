/*
 * Binds the station setting layout's twenty-three required views, including the shared title
 * include, to public final fields. inflate builds the tree without attaching it, adds it to a
 * parent if asked, and passes the root to bind. bind resolves each id in order and keeps the id it
 * is working on in a local variable. It then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id that was not found. Fields are
 * assigned once and not looked up again, so a caller that later changes the view tree still holds
 * the original view objects.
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

public final class ActivityStationSettingBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind was given; keeping it private leaves getRoot as the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivDot;

  /**
   * Declared as a plain LinearLayout, unlike the RoundLinearLayout rows, so the view with id
   * ll_alarm_setting must be a LinearLayout or one of its subclasses for bind to succeed.
   */
  @NonNull
  public final LinearLayout llAlarmSetting;

  @NonNull
  public final RoundLinearLayout llAudioAlert;

  @NonNull
  public final RoundLinearLayout llChangeWifi;

  @NonNull
  public final RoundLinearLayout llEditName;

  @NonNull
  public final RoundLinearLayout llFirmware;

  @NonNull
  public final RoundLinearLayout llHumidityAlert;

  @NonNull
  public final RoundLinearLayout llLightAlert;

  @NonNull
  public final RoundLinearLayout llRoomTempAlert;

  @NonNull
  public final AwesomeSwitch sbAudioAlert;

  @NonNull
  public final AwesomeSwitch sbLightAlert;

  @NonNull
  public final MediumBoldTextView tvAudioAlertTitle;

  @NonNull
  public final MediumBoldTextView tvChangeWifiTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final MediumBoldTextView tvFirmwareTitle;

  @NonNull
  public final TextView tvHumidityAlert;

  @NonNull
  public final MediumBoldTextView tvHumidityAlertTitle;

  @NonNull
  public final MediumBoldTextView tvLightAlertTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTempAlert;

  @NonNull
  public final MediumBoldTextView tvTempAlertTitle;

  /**
   * Takes one argument per field in the order of the declarations; bind passes them by position,
   * so reordering parameters would quietly swap same-typed views such as the RoundLinearLayout
   * rows or the TextView labels.
   */
  private ActivityStationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivDot,
      @NonNull LinearLayout llAlarmSetting, @NonNull RoundLinearLayout llAudioAlert,
      @NonNull RoundLinearLayout llChangeWifi, @NonNull RoundLinearLayout llEditName,
      @NonNull RoundLinearLayout llFirmware, @NonNull RoundLinearLayout llHumidityAlert,
      @NonNull RoundLinearLayout llLightAlert, @NonNull RoundLinearLayout llRoomTempAlert,
      @NonNull AwesomeSwitch sbAudioAlert, @NonNull AwesomeSwitch sbLightAlert,
      @NonNull MediumBoldTextView tvAudioAlertTitle,
      @NonNull MediumBoldTextView tvChangeWifiTitle, @NonNull TextView tvDelete,
      @NonNull TextView tvDeviceName, @NonNull MediumBoldTextView tvFirmwareTitle,
      @NonNull TextView tvHumidityAlert, @NonNull MediumBoldTextView tvHumidityAlertTitle,
      @NonNull MediumBoldTextView tvLightAlertTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvTempAlert, @NonNull MediumBoldTextView tvTempAlertTitle) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivDot = ivDot;
    this.llAlarmSetting = llAlarmSetting;
    this.llAudioAlert = llAudioAlert;
    this.llChangeWifi = llChangeWifi;
    this.llEditName = llEditName;
    this.llFirmware = llFirmware;
    this.llHumidityAlert = llHumidityAlert;
    this.llLightAlert = llLightAlert;
    this.llRoomTempAlert = llRoomTempAlert;
    this.sbAudioAlert = sbAudioAlert;
    this.sbLightAlert = sbLightAlert;
    this.tvAudioAlertTitle = tvAudioAlertTitle;
    this.tvChangeWifiTitle = tvChangeWifiTitle;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvHumidityAlert = tvHumidityAlert;
    this.tvHumidityAlertTitle = tvHumidityAlertTitle;
    this.tvLightAlertTitle = tvLightAlertTitle;
    this.tvStatus = tvStatus;
    this.tvTempAlert = tvTempAlert;
    this.tvTempAlertTitle = tvTempAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is never reached from this
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent, and bind
    // needs that root because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_station_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent with true throws a
      // NullPointerException here before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups from common_title down to tv_temp_alert_title; a returned binding has every
   * field set, since the only other exit is the throw.
   */
  @NonNull
  public static ActivityStationSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ll_alarm_setting;
      // Like each lookup, the generic result is cast to the variable's type on assignment, so a
      // view of a mismatched class throws a ClassCastException rather than breaking out.
      LinearLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ll_audio_alert;
      RoundLinearLayout llAudioAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAudioAlert == null) {
        break missingId;
      }

      id = R.id.ll_change_wifi;
      RoundLinearLayout llChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (llChangeWifi == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      RoundLinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_firmware;
      RoundLinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }

      id = R.id.ll_humidity_alert;
      RoundLinearLayout llHumidityAlert = ViewBindings.findChildViewById(rootView, id);
      if (llHumidityAlert == null) {
        break missingId;
      }

      id = R.id.ll_light_alert;
      RoundLinearLayout llLightAlert = ViewBindings.findChildViewById(rootView, id);
      if (llLightAlert == null) {
        break missingId;
      }

      id = R.id.ll_room_temp_alert;
      RoundLinearLayout llRoomTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (llRoomTempAlert == null) {
        break missingId;
      }

      // sb_audio_alert and sb_light_alert both resolve to AwesomeSwitch, so only their distinct
      // ids, not their types, keep the two fields apart.
      id = R.id.sb_audio_alert;
      AwesomeSwitch sbAudioAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbAudioAlert == null) {
        break missingId;
      }

      id = R.id.sb_light_alert;
      AwesomeSwitch sbLightAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbLightAlert == null) {
        break missingId;
      }

      id = R.id.tv_audio_alert_title;
      MediumBoldTextView tvAudioAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi_title;
      MediumBoldTextView tvChangeWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifiTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_firmware_title;
      MediumBoldTextView tvFirmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_humidity_alert;
      // tv_humidity_alert and tv_humidity_alert_title are separate ids, each checked on its own,
      // so both views must be present.
      TextView tvHumidityAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityAlert == null) {
        break missingId;
      }

      id = R.id.tv_humidity_alert_title;
      MediumBoldTextView tvHumidityAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_alert_title;
      MediumBoldTextView tvLightAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAlertTitle == null) {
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

      id = R.id.tv_temp_alert_title;
      MediumBoldTextView tvTempAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlertTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a root of another class throws a
      // ClassCastException instead of the missing-view error.
      return new ActivityStationSettingBinding((ConstraintLayout) rootView, binding_commonTitle,
          ivDot, llAlarmSetting, llAudioAlert, llChangeWifi, llEditName, llFirmware,
          llHumidityAlert, llLightAlert, llRoomTempAlert, sbAudioAlert, sbLightAlert,
          tvAudioAlertTitle, tvChangeWifiTitle, tvDelete, tvDeviceName, tvFirmwareTitle,
          tvHumidityAlert, tvHumidityAlertTitle, tvLightAlertTitle, tvStatus, tvTempAlert,
          tvTempAlertTitle);
    }
    // Example: if every view up to tv_status is present but tv_temp_alert is not, id ends as
    // R.id.tv_temp_alert and the message reads "Missing required view with ID: " followed by the
    // package, ":id/" and "tv_temp_alert".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads, which return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
