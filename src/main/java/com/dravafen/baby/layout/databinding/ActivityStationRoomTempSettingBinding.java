/*
 * Binds the temperature setting layout's views to typed fields in one pass: an inflate overload
 * builds the tree, and bind resolves each required child and hands all fourteen results to the
 * private constructor. Besides the other widgets, it exposes rgTempUnit and the two buttons
 * rbTypeC and rbTypeF as separate fields. The first lookup that fails stops the rest and throws a
 * NullPointerException naming the missing id, so every field of a returned binding is set.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityStationRoomTempSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivRoomTemp;

  @NonNull
  public final RoundLinearLayout llTemp;

  @NonNull
  public final RoundLinearLayout llUnit;

  /**
   * Looked up from rootView like every other field, not from rgTempUnit, so the binding does not
   * check that this button sits inside that group.
   */
  @NonNull
  public final RadioButton rbTypeC;

  @NonNull
  public final RadioButton rbTypeF;

  @NonNull
  public final RoundConstraintLayout rclTempDes;

  @NonNull
  public final RadioGroup rgTempUnit;

  @NonNull
  public final RangeProgressSeekBar rpsbTemp;

  @NonNull
  public final AwesomeSwitch tempAlert;

  @NonNull
  public final MediumBoldTextView tvStationRoomTemp;

  @NonNull
  public final TextView tvStationRoomTempTips;

  @NonNull
  public final MediumBoldTextView tvTempAlertTitle;

  @NonNull
  public final MediumBoldTextView tvTempUnitTitle;

  /**
   * Private, so a binding only comes from bind, which supplies every argument after checking it
   * for null.
   */
  private ActivityStationRoomTempSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivRoomTemp,
      @NonNull RoundLinearLayout llTemp, @NonNull RoundLinearLayout llUnit,
      @NonNull RadioButton rbTypeC, @NonNull RadioButton rbTypeF,
      @NonNull RoundConstraintLayout rclTempDes, @NonNull RadioGroup rgTempUnit,
      @NonNull RangeProgressSeekBar rpsbTemp, @NonNull AwesomeSwitch tempAlert,
      @NonNull MediumBoldTextView tvStationRoomTemp, @NonNull TextView tvStationRoomTempTips,
      @NonNull MediumBoldTextView tvTempAlertTitle, @NonNull MediumBoldTextView tvTempUnitTitle) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivRoomTemp = ivRoomTemp;
    this.llTemp = llTemp;
    this.llUnit = llUnit;
    this.rbTypeC = rbTypeC;
    this.rbTypeF = rbTypeF;
    this.rclTempDes = rclTempDes;
    this.rgTempUnit = rgTempUnit;
    this.rpsbTemp = rpsbTemp;
    this.tempAlert = tempAlert;
    this.tvStationRoomTemp = tvStationRoomTemp;
    this.tvStationRoomTempTips = tvStationRoomTempTips;
    this.tvTempAlertTitle = tvTempAlertTitle;
    this.tvTempUnitTitle = tvTempUnitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; it is the top of the tree that all public
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityStationRoomTempSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationRoomTempSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_station_room_temp_setting, parent, false);
    if (attachToParent) {
      // Adding the child by hand after a detached inflate keeps root as the layout's own top view
      // for bind, while the parent still lends its layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationRoomTempSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The block has only two ways out, the return at its end and the breaks, so the error lines
    // below run only after a failed lookup.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The include's lookup is checked for null before LayoutCommonTitleBinding.bind is called,
      // so a missing include is reported by its own id, common_title.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_room_temp;
      ImageView ivRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTemp == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      RoundLinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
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

      id = R.id.rcl_temp_des;
      // findChildViewById searches only beneath rootView, so ids also used by the humidity layout,
      // such as rcl_temp_des, cannot pick up a view from another tree.
      RoundConstraintLayout rclTempDes = ViewBindings.findChildViewById(rootView, id);
      if (rclTempDes == null) {
        break missingId;
      }

      id = R.id.rg_temp_unit;
      RadioGroup rgTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgTempUnit == null) {
        break missingId;
      }

      id = R.id.rpsb_temp;
      // The declared type decides the cast; a view with id rpsb_temp of another class throws a
      // ClassCastException on this line.
      RangeProgressSeekBar rpsbTemp = ViewBindings.findChildViewById(rootView, id);
      if (rpsbTemp == null) {
        break missingId;
      }

      id = R.id.temp_alert;
      AwesomeSwitch tempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tempAlert == null) {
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

      id = R.id.tv_temp_alert_title;
      MediumBoldTextView tvTempAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit_title;
      MediumBoldTextView tvTempUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnitTitle == null) {
        break missingId;
      }

      return new ActivityStationRoomTempSettingBinding((ConstraintLayout) rootView,
          binding_commonTitle, ivRoomTemp, llTemp, llUnit, rbTypeC, rbTypeF, rclTempDes,
          rgTempUnit, rpsbTemp, tempAlert, tvStationRoomTemp, tvStationRoomTempTips,
          tvTempAlertTitle, tvTempUnitTitle);
    }
    // Example: if ll_unit is absent, the lookups for common_title, iv_room_temp and ll_temp pass,
    // id is left at R.id.ll_unit, and the message ends in ":id/ll_unit" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
