/*
 * Holds typed references to the views of the fragment_scale_at_new_home layout, whose root is a
 * RoundLinearLayout. Callers get an instance either from inflate, which inflates the layout and
 * then calls bind, or by calling bind on a root that is already inflated. bind resolves each
 * required view by id in a fixed order and builds the binding only after all of them have been
 * found, so every public field is non-null. The first missing id ends the search with a
 * NullPointerException that names it. Besides image and text views, the bound set includes a
 * constraint Barrier and a plain View.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class FragmentScaleAtNewHomeBinding implements ViewBinding {
  /**
   * The layout root, typed as RoundLinearLayout so that callers of getRoot need no cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet still required: if it is absent
   * from the layout, bind throws.
   */
  @NonNull
  public final Barrier barrierValue;

  @NonNull
  public final ConstraintLayout clCameraTitle;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ImageView ivAddRecord;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivHc;

  @NonNull
  public final ImageView ivHeight;

  /**
   * Bound as the Material ShapeableImageView type, so its shape methods are available without a
   * cast.
   */
  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleStatus;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvHcUnit;

  @NonNull
  public final TextView tvHcValue;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvScaleName;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Bound only as View, so only View methods are available without casting.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Private and reached only from bind, after every argument has been checked non-null; it stores
   * the references without further checks.
   */
  private FragmentScaleAtNewHomeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull Barrier barrierValue, @NonNull ConstraintLayout clCameraTitle,
      @NonNull ConstraintLayout clCard, @NonNull LinearLayout clContent,
      @NonNull ImageView ivAddRecord, @NonNull ImageView ivChart, @NonNull ImageView ivHc,
      @NonNull ImageView ivHeight, @NonNull ShapeableImageView ivPic, @NonNull ImageView ivPower,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivScale, @NonNull ImageView ivScaleStatus,
      @NonNull ImageView ivSetting, @NonNull ImageView ivWifiSignal, @NonNull TextView tvHcUnit,
      @NonNull TextView tvHcValue, @NonNull TextView tvHeightUnit, @NonNull TextView tvHeightValue,
      @NonNull TextView tvOffline, @NonNull TextView tvPowerValue, @NonNull TextView tvScale,
      @NonNull TextView tvScaleName, @NonNull TextView tvWeightUnit,
      @NonNull TextView tvWeightValue, @NonNull TextView tvWifiSignal, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.barrierValue = barrierValue;
    this.clCameraTitle = clCameraTitle;
    this.clCard = clCard;
    this.clContent = clContent;
    this.ivAddRecord = ivAddRecord;
    this.ivChart = ivChart;
    this.ivHc = ivHc;
    this.ivHeight = ivHeight;
    this.ivPic = ivPic;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivScale = ivScale;
    this.ivScaleStatus = ivScaleStatus;
    this.ivSetting = ivSetting;
    this.ivWifiSignal = ivWifiSignal;
    this.tvHcUnit = tvHcUnit;
    this.tvHcValue = tvHcValue;
    this.tvHeightUnit = tvHeightUnit;
    this.tvHeightValue = tvHeightValue;
    this.tvOffline = tvOffline;
    this.tvPowerValue = tvPowerValue;
    this.tvScale = tvScale;
    this.tvScaleName = tvScaleName;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightValue = tvWeightValue;
    this.tvWifiSignal = tvWifiSignal;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    // Returns the root that was passed to bind, with the return type narrowed from ViewBinding's
    // View.
    return rootView;
  }

  @NonNull
  public static FragmentScaleAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so that inflate returns the layout root itself, which bind needs
    // rather than the parent; the parent is passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_scale_at_new_home, parent, false);
    // Attaching is done by hand afterwards; with a null parent this throws NullPointerException,
    // so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleAtNewHomeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and reaches the error
    // path.
    int id;
    // Each lookup below follows one pattern: record the id, search the root's descendants, break
    // if absent. Example: if tv_hc_unit is absent and every view before it is present, id equals
    // R.id.tv_hc_unit at the break, the exception names it, and the later lookups never run.
    missingId: {
      id = R.id.barrier_value;
      Barrier barrierValue = ViewBindings.findChildViewById(rootView, id);
      if (barrierValue == null) {
        break missingId;
      }

      id = R.id.cl_camera_title;
      ConstraintLayout clCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitle == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_add_record;
      ImageView ivAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecord == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.iv_hc;
      ImageView ivHc = ViewBindings.findChildViewById(rootView, id);
      if (ivHc == null) {
        break missingId;
      }

      id = R.id.iv_height;
      ImageView ivHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeight == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // Assignment casts the generic result, so a view with this id whose class is not
      // ShapeableImageView fails here with ClassCastException, not with the missing-view message.
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.iv_scale_status;
      ImageView ivScaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleStatus == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_hc_unit;
      TextView tvHcUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHcUnit == null) {
        break missingId;
      }

      id = R.id.tv_hc_value;
      TextView tvHcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHcValue == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_height_value;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_scale_name;
      TextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.view_center;
      // The last lookup; passing it means all required views exist, so the constructor below
      // receives no nulls.
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout only now, so a root of another class throws
      // ClassCastException after all children have been found.
      return new FragmentScaleAtNewHomeBinding((RoundLinearLayout) rootView, barrierValue,
          clCameraTitle, clCard, clContent, ivAddRecord, ivChart, ivHc, ivHeight, ivPic, ivPower,
          ivQuestion, ivScale, ivScaleStatus, ivSetting, ivWifiSignal, tvHcUnit, tvHcValue,
          tvHeightUnit, tvHeightValue, tvOffline, tvPowerValue, tvScale, tvScaleName, tvWeightUnit,
          tvWeightValue, tvWifiSignal, viewCenter);
    }
    // Reached only through break; getResourceName gives the package:type/name form of the id
    // recorded before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
