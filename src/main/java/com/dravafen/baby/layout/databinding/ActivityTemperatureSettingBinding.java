/*
 * Binds the views of the activity_temperature_setting layout to typed, final fields so callers can
 * use them without their own findViewById calls. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every required child by ID in a fixed order and calls the
 * private constructor only once all of them are found, so every field of a returned binding is
 * set. Fields are never reassigned, so a binding always refers to the view tree it was built from;
 * a newly inflated tree needs a new binding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RangeProgressSeekBar;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.WrapperFloatSeekBar;
import com.dravafen.baby.widget.WrapperSeekBar;

@SuppressWarnings("all")
public final class ActivityTemperatureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch dropAlert;

  @NonNull
  public final WrapperSeekBar dropSeekBar;

  @NonNull
  public final AwesomeSwitch highAlert;

  @NonNull
  public final WrapperFloatSeekBar highSeekBar;

  @NonNull
  public final ImageView ivFeelingTemp;

  @NonNull
  public final ImageView ivSkinTemp;

  @NonNull
  public final LinearLayoutCompat llAlarmValueSet;

  @NonNull
  public final RoundLinearLayout llDrop;

  @NonNull
  public final LinearLayout llFeelingTempIndicator;

  @NonNull
  public final LinearLayout llFeelingTempRange;

  @NonNull
  public final RoundLinearLayout llHigh;

  @NonNull
  public final RoundLinearLayout llLow;

  @NonNull
  public final LinearLayout llSkinTempIndicator;

  @NonNull
  public final LinearLayout llSkinTempRange;

  @NonNull
  public final RoundLinearLayout llTempMode;

  @NonNull
  public final RoundLinearLayout llTempOldSetting;

  @NonNull
  public final RoundLinearLayout llUnit;

  @NonNull
  public final AwesomeSwitch lowAlert;

  @NonNull
  public final WrapperFloatSeekBar lowSeekBar;

  @NonNull
  public final RadioButton rbTypeC;

  @NonNull
  public final RadioButton rbTypeF;

  @NonNull
  public final RadioButton rbTypeFeeling;

  @NonNull
  public final RadioButton rbTypeSkin;

  @NonNull
  public final RoundConstraintLayout rclFeelingTemp;

  @NonNull
  public final RoundConstraintLayout rclSkinTemp;

  @NonNull
  public final RadioGroup rgTempMode;

  @NonNull
  public final RadioGroup rgTempUnit;

  @NonNull
  public final RangeProgressSeekBar rpsbTempOld;

  @NonNull
  public final AwesomeSwitch tempAlert;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvFeelingHigh;

  @NonNull
  public final TextView tvFeelingTempDes;

  @NonNull
  public final MediumBoldTextView tvFeelingTempTitle;

  @NonNull
  public final TextView tvSkinHigh;

  @NonNull
  public final TextView tvSkinLow;

  @NonNull
  public final TextView tvSkinTempDes;

  @NonNull
  public final MediumBoldTextView tvSkinTempTitle;

  @NonNull
  public final MediumBoldTextView tvTempAlertTitle;

  @NonNull
  public final View viewHigh;

  @NonNull
  public final View viewHigh2;

  /**
   * Stores references and checks nothing; it can stay unchecked because bind passes only non-null
   * lookup results.
   */
  private ActivityTemperatureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch dropAlert, @NonNull WrapperSeekBar dropSeekBar,
      @NonNull AwesomeSwitch highAlert, @NonNull WrapperFloatSeekBar highSeekBar,
      @NonNull ImageView ivFeelingTemp, @NonNull ImageView ivSkinTemp,
      @NonNull LinearLayoutCompat llAlarmValueSet, @NonNull RoundLinearLayout llDrop,
      @NonNull LinearLayout llFeelingTempIndicator, @NonNull LinearLayout llFeelingTempRange,
      @NonNull RoundLinearLayout llHigh, @NonNull RoundLinearLayout llLow,
      @NonNull LinearLayout llSkinTempIndicator, @NonNull LinearLayout llSkinTempRange,
      @NonNull RoundLinearLayout llTempMode, @NonNull RoundLinearLayout llTempOldSetting,
      @NonNull RoundLinearLayout llUnit, @NonNull AwesomeSwitch lowAlert,
      @NonNull WrapperFloatSeekBar lowSeekBar, @NonNull RadioButton rbTypeC,
      @NonNull RadioButton rbTypeF, @NonNull RadioButton rbTypeFeeling,
      @NonNull RadioButton rbTypeSkin, @NonNull RoundConstraintLayout rclFeelingTemp,
      @NonNull RoundConstraintLayout rclSkinTemp, @NonNull RadioGroup rgTempMode,
      @NonNull RadioGroup rgTempUnit, @NonNull RangeProgressSeekBar rpsbTempOld,
      @NonNull AwesomeSwitch tempAlert, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvFeelingHigh,
      @NonNull TextView tvFeelingTempDes, @NonNull MediumBoldTextView tvFeelingTempTitle,
      @NonNull TextView tvSkinHigh, @NonNull TextView tvSkinLow, @NonNull TextView tvSkinTempDes,
      @NonNull MediumBoldTextView tvSkinTempTitle, @NonNull MediumBoldTextView tvTempAlertTitle,
      @NonNull View viewHigh, @NonNull View viewHigh2) {
    this.rootView = rootView;
    this.dropAlert = dropAlert;
    this.dropSeekBar = dropSeekBar;
    this.highAlert = highAlert;
    this.highSeekBar = highSeekBar;
    this.ivFeelingTemp = ivFeelingTemp;
    this.ivSkinTemp = ivSkinTemp;
    this.llAlarmValueSet = llAlarmValueSet;
    this.llDrop = llDrop;
    this.llFeelingTempIndicator = llFeelingTempIndicator;
    this.llFeelingTempRange = llFeelingTempRange;
    this.llHigh = llHigh;
    this.llLow = llLow;
    this.llSkinTempIndicator = llSkinTempIndicator;
    this.llSkinTempRange = llSkinTempRange;
    this.llTempMode = llTempMode;
    this.llTempOldSetting = llTempOldSetting;
    this.llUnit = llUnit;
    this.lowAlert = lowAlert;
    this.lowSeekBar = lowSeekBar;
    this.rbTypeC = rbTypeC;
    this.rbTypeF = rbTypeF;
    this.rbTypeFeeling = rbTypeFeeling;
    this.rbTypeSkin = rbTypeSkin;
    this.rclFeelingTemp = rclFeelingTemp;
    this.rclSkinTemp = rclSkinTemp;
    this.rgTempMode = rgTempMode;
    this.rgTempUnit = rgTempUnit;
    this.rpsbTempOld = rpsbTempOld;
    this.tempAlert = tempAlert;
    this.title = title;
    this.tvCurrentValue = tvCurrentValue;
    this.tvFeelingHigh = tvFeelingHigh;
    this.tvFeelingTempDes = tvFeelingTempDes;
    this.tvFeelingTempTitle = tvFeelingTempTitle;
    this.tvSkinHigh = tvSkinHigh;
    this.tvSkinLow = tvSkinLow;
    this.tvSkinTempDes = tvSkinTempDes;
    this.tvSkinTempTitle = tvSkinTempTitle;
    this.tvTempAlertTitle = tvTempAlertTitle;
    this.viewHigh = viewHigh;
    this.viewHigh2 = viewHigh2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attach is always
    // false here, so inflate returns the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_temperature_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing the exception is
    // thrown with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each failed lookup leaves this labeled block through break and so skips the return at its
    // end; control then falls to the exception code below the block.
    missingId: {
      id = R.id.drop_alert;
      // Assigning the generic result to a typed local inserts a cast, so a view of an unrelated
      // class under this ID fails here with ClassCastException rather than the missing-view error.
      AwesomeSwitch dropAlert = ViewBindings.findChildViewById(rootView, id);
      if (dropAlert == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, and only the first failure is reported: if both
      // drop_seek_bar and ll_unit were missing, the message would name only drop_seek_bar.
      id = R.id.drop_seek_bar;
      WrapperSeekBar dropSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dropSeekBar == null) {
        break missingId;
      }

      id = R.id.high_alert;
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

      id = R.id.iv_skin_temp;
      ImageView ivSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinTemp == null) {
        break missingId;
      }

      id = R.id.ll_alarm_value_set;
      // Typed as LinearLayoutCompat rather than LinearLayout; with an unrelated class under this
      // ID, the cast fails.
      LinearLayoutCompat llAlarmValueSet = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmValueSet == null) {
        break missingId;
      }

      id = R.id.ll_drop;
      RoundLinearLayout llDrop = ViewBindings.findChildViewById(rootView, id);
      if (llDrop == null) {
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

      id = R.id.ll_low;
      RoundLinearLayout llLow = ViewBindings.findChildViewById(rootView, id);
      if (llLow == null) {
        break missingId;
      }

      id = R.id.ll_skin_temp_indicator;
      LinearLayout llSkinTempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llSkinTempIndicator == null) {
        break missingId;
      }

      id = R.id.ll_skin_temp_range;
      LinearLayout llSkinTempRange = ViewBindings.findChildViewById(rootView, id);
      if (llSkinTempRange == null) {
        break missingId;
      }

      id = R.id.ll_temp_mode;
      RoundLinearLayout llTempMode = ViewBindings.findChildViewById(rootView, id);
      if (llTempMode == null) {
        break missingId;
      }

      id = R.id.ll_temp_old_setting;
      RoundLinearLayout llTempOldSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTempOldSetting == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      RoundLinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.low_alert;
      AwesomeSwitch lowAlert = ViewBindings.findChildViewById(rootView, id);
      if (lowAlert == null) {
        break missingId;
      }

      id = R.id.low_seek_bar;
      WrapperFloatSeekBar lowSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lowSeekBar == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree under the root, so a view nested inside a group
      // such as rgTempUnit is found the same way as a direct child.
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

      id = R.id.rb_type_feeling;
      RadioButton rbTypeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeFeeling == null) {
        break missingId;
      }

      id = R.id.rb_type_skin;
      RadioButton rbTypeSkin = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeSkin == null) {
        break missingId;
      }

      id = R.id.rcl_feeling_temp;
      RoundConstraintLayout rclFeelingTemp = ViewBindings.findChildViewById(rootView, id);
      if (rclFeelingTemp == null) {
        break missingId;
      }

      id = R.id.rcl_skin_temp;
      RoundConstraintLayout rclSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (rclSkinTemp == null) {
        break missingId;
      }

      id = R.id.rg_temp_mode;
      RadioGroup rgTempMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTempMode == null) {
        break missingId;
      }

      id = R.id.rg_temp_unit;
      RadioGroup rgTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgTempUnit == null) {
        break missingId;
      }

      id = R.id.rpsb_temp_old;
      RangeProgressSeekBar rpsbTempOld = ViewBindings.findChildViewById(rootView, id);
      if (rpsbTempOld == null) {
        break missingId;
      }

      id = R.id.temp_alert;
      AwesomeSwitch tempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tempAlert == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is the root of an included layout; it is wrapped by its
      // own binding on the next step.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before the tv_current_value lookup, so anything this call throws surfaces before any
      // later missing-view error in this method.
      LayoutCommonTitleBinding title = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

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
      MediumBoldTextView tvFeelingTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_skin_high;
      TextView tvSkinHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinHigh == null) {
        break missingId;
      }

      id = R.id.tv_skin_low;
      TextView tvSkinLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinLow == null) {
        break missingId;
      }

      id = R.id.tv_skin_temp_des;
      TextView tvSkinTempDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinTempDes == null) {
        break missingId;
      }

      id = R.id.tv_skin_temp_title;
      MediumBoldTextView tvSkinTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_alert_title;
      MediumBoldTextView tvTempAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlertTitle == null) {
        break missingId;
      }

      id = R.id.view_high;
      View viewHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh == null) {
        break missingId;
      }

      id = R.id.view_high2;
      View viewHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh2 == null) {
        break missingId;
      }

      // The cast of the root happens only after every lookup succeeds; a root of another type that
      // contains all IDs still throws ClassCastException here.
      return new ActivityTemperatureSettingBinding((LinearLayout) rootView, dropAlert, dropSeekBar,
          highAlert, highSeekBar, ivFeelingTemp, ivSkinTemp, llAlarmValueSet, llDrop,
          llFeelingTempIndicator, llFeelingTempRange, llHigh, llLow, llSkinTempIndicator,
          llSkinTempRange, llTempMode, llTempOldSetting, llUnit, lowAlert, lowSeekBar, rbTypeC,
          rbTypeF, rbTypeFeeling, rbTypeSkin, rclFeelingTemp, rclSkinTemp, rgTempMode, rgTempUnit,
          rpsbTempOld, tempAlert, title, tvCurrentValue, tvFeelingHigh, tvFeelingTempDes,
          tvFeelingTempTitle, tvSkinHigh, tvSkinLow, tvSkinTempDes, tvSkinTempTitle,
          tvTempAlertTitle, viewHigh, viewHigh2);
    }
    // Reached only through a break, with id holding the failed lookup's resource ID;
    // getResourceName expands it to the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise; for example, a missing
    // view_high2 gives "Missing required view with ID: " followed by a name ending in
    // id/view_high2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
