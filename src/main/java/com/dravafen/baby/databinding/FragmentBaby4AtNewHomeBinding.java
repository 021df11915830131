/*
 * Binds one fragment layout's view tree to typed, final fields, so callers reach each widget
 * without searching for it themselves. Callers get an instance either through inflate, which
 * inflates the layout resource and then hands the root to bind, or by calling bind directly on an
 * already inflated root. bind looks up every required child by resource ID in a fixed order and
 * passes them all to the private constructor, which only stores them; the instance keeps no other
 * state. If a required child is absent, bind throws with the resource name of the first ID that
 * failed, so a layout edit that drops or renames a view fails at bind time rather than later at
 * first use.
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
import com.dravafen.baby.widget.baby.breath.HomeBaby4BreathingView;
import com.dravafen.baby.widget.baby.posture.HomeBaby4PostureView;
import com.dravafen.baby.widget.baby.temperature.HomeBaby4TemperatureView;
import com.dravafen.baby.widget.datachart.BabyHistoryBreathingBezierLineChartView;

/**
 * Every field is final and assigned once in the constructor, so an instance describes exactly one
 * view tree; a freshly inflated tree needs a new bind call and a new instance.
 */
public final class FragmentBaby4AtNewHomeBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RoundConstraintLayout; getRoot returns it and clContent
   * refers to the same object.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * ConstraintLayout helper whose position follows the far edge of the views it references, so
   * other views can be constrained against it instead of against any single one of them.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final View chartClick;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by a child lookup, so
   * anything done to clContent also affects the view returned by getRoot.
   */
  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUnableConnect;

  @NonNull
  public final ConstraintLayout clViewStatusCharge;

  /**
   * ConstraintLayout Group: changing its visibility applies that visibility to every view it
   * references, so a visibility set directly on one of those views can be overridden by the group.
   */
  @NonNull
  public final Group groupChart;

  /**
   * Also a Group, so the same visibility rule as groupChart holds for the views it references.
   */
  @NonNull
  public final Group groupSignal;

  /**
   * Held as a plain View, unlike groupChart and groupSignal, so Group-specific behaviour is not
   * available through this field.
   */
  @NonNull
  public final View groupSignalGuide;

  @NonNull
  public final HomeBaby4BreathingView hbvBreathing;

  @NonNull
  public final HomeBaby4PostureView hbvPosture;

  @NonNull
  public final HomeBaby4TemperatureView hbvTemperature;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBeepVoice;

  @NonNull
  public final ImageView ivBleSignalBaby;

  @NonNull
  public final ImageView ivNoBrethingDataQa;

  @NonNull
  public final ImageView ivPositionCalibration;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final ImageView ivStatusChargeRemind;

  @NonNull
  public final ImageView ivUnableConnect;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchBaby;

  @NonNull
  public final View spaceBottomView;

  /**
   * Typed as MediumBoldTextView; bind assigns the found view to this type without a check, so
   * changing the element's class in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView spacePosStatus;

  @NonNull
  public final ImageView spacePosture;

  @NonNull
  public final View spaceTopView;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBleSignalBaby;

  @NonNull
  public final TextView tvBreathingUnit;

  @NonNull
  public final TextView tvNoBreathingHistory;

  @NonNull
  public final TextView tvOfflineBaby;

  @NonNull
  public final TextView tvPowerBaby;

  @NonNull
  public final TextView tvStatusChargeRemind;

  @NonNull
  public final TextView tvUnableConnect;

  @NonNull
  public final View viewBeepRemind;

  /**
   * Custom chart view; like every typed field, bind casts the found view to this class unchecked.
   */
  @NonNull
  public final BabyHistoryBreathingBezierLineChartView viewBreathingHistory;

  @NonNull
  public final View viewGuidePosition;

  @NonNull
  public final View viewPositionCalibrationRemind;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit02;

  @NonNull
  public final View viewStatusChargeBg;

  @NonNull
  public final View viewVoiceSettingRemind;

  /**
   * Private so instances come only from bind, which has already confirmed that no argument is
   * null; the constructor stores each reference as given and performs no further checks.
   */
  private FragmentBaby4AtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull View chartClick, @NonNull ConstraintLayout clBabyTitle,
      @NonNull RoundConstraintLayout clContent, @NonNull ConstraintLayout clUnableConnect,
      @NonNull ConstraintLayout clViewStatusCharge, @NonNull Group groupChart,
      @NonNull Group groupSignal, @NonNull View groupSignalGuide,
      @NonNull HomeBaby4BreathingView hbvBreathing, @NonNull HomeBaby4PostureView hbvPosture,
      @NonNull HomeBaby4TemperatureView hbvTemperature, @NonNull ImageView ivBaby,
      @NonNull ImageView ivBeepVoice, @NonNull ImageView ivBleSignalBaby,
      @NonNull ImageView ivNoBrethingDataQa, @NonNull ImageView ivPositionCalibration,
      @NonNull ImageView ivPowerBaby, @NonNull ImageView ivQa, @NonNull ImageView ivSettingBaby,
      @NonNull ImageView ivStatusChargeRemind, @NonNull ImageView ivUnableConnect,
      @NonNull LinearLayout ll, @NonNull ProgressBar pbSwitchLoading,
      @NonNull SwitchButton sbSwitchBaby, @NonNull View spaceBottomView,
      @NonNull MediumBoldTextView spacePosStatus, @NonNull ImageView spacePosture,
      @NonNull View spaceTopView, @NonNull TextView tvBabyName, @NonNull TextView tvBleSignalBaby,
      @NonNull TextView tvBreathingUnit, @NonNull TextView tvNoBreathingHistory,
      @NonNull TextView tvOfflineBaby, @NonNull TextView tvPowerBaby,
      @NonNull TextView tvStatusChargeRemind, @NonNull TextView tvUnableConnect,
      @NonNull View viewBeepRemind,
      @NonNull BabyHistoryBreathingBezierLineChartView viewBreathingHistory,
      @NonNull View viewGuidePosition, @NonNull View viewPositionCalibrationRemind,
      @NonNull View viewSplit, @NonNull View viewSplit02, @NonNull View viewStatusChargeBg,
      @NonNull View viewVoiceSettingRemind) {
    // Assignments only: no listeners, text or visibility are set here, so all view configuration
    // is up to the caller after binding.
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.chartClick = chartClick;
    this.clBabyTitle = clBabyTitle;
    this.clContent = clContent;
    this.clUnableConnect = clUnableConnect;
    this.clViewStatusCharge = clViewStatusCharge;
    this.groupChart = groupChart;
    this.groupSignal = groupSignal;
    this.groupSignalGuide = groupSignalGuide;
    this.hbvBreathing = hbvBreathing;
    this.hbvPosture = hbvPosture;
    this.hbvTemperature = hbvTemperature;
    this.ivBaby = ivBaby;
    this.ivBeepVoice = ivBeepVoice;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivNoBrethingDataQa = ivNoBrethingDataQa;
    this.ivPositionCalibration = ivPositionCalibration;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQa = ivQa;
    this.ivSettingBaby = ivSettingBaby;
    this.ivStatusChargeRemind = ivStatusChargeRemind;
    this.ivUnableConnect = ivUnableConnect;
    this.ll = ll;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitchBaby = sbSwitchBaby;
    this.spaceBottomView = spaceBottomView;
    this.spacePosStatus = spacePosStatus;
    this.spacePosture = spacePosture;
    this.spaceTopView = spaceTopView;
    this.tvBabyName = tvBabyName;
    this.tvBleSignalBaby = tvBleSignalBaby;
    this.tvBreathingUnit = tvBreathingUnit;
    this.tvNoBreathingHistory = tvNoBreathingHistory;
    this.tvOfflineBaby = tvOfflineBaby;
    this.tvPowerBaby = tvPowerBaby;
    this.tvStatusChargeRemind = tvStatusChargeRemind;
    this.tvUnableConnect = tvUnableConnect;
    this.viewBeepRemind = viewBeepRemind;
    this.viewBreathingHistory = viewBreathingHistory;
    this.viewGuidePosition = viewGuidePosition;
    this.viewPositionCalibrationRemind = viewPositionCalibrationRemind;
    this.viewSplit = viewSplit;
    this.viewSplit02 = viewSplit02;
    this.viewStatusChargeBg = viewStatusChargeBg;
    this.viewVoiceSettingRemind = viewVoiceSettingRemind;
  }

  /**
   * Returns the layout's own root, the same instance as clContent, typed as RoundConstraintLayout
   * rather than a generic View.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from XML are not resolved against
   * any container until the caller adds the root to one.
   */
  @NonNull
  public static FragmentBaby4AtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentBaby4AtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because in attaching mode it returns parent
    // instead of the layout root, and bind needs the root; parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_baby4_at_new_home, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own root while still honouring
    // the caller's request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each field's view among the descendants of rootView and stops at the first one not
   * found; rootView must be this layout's root, and a different view fails either a lookup or the
   * root cast.
   */
  @NonNull
  public static FragmentBaby4AtNewHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null; every step assigns id before its lookup for this reason.
    int id;
    // Labeled block: each missing view breaks out to the throw below, and the only normal exit is
    // the return at its end.
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById searches each child of rootView and its subtree, never rootView itself,
      // and returns null on no match; if rootView is not a ViewGroup it returns null at once, so
      // bind then fails here reporting barrier_end.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.chart_click;
      View chartClick = ViewBindings.findChildViewById(rootView, id);
      if (chartClick == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById skips rootView itself; a root of
      // another class throws ClassCastException here, after the first three lookups have already
      // succeeded.
      RoundConstraintLayout clContent = (RoundConstraintLayout) rootView;

      id = R.id.cl_unable_connect;
      ConstraintLayout clUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (clUnableConnect == null) {
        break missingId;
      }

      id = R.id.cl_view_status_charge;
      ConstraintLayout clViewStatusCharge = ViewBindings.findChildViewById(rootView, id);
      if (clViewStatusCharge == null) {
        break missingId;
      }

      id = R.id.group_chart;
      Group groupChart = ViewBindings.findChildViewById(rootView, id);
      if (groupChart == null) {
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
      HomeBaby4BreathingView hbvBreathing = ViewBindings.findChildViewById(rootView, id);
      if (hbvBreathing == null) {
        break missingId;
      }

      id = R.id.hbv_posture;
      HomeBaby4PostureView hbvPosture = ViewBindings.findChildViewById(rootView, id);
      if (hbvPosture == null) {
        break missingId;
      }

      id = R.id.hbv_temperature;
      HomeBaby4TemperatureView hbvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (hbvTemperature == null) {
        break missingId;
      }

      // The remaining lookups repeat the same set-id, find, check pattern; their order only
      // decides which ID is reported when several are missing at once.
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

      id = R.id.iv_no_brething_data_qa;
      ImageView ivNoBrethingDataQa = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBrethingDataQa == null) {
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

      id = R.id.iv_status_charge_remind;
      ImageView ivStatusChargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusChargeRemind == null) {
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

      // A view with this ID but a class other than SwitchButton is not caught by the null check;
      // the unchecked cast throws ClassCastException at this assignment.
      id = R.id.sb_switch_baby;
      SwitchButton sbSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchBaby == null) {
        break missingId;
      }

      id = R.id.space_bottom_view;
      View spaceBottomView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomView == null) {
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

      id = R.id.space_top_view;
      View spaceTopView = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopView == null) {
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

      id = R.id.tv_breathing_unit;
      TextView tvBreathingUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingUnit == null) {
        break missingId;
      }

      id = R.id.tv_no_breathing_history;
      TextView tvNoBreathingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBreathingHistory == null) {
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

      id = R.id.tv_status_charge_remind;
      TextView tvStatusChargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusChargeRemind == null) {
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

      id = R.id.view_breathing_history;
      BabyHistoryBreathingBezierLineChartView viewBreathingHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewBreathingHistory == null) {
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

      id = R.id.view_split_02;
      View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit02 == null) {
        break missingId;
      }

      id = R.id.view_status__charge_bg;
      View viewStatusChargeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusChargeBg == null) {
        break missingId;
      }

      id = R.id.view_voice_setting_remind;
      View viewVoiceSettingRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceSettingRemind == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is cast again for the root field,
      // giving the same object already held as clContent.
      return new FragmentBaby4AtNewHomeBinding((RoundConstraintLayout) rootView, barrierEnd,
          chartClick, clBabyTitle, clContent, clUnableConnect, clViewStatusCharge, groupChart,
          groupSignal, groupSignalGuide, hbvBreathing, hbvPosture, hbvTemperature, ivBaby,
          ivBeepVoice, ivBleSignalBaby, ivNoBrethingDataQa, ivPositionCalibration, ivPowerBaby,
          ivQa, ivSettingBaby, ivStatusChargeRemind, ivUnableConnect, ll, pbSwitchLoading,
          sbSwitchBaby, spaceBottomView, spacePosStatus, spacePosture, spaceTopView, tvBabyName,
          tvBleSignalBaby, tvBreathingUnit, tvNoBreathingHistory, tvOfflineBaby, tvPowerBaby,
          tvStatusChargeRemind, tvUnableConnect, viewBeepRemind, viewBreathingHistory,
          viewGuidePosition, viewPositionCalibrationRemind, viewSplit, viewSplit02,
          viewStatusChargeBg, viewVoiceSettingRemind);
    }
    // id still holds the failing ID: if, say, iv_qa were absent, id was set to R.id.iv_qa just
    // before its lookup returned null, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field; the message carries the readable resource name rather than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
