/*
 * Binds the views of the R.layout.activity_fever_movement_setting layout to final fields. These
 * are three AwesomeSwitch toggles, two WrapperSeekBar controls with their current-value text
 * views, two RoundLinearLayout rows, an ImageView, three more text views and a nested title
 * binding. inflate inflates the layout and calls bind, which resolves each id in a fixed order.
 * bind either returns a complete binding or throws naming the first missing id. The title view is
 * wrapped through LayoutCommonTitleBinding.bind partway through the lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.WrapperSeekBar;

/**
 * The fast and slow views come in matched sets (switch, row, seek bar, value text), but nothing in
 * this class links them. Any pairing is up to callers.
 */
public final class ActivityFeverMovementSettingBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is only ever the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch breathAlertFast;

  @NonNull
  public final AwesomeSwitch breathAlertSlow;

  @NonNull
  public final AwesomeSwitch breathingAlert;

  @NonNull
  public final ImageView ivWearIndicator;

  @NonNull
  public final RoundLinearLayout llBreathFast;

  @NonNull
  public final RoundLinearLayout llBreathSlow;

  @NonNull
  public final WrapperSeekBar seekBarFast;

  @NonNull
  public final WrapperSeekBar seekBarSlow;

  /**
   * A nested binding, not a View, built from the view with id title.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCurrentValueFast;

  @NonNull
  public final TextView tvCurrentValueSlow;

  @NonNull
  public final TextView tvDes01;

  @NonNull
  public final TextView tvDes03;

  @NonNull
  public final TextView tvTitle;

  private ActivityFeverMovementSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch breathAlertFast, @NonNull AwesomeSwitch breathAlertSlow,
      @NonNull AwesomeSwitch breathingAlert, @NonNull ImageView ivWearIndicator,
      @NonNull RoundLinearLayout llBreathFast, @NonNull RoundLinearLayout llBreathSlow,
      @NonNull WrapperSeekBar seekBarFast, @NonNull WrapperSeekBar seekBarSlow,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCurrentValueFast,
      @NonNull TextView tvCurrentValueSlow, @NonNull TextView tvDes01, @NonNull TextView tvDes03,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.breathAlertFast = breathAlertFast;
    this.breathAlertSlow = breathAlertSlow;
    this.breathingAlert = breathingAlert;
    this.ivWearIndicator = ivWearIndicator;
    this.llBreathFast = llBreathFast;
    this.llBreathSlow = llBreathSlow;
    this.seekBarFast = seekBarFast;
    this.seekBarSlow = seekBarSlow;
    this.title = title;
    this.tvCurrentValueFast = tvCurrentValueFast;
    this.tvCurrentValueSlow = tvCurrentValueSlow;
    this.tvDes01 = tvDes01;
    this.tvDes03 = tvDes03;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeverMovementSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the addView call.
   */
  @NonNull
  public static ActivityFeverMovementSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while keeping root as
    // the inflated view, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_fever_movement_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeverMovementSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Switches are checked first. For example, if breath_alert_fast resolves but
      // breath_alert_slow does not, id still holds R.id.breath_alert_slow when the block is left,
      // and the message names that id.
      id = R.id.breath_alert_fast;
      AwesomeSwitch breathAlertFast = ViewBindings.findChildViewById(rootView, id);
      if (breathAlertFast == null) {
        break missingId;
      }

      id = R.id.breath_alert_slow;
      AwesomeSwitch breathAlertSlow = ViewBindings.findChildViewById(rootView, id);
      if (breathAlertSlow == null) {
        break missingId;
      }

      id = R.id.breathing_alert;
      AwesomeSwitch breathingAlert = ViewBindings.findChildViewById(rootView, id);
      if (breathingAlert == null) {
        break missingId;
      }

      id = R.id.iv_wear_indicator;
      ImageView ivWearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWearIndicator == null) {
        break missingId;
      }

      id = R.id.ll_breath_fast;
      RoundLinearLayout llBreathFast = ViewBindings.findChildViewById(rootView, id);
      if (llBreathFast == null) {
        break missingId;
      }

      id = R.id.ll_breath_slow;
      RoundLinearLayout llBreathSlow = ViewBindings.findChildViewById(rootView, id);
      if (llBreathSlow == null) {
        break missingId;
      }

      id = R.id.seek_bar_fast;
      WrapperSeekBar seekBarFast = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFast == null) {
        break missingId;
      }

      id = R.id.seek_bar_slow;
      WrapperSeekBar seekBarSlow = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSlow == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs as soon as title is found, before tv_current_value_fast and the later
      // ids are checked. So it runs even when one of those later views turns out to be missing.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_current_value_fast;
      TextView tvCurrentValueFast = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueFast == null) {
        break missingId;
      }

      id = R.id.tv_current_value_slow;
      TextView tvCurrentValueSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueSlow == null) {
        break missingId;
      }

      id = R.id.tv_des_01;
      TextView tvDes01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes01 == null) {
        break missingId;
      }

      id = R.id.tv_des_03;
      TextView tvDes03 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes03 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Otherwise ClassCastException is
      // thrown here after every lookup has passed.
      return new ActivityFeverMovementSettingBinding((LinearLayout) rootView, breathAlertFast,
          breathAlertSlow, breathingAlert, ivWearIndicator, llBreathFast, llBreathSlow,
          seekBarFast, seekBarSlow, binding_title, tvCurrentValueFast, tvCurrentValueSlow, tvDes01,
          tvDes03, tvTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the first
    // unresolved id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
