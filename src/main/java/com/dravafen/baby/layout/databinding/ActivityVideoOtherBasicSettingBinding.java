/*
 * Binds the views of the activity_video_other_basic_setting layout to typed final fields, so
 * callers reach them without their own findViewById calls. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind finds each required
 * child by id, wraps the included title in its own binding, and builds the instance; getRoot
 * returns the tree's top view. A missing required view makes bind throw instead of returning a
 * partial binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Holds one final reference per required view. The private constructor is called only from bind,
 * after every lookup has succeeded, so each field is non-null once an instance exists.
 */
public final class ActivityVideoOtherBasicSettingBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. It is kept private and returned by getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a raw view: bind wraps the included title view with
   * LayoutCommonTitleBinding.bind, and its children are reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final RoundLinearLayout llDeviceSounds;

  @NonNull
  public final RoundLinearLayout llFlipScreen;

  @NonNull
  public final RoundLinearLayout llIndicator;

  @NonNull
  public final RoundLinearLayout llLowPower;

  @NonNull
  public final RoundLinearLayout llPip;

  @NonNull
  public final RoundLinearLayout llWatermark;

  /**
   * The switches and value labels are handed out as they are; this class sets no checked state,
   * text or listener on them.
   */
  @NonNull
  public final AwesomeSwitch sbFlipScreen;

  @NonNull
  public final AwesomeSwitch sbStatusIndicator;

  @NonNull
  public final AwesomeSwitch sbTimeWatermark;

  @NonNull
  public final TextView tvDeviceSoundsValue;

  @NonNull
  public final TextView tvLowPowerThresholdValue;

  @NonNull
  public final TextView tvPipStatus;

  private ActivityVideoOtherBasicSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout llDeviceSounds,
      @NonNull RoundLinearLayout llFlipScreen, @NonNull RoundLinearLayout llIndicator,
      @NonNull RoundLinearLayout llLowPower, @NonNull RoundLinearLayout llPip,
      @NonNull RoundLinearLayout llWatermark, @NonNull AwesomeSwitch sbFlipScreen,
      @NonNull AwesomeSwitch sbStatusIndicator, @NonNull AwesomeSwitch sbTimeWatermark,
      @NonNull TextView tvDeviceSoundsValue, @NonNull TextView tvLowPowerThresholdValue,
      @NonNull TextView tvPipStatus) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.llDeviceSounds = llDeviceSounds;
    this.llFlipScreen = llFlipScreen;
    this.llIndicator = llIndicator;
    this.llLowPower = llLowPower;
    this.llPip = llPip;
    this.llWatermark = llWatermark;
    this.sbFlipScreen = sbFlipScreen;
    this.sbStatusIndicator = sbStatusIndicator;
    this.sbTimeWatermark = sbTimeWatermark;
    this.tvDeviceSoundsValue = tvDeviceSoundsValue;
    this.tvLowPowerThresholdValue = tvLowPowerThresholdValue;
    this.tvPipStatus = tvPipStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityVideoOtherBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoOtherBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. Passing parent still lets the inflater create layout params for that root.
    View root = inflater.inflate(R.layout.activity_video_other_basic_setting, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a tree inflated elsewhere, as long as its root is a LinearLayoutCompat.
   * Otherwise the cast in the constructor call throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static ActivityVideoOtherBasicSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // findChildViewById searches below the root but never matches the root itself. The lookups run
    // in this order and stop at the first null, so only the first missing id is reported. For
    // example, if ll_low_power is absent, id still holds R.id.ll_low_power when the break reaches
    // the throw below, and the views after it are never looked up.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The raw title view is wrapped here, before the remaining lookups run, so the field holds a
      // LayoutCommonTitleBinding rather than the view.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_device_sounds;
      RoundLinearLayout llDeviceSounds = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSounds == null) {
        break missingId;
      }

      id = R.id.ll_flip_screen;
      RoundLinearLayout llFlipScreen = ViewBindings.findChildViewById(rootView, id);
      if (llFlipScreen == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      RoundLinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_low_power;
      RoundLinearLayout llLowPower = ViewBindings.findChildViewById(rootView, id);
      if (llLowPower == null) {
        break missingId;
      }

      id = R.id.ll_pip;
      RoundLinearLayout llPip = ViewBindings.findChildViewById(rootView, id);
      if (llPip == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      RoundLinearLayout llWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.sb_flip_screen;
      AwesomeSwitch sbFlipScreen = ViewBindings.findChildViewById(rootView, id);
      if (sbFlipScreen == null) {
        break missingId;
      }

      id = R.id.sb_status_indicator;
      AwesomeSwitch sbStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sbStatusIndicator == null) {
        break missingId;
      }

      id = R.id.sb_time_watermark;
      AwesomeSwitch sbTimeWatermark = ViewBindings.findChildViewById(rootView, id);
      if (sbTimeWatermark == null) {
        break missingId;
      }

      id = R.id.tv_device_sounds_value;
      TextView tvDeviceSoundsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSoundsValue == null) {
        break missingId;
      }

      id = R.id.tv_low_power_threshold_value;
      TextView tvLowPowerThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPowerThresholdValue == null) {
        break missingId;
      }

      id = R.id.tv_pip_status;
      TextView tvPipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPipStatus == null) {
        break missingId;
      }

      return new ActivityVideoOtherBasicSettingBinding((LinearLayoutCompat) rootView,
          binding_commonTitle, llDeviceSounds, llFlipScreen, llIndicator, llLowPower, llPip,
          llWatermark, sbFlipScreen, sbStatusIndicator, sbTimeWatermark, tvDeviceSoundsValue,
          tvLowPowerThresholdValue, tvPipStatus);
    }
    // getResourceName turns the numeric id into a string of the form package:id/entry, so the
    // message ends in the layout id, such as id/ll_low_power.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an exception rather than a null return, so callers get either a
    // complete binding or no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
