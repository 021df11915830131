/*
 * Ties the views of the humidity setting layout to typed, final fields so callers reach each
 * widget without searching for it again. Either inflate overload creates the view tree and hands
 * its root to bind. bind looks up every required child by id, wraps the shared title include in
 * its own binding, and calls the private constructor only when all nine lookups succeed. The first
 * absent view ends the lookups with a NullPointerException that names its resource, so a built
 * binding never holds a null field.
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
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RangeProgressSeekBar;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityStationRoomHumiditySettingBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed as ConstraintLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included title view rather than the raw view, so the
   * include's children are reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final AwesomeSwitch humidityAlert;

  @NonNull
  public final ImageView ivRoomTemp;

  @NonNull
  public final RoundLinearLayout llHumidity;

  @NonNull
  public final RoundConstraintLayout rclTempDes;

  @NonNull
  public final RangeProgressSeekBar rpsbHumidity;

  @NonNull
  public final MediumBoldTextView tvHumidityAlertTitle;

  @NonNull
  public final MediumBoldTextView tvStationRoomTemp;

  @NonNull
  public final TextView tvStationRoomTempTips;

  private ActivityStationRoomHumiditySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull AwesomeSwitch humidityAlert,
      @NonNull ImageView ivRoomTemp, @NonNull RoundLinearLayout llHumidity,
      @NonNull RoundConstraintLayout rclTempDes, @NonNull RangeProgressSeekBar rpsbHumidity,
      @NonNull MediumBoldTextView tvHumidityAlertTitle,
      @NonNull MediumBoldTextView tvStationRoomTemp, @NonNull TextView tvStationRoomTempTips) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.humidityAlert = humidityAlert;
    this.ivRoomTemp = ivRoomTemp;
    this.llHumidity = llHumidity;
    this.rclTempDes = rclTempDes;
    this.rpsbHumidity = rpsbHumidity;
    this.tvHumidityAlertTitle = tvHumidityAlertTitle;
    this.tvStationRoomTemp = tvStationRoomTemp;
    this.tvStationRoomTempTips = tvStationRoomTempTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationRoomHumiditySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationRoomHumiditySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, which is what bind needs, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_station_room_humidity_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationRoomHumiditySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Each step writes id before its lookup, so after a break id still holds the view that was
      // not found; lookups run in this fixed order and only the first absent view is reported.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.humidity_alert;
      // The variable's declared type fixes the cast of the generic result, so a view with this id
      // of another class throws a ClassCastException here instead of breaking out.
      AwesomeSwitch humidityAlert = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlert == null) {
        break missingId;
      }

      id = R.id.iv_room_temp;
      ImageView ivRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTemp == null) {
        break missingId;
      }

      id = R.id.ll_humidity;
      RoundLinearLayout llHumidity = ViewBindings.findChildViewById(rootView, id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.rcl_temp_des;
      RoundConstraintLayout rclTempDes = ViewBindings.findChildViewById(rootView, id);
      if (rclTempDes == null) {
        break missingId;
      }

      id = R.id.rpsb_humidity;
      RangeProgressSeekBar rpsbHumidity = ViewBindings.findChildViewById(rootView, id);
      if (rpsbHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_alert_title;
      MediumBoldTextView tvHumidityAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_station_room_temp;
      MediumBoldTextView tvStationRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvStationRoomTemp == null) {
        break missingId;
      }

      id = R.id.tv_station_room_temp_tips;
      TextView tvStationRoomTempTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStationRoomTempTips == null) {
        break missingId;
      }

      return new ActivityStationRoomHumiditySettingBinding((ConstraintLayout) rootView,
          binding_commonTitle, humidityAlert, ivRoomTemp, llHumidity, rclTempDes, rpsbHumidity,
          tvHumidityAlertTitle, tvStationRoomTemp, tvStationRoomTempTips);
    }
    // getResourceName gives a "package:type/entry" string; for example, with humidity_alert
    // absent, common_title passes, id is left at R.id.humidity_alert, and the message ends in
    // ":id/humidity_alert" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
