/*
 * Binds the views of the activity_motion_detection_setting_detail layout under a
 * LinearLayoutCompat root: an included title bar, five rounded rows, three switches, a loading
 * view and a sensitivity text. bind looks up all eleven ids in the order the fields are declared
 * and wraps the title bar in its own LayoutCommonTitleBinding. Once every lookup has succeeded, it
 * passes the views to the private constructor. A missing view ends bind with a
 * NullPointerException naming the first absent id, so a returned binding never holds null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SettingLoadingView;

/**
 * To instantiate this class use
 * <code>ActivityMotionDetectionSettingDetailBinding.inflate(LayoutInflater)</code> or
 * <code>ActivityMotionDetectionSettingDetailBinding.inflate(LayoutInflater, ViewGroup, boolean)</code>.
 */
public final class ActivityMotionDetectionSettingDetailBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot. bind casts the given view to LinearLayoutCompat, so
   * another root type raises ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding of the included view with id common_title, giving access to the title bar's own
   * children.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final RoundLinearLayout llActivityZoom;

  @NonNull
  public final RoundLinearLayout llDetectPerson;

  @NonNull
  public final RoundLinearLayout llMotionDetection;

  @NonNull
  public final RoundLinearLayout llMotionDetectionSensitivity;

  @NonNull
  public final RoundLinearLayout llSirenAlarm;

  /**
   * Each switch is bound by its own id. A view found under such an id that is not an AwesomeSwitch
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final AwesomeSwitch sbDetectPerson;

  @NonNull
  public final AwesomeSwitch sbMotionDetection;

  @NonNull
  public final AwesomeSwitch sbSirenAlarm;

  @NonNull
  public final SettingLoadingView slvMotionDetection;

  @NonNull
  public final MediumBoldTextView tvSensitivityLevelSetting;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMotionDetectionSettingDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle,
      @NonNull RoundLinearLayout llActivityZoom, @NonNull RoundLinearLayout llDetectPerson,
      @NonNull RoundLinearLayout llMotionDetection,
      @NonNull RoundLinearLayout llMotionDetectionSensitivity,
      @NonNull RoundLinearLayout llSirenAlarm, @NonNull AwesomeSwitch sbDetectPerson,
      @NonNull AwesomeSwitch sbMotionDetection, @NonNull AwesomeSwitch sbSirenAlarm,
      @NonNull SettingLoadingView slvMotionDetection,
      @NonNull MediumBoldTextView tvSensitivityLevelSetting) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.llActivityZoom = llActivityZoom;
    this.llDetectPerson = llDetectPerson;
    this.llMotionDetection = llMotionDetection;
    this.llMotionDetectionSensitivity = llMotionDetectionSensitivity;
    this.llSirenAlarm = llSirenAlarm;
    this.sbDetectPerson = sbDetectPerson;
    this.sbMotionDetection = sbMotionDetection;
    this.sbSirenAlarm = sbSirenAlarm;
    this.slvMotionDetection = slvMotionDetection;
    this.tvSensitivityLevelSetting = tvSensitivityLevelSetting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectionSettingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectionSettingDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the layout root is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_motion_detection_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectionSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id holding
    // the view that was not found.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title bar's own binding is created before the eight later lookups run, so any
      // exception from it comes first.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_activity_zoom;
      RoundLinearLayout llActivityZoom = ViewBindings.findChildViewById(rootView, id);
      if (llActivityZoom == null) {
        break missingId;
      }

      id = R.id.ll_detect_person;
      RoundLinearLayout llDetectPerson = ViewBindings.findChildViewById(rootView, id);
      if (llDetectPerson == null) {
        break missingId;
      }

      id = R.id.ll_motion_detection;
      RoundLinearLayout llMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (llMotionDetection == null) {
        break missingId;
      }

      id = R.id.ll_motion_detection_sensitivity;
      // Worked case: if only this view were absent, the five checks before it pass and id holds
      // R.id.ll_motion_detection_sensitivity when the block breaks, so the message names that
      // view.
      RoundLinearLayout llMotionDetectionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llMotionDetectionSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_siren_alarm;
      RoundLinearLayout llSirenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSirenAlarm == null) {
        break missingId;
      }

      id = R.id.sb_detect_person;
      AwesomeSwitch sbDetectPerson = ViewBindings.findChildViewById(rootView, id);
      if (sbDetectPerson == null) {
        break missingId;
      }

      id = R.id.sb_motion_detection;
      AwesomeSwitch sbMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (sbMotionDetection == null) {
        break missingId;
      }

      id = R.id.sb_siren_alarm;
      AwesomeSwitch sbSirenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sbSirenAlarm == null) {
        break missingId;
      }

      id = R.id.slv_motion_detection;
      SettingLoadingView slvMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (slvMotionDetection == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_level_setting;
      MediumBoldTextView tvSensitivityLevelSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityLevelSetting == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast happens here.
      return new ActivityMotionDetectionSettingDetailBinding((LinearLayoutCompat) rootView,
          binding_commonTitle, llActivityZoom, llDetectPerson, llMotionDetection,
          llMotionDetectionSensitivity, llSirenAlarm, sbDetectPerson, sbMotionDetection,
          sbSirenAlarm, slvMotionDetection, tvSensitivityLevelSetting);
    }
    // getResourceName gives the package:type/name form of the failing id. An id unknown to the
    // resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
