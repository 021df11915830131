/*
 * Binds the views of the activity_breath_setting layout to typed fields so callers can use them
 * directly. The two inflate methods create the tree and hand its root to bind, which can also be
 * called on an existing tree. bind searches for every required ID in a fixed sequence, stops at
 * the first absent view and throws a NullPointerException naming it. Otherwise it wraps the
 * included title in its own binding and builds the instance with a LinearLayout root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.WrapperSeekBar;

/**
 * Only bind can construct this class, so holding an instance means every required view was present
 * in the tree it was given.
 */
public final class ActivityBreathSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch breathAlert;

  @NonNull
  public final ImageView ivWearCheckOld;

  @NonNull
  public final ImageView ivWearIndicator;

  @NonNull
  public final ImageView ivWearNo;

  @NonNull
  public final ImageView ivWearYes;

  @NonNull
  public final LinearLayoutCompat llIcon;

  @NonNull
  public final LinearLayoutCompat llReadData;

  @NonNull
  public final WrapperSeekBar seekBar;

  /**
   * This is a nested binding created from the view found under R.id.title, not a View itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvDes01;

  @NonNull
  public final TextView tvDes02;

  @NonNull
  public final TextView tvDes03;

  @NonNull
  public final TextView tvDesBaby4;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvWearCheckOld;

  @NonNull
  public final TextView tvWearNo;

  @NonNull
  public final TextView tvWearYes;

  private ActivityBreathSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch breathAlert, @NonNull ImageView ivWearCheckOld,
      @NonNull ImageView ivWearIndicator, @NonNull ImageView ivWearNo, @NonNull ImageView ivWearYes,
      @NonNull LinearLayoutCompat llIcon, @NonNull LinearLayoutCompat llReadData,
      @NonNull WrapperSeekBar seekBar, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvDes01, @NonNull TextView tvDes02,
      @NonNull TextView tvDes03, @NonNull TextView tvDesBaby4, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvWearCheckOld, @NonNull TextView tvWearNo, @NonNull TextView tvWearYes) {
    this.rootView = rootView;
    this.breathAlert = breathAlert;
    this.ivWearCheckOld = ivWearCheckOld;
    this.ivWearIndicator = ivWearIndicator;
    this.ivWearNo = ivWearNo;
    this.ivWearYes = ivWearYes;
    this.llIcon = llIcon;
    this.llReadData = llReadData;
    this.seekBar = seekBar;
    this.title = title;
    this.tvCurrentValue = tvCurrentValue;
    this.tvDes01 = tvDes01;
    this.tvDes02 = tvDes02;
    this.tvDes03 = tvDes03;
    this.tvDesBaby4 = tvDesBaby4;
    this.tvTitle = tvTitle;
    this.tvWearCheckOld = tvWearCheckOld;
    this.tvWearNo = tvWearNo;
    this.tvWearYes = tvWearYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreathSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout params but never attaches during inflation, so root is
   * always the layout's own root. addView then attaches it when requested, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityBreathSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_breath_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block turns every failed lookup into a jump to the error path below, leaving id
   * holding the ID that failed. For example, if seek_bar is absent, the seven lookups before it
   * succeed, the eighth breaks out, and the message names seek_bar.
   */
  @NonNull
  public static ActivityBreathSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.breath_alert;
      AwesomeSwitch breathAlert = ViewBindings.findChildViewById(rootView, id);
      if (breathAlert == null) {
        break missingId;
      }

      id = R.id.iv_wear_check_old;
      ImageView ivWearCheckOld = ViewBindings.findChildViewById(rootView, id);
      if (ivWearCheckOld == null) {
        break missingId;
      }

      id = R.id.iv_wear_indicator;
      ImageView ivWearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWearIndicator == null) {
        break missingId;
      }

      id = R.id.iv_wear_no;
      ImageView ivWearNo = ViewBindings.findChildViewById(rootView, id);
      if (ivWearNo == null) {
        break missingId;
      }

      id = R.id.iv_wear_yes;
      ImageView ivWearYes = ViewBindings.findChildViewById(rootView, id);
      if (ivWearYes == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayoutCompat llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_read_data;
      LinearLayoutCompat llReadData = ViewBindings.findChildViewById(rootView, id);
      if (llReadData == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      WrapperSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      // title is an include, so it is located as a plain View and then passed to
      // LayoutCommonTitleBinding.bind. The later lookups run only if that call returns normally.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_des_01;
      TextView tvDes01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes01 == null) {
        break missingId;
      }

      id = R.id.tv_des_02;
      TextView tvDes02 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes02 == null) {
        break missingId;
      }

      id = R.id.tv_des_03;
      TextView tvDes03 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes03 == null) {
        break missingId;
      }

      id = R.id.tv_des_baby4;
      TextView tvDesBaby4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesBaby4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup casts the result to MediumBoldTextView. If tv_title in the layout is
      // some other TextView type, this line throws ClassCastException rather than falling through
      // to the missing-ID message.
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wear_check_old;
      TextView tvWearCheckOld = ViewBindings.findChildViewById(rootView, id);
      if (tvWearCheckOld == null) {
        break missingId;
      }

      id = R.id.tv_wear_no;
      TextView tvWearNo = ViewBindings.findChildViewById(rootView, id);
      if (tvWearNo == null) {
        break missingId;
      }

      id = R.id.tv_wear_yes;
      TextView tvWearYes = ViewBindings.findChildViewById(rootView, id);
      if (tvWearYes == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level view to be a LinearLayout. Otherwise
      // ClassCastException is thrown here, after all children were found.
      return new ActivityBreathSettingBinding((LinearLayout) rootView, breathAlert, ivWearCheckOld,
          ivWearIndicator, ivWearNo, ivWearYes, llIcon, llReadData, seekBar, binding_title,
          tvCurrentValue, tvDes01, tvDes02, tvDes03, tvDesBaby4, tvTitle, tvWearCheckOld, tvWearNo,
          tvWearYes);
    }
    // Reachable only through a break. The resource name is the package:type/entry form of the
    // missing ID, so the message ends in id/tv_des_02 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
