/*
 * Gives typed access to the views of the fever temperature settings layout, so callers do not call
 * findViewById themselves. The views are a high-alert switch, a float seek bar, a
 * Celsius/Fahrenheit radio group with its two buttons, the feeling-temperature image, containers
 * and texts, and a nested binding for the shared title. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every required child in a fixed order and stops at the
 * first one that is missing. An instance only holds the references it is given once at
 * construction.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.WrapperFloatSeekBar;

public final class ActivityFeverTemperatureSettingBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch highAlert;

  @NonNull
  public final WrapperFloatSeekBar highSeekBar;

  @NonNull
  public final ImageView ivFeelingTemp;

  @NonNull
  public final LinearLayout llFeelingTempIndicator;

  @NonNull
  public final LinearLayout llFeelingTempRange;

  @NonNull
  public final RoundLinearLayout llHigh;

  @NonNull
  public final RoundLinearLayout llUnit;

  @NonNull
  public final RadioButton rbTypeC;

  @NonNull
  public final RadioButton rbTypeF;

  @NonNull
  public final RadioGroup rgTempUnit;

  /**
   * The title is stored as its own binding, built from the view with id title, not as the raw
   * view.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvFeelingHigh;

  @NonNull
  public final TextView tvFeelingTempDes;

  @NonNull
  public final TextView tvFeelingTempTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityFeverTemperatureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch highAlert, @NonNull WrapperFloatSeekBar highSeekBar,
      @NonNull ImageView ivFeelingTemp, @NonNull LinearLayout llFeelingTempIndicator,
      @NonNull LinearLayout llFeelingTempRange, @NonNull RoundLinearLayout llHigh,
      @NonNull RoundLinearLayout llUnit, @NonNull RadioButton rbTypeC,
      @NonNull RadioButton rbTypeF, @NonNull RadioGroup rgTempUnit,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvFeelingHigh,
      @NonNull TextView tvFeelingTempDes, @NonNull TextView tvFeelingTempTitle) {
    this.rootView = rootView;
    this.highAlert = highAlert;
    this.highSeekBar = highSeekBar;
    this.ivFeelingTemp = ivFeelingTemp;
    this.llFeelingTempIndicator = llFeelingTempIndicator;
    this.llFeelingTempRange = llFeelingTempRange;
    this.llHigh = llHigh;
    this.llUnit = llUnit;
    this.rbTypeC = rbTypeC;
    this.rbTypeF = rbTypeF;
    this.rgTempUnit = rgTempUnit;
    this.title = title;
    this.tvFeelingHigh = tvFeelingHigh;
    this.tvFeelingTempDes = tvFeelingTempDes;
    this.tvFeelingTempTitle = tvFeelingTempTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeverTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to turn the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeverTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's own root rather than the
    // parent. A given parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_fever_temperature_setting, parent, false);
    // The root is attached by hand here, so passing attachToParent as true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeverTemperatureSettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each search. After a break it still
    // holds the id of the first lookup that failed.
    int id;
    missingId: {
      id = R.id.high_alert;
      // The generic result is cast to the declared type at this assignment. A null means no child
      // with that id was found and jumps straight to the error path, so no later lookup runs.
      AwesomeSwitch highAlert = ViewBindings.findChildViewById(rootView, id);
      if (highAlert == null) {
        break missingId;
      }

      id = R.id.high_seek_bar;
      WrapperFloatSeekBar highSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (highSeekBar == null) {
        break missingId;
      }

      id = R.id.iv_feeling_temp;
      ImageView ivFeelingTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivFeelingTemp == null) {
        break missingId;
      }

      id = R.id.ll_feeling_temp_indicator;
      LinearLayout llFeelingTempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llFeelingTempIndicator == null) {
        break missingId;
      }

      id = R.id.ll_feeling_temp_range;
      LinearLayout llFeelingTempRange = ViewBindings.findChildViewById(rootView, id);
      if (llFeelingTempRange == null) {
        break missingId;
      }

      id = R.id.ll_high;
      RoundLinearLayout llHigh = ViewBindings.findChildViewById(rootView, id);
      if (llHigh == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      RoundLinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.rb_type_c;
      RadioButton rbTypeC = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeC == null) {
        break missingId;
      }

      id = R.id.rb_type_f;
      RadioButton rbTypeF = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeF == null) {
        break missingId;
      }

      id = R.id.rg_temp_unit;
      RadioGroup rgTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgTempUnit == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View and turned into a nested binding only after the null check, so bind
      // is never handed a null.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_feeling_high;
      TextView tvFeelingHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingHigh == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_des;
      TextView tvFeelingTempDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempDes == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_title;
      TextView tvFeelingTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempTitle == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout; a root of another class fails here with
      // ClassCastException even when every child was found.
      return new ActivityFeverTemperatureSettingBinding((LinearLayout) rootView, highAlert,
          highSeekBar, ivFeelingTemp, llFeelingTempIndicator, llFeelingTempRange, llHigh, llUnit,
          rbTypeC, rbTypeF, rgTempUnit, binding_title, tvFeelingHigh, tvFeelingTempDes,
          tvFeelingTempTitle);
    }
    // Reached only through a break. Example: if high_alert exists but high_seek_bar does not, id
    // is R.id.high_seek_bar, and the message is "Missing required view with ID: " followed by the
    // resource name ending in id/high_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
