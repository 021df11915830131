/*
 * Binds the view_baby4_status_at_new_home layout, whose root is a LinearLayout, to eighteen typed
 * child fields: image views, ConstraintLayout containers, progress bars and text views, two of
 * them MediumBoldTextView. The inflate overloads create the tree without attaching it and hand the
 * root to bind. bind resolves each id in the order the fields are declared and stops at the first
 * absent one with a NullPointerException naming it. Otherwise it passes all eighteen views
 * positionally to the private constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

/**
 * Instances exist only through bind, so each public field is non-null and belongs to the tree
 * whose root getRoot returns.
 */
public final class ViewBaby4StatusAtNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBreathIcon;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivTempTrend;

  @NonNull
  public final ImageView ivWearCheck;

  /**
   * The four ConstraintLayout fields are looked up from the root like the leaf views; bind does
   * not check which container holds which child.
   */
  @NonNull
  public final ConstraintLayout llBabyData;

  @NonNull
  public final ConstraintLayout llBreathing;

  @NonNull
  public final ConstraintLayout llClick;

  @NonNull
  public final ConstraintLayout llTempData;

  @NonNull
  public final ProgressBar pbBreath;

  @NonNull
  public final ProgressBar pbTempTrend;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final MediumBoldTextView tvBreathCount1;

  @NonNull
  public final TextView tvBreathTitle;

  @NonNull
  public final TextView tvBreathUnit;

  @NonNull
  public final TextView tvHumUnit;

  @NonNull
  public final MediumBoldTextView tvTemBaby;

  @NonNull
  public final TextView tvTemType;

  /**
   * Parameters are positional and several share a type: five ImageViews, four ConstraintLayouts
   * and two ProgressBars. Reordering them here or in bind's call still compiles but stores views
   * in the wrong fields.
   */
  private ViewBaby4StatusAtNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBreathIcon, @NonNull ImageView ivBreathStatus,
      @NonNull ImageView ivTempIcon, @NonNull ImageView ivTempTrend, @NonNull ImageView ivWearCheck,
      @NonNull ConstraintLayout llBabyData, @NonNull ConstraintLayout llBreathing,
      @NonNull ConstraintLayout llClick, @NonNull ConstraintLayout llTempData,
      @NonNull ProgressBar pbBreath, @NonNull ProgressBar pbTempTrend, @NonNull TextView tvBelow,
      @NonNull MediumBoldTextView tvBreathCount1, @NonNull TextView tvBreathTitle,
      @NonNull TextView tvBreathUnit, @NonNull TextView tvHumUnit,
      @NonNull MediumBoldTextView tvTemBaby, @NonNull TextView tvTemType) {
    this.rootView = rootView;
    this.ivBreathIcon = ivBreathIcon;
    this.ivBreathStatus = ivBreathStatus;
    this.ivTempIcon = ivTempIcon;
    this.ivTempTrend = ivTempTrend;
    this.ivWearCheck = ivWearCheck;
    this.llBabyData = llBabyData;
    this.llBreathing = llBreathing;
    this.llClick = llClick;
    this.llTempData = llTempData;
    this.pbBreath = pbBreath;
    this.pbTempTrend = pbTempTrend;
    this.tvBelow = tvBelow;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathTitle = tvBreathTitle;
    this.tvBreathUnit = tvBreathUnit;
    this.tvHumUnit = tvHumUnit;
    this.tvTemBaby = tvTemBaby;
    this.tvTemType = tvTemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaby4StatusAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaby4StatusAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.view_baby4_status_at_new_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaby4StatusAtNewHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in field order; if both iv_breath_icon and tv_tem_type are missing, only
      // iv_breath_icon is reported.
      id = R.id.iv_breath_icon;
      ImageView ivBreathIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathIcon == null) {
        break missingId;
      }

      id = R.id.iv_breath_status;
      ImageView ivBreathStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathStatus == null) {
        break missingId;
      }

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_trend;
      ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrend == null) {
        break missingId;
      }

      id = R.id.iv_wear_check;
      ImageView ivWearCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWearCheck == null) {
        break missingId;
      }

      id = R.id.ll_baby_data;
      ConstraintLayout llBabyData = ViewBindings.findChildViewById(rootView, id);
      if (llBabyData == null) {
        break missingId;
      }

      id = R.id.ll_breathing;
      ConstraintLayout llBreathing = ViewBindings.findChildViewById(rootView, id);
      if (llBreathing == null) {
        break missingId;
      }

      id = R.id.ll_click;
      ConstraintLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_temp_data;
      ConstraintLayout llTempData = ViewBindings.findChildViewById(rootView, id);
      if (llTempData == null) {
        break missingId;
      }

      id = R.id.pb_breath;
      ProgressBar pbBreath = ViewBindings.findChildViewById(rootView, id);
      if (pbBreath == null) {
        break missingId;
      }

      id = R.id.pb_temp_trend;
      ProgressBar pbTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (pbTempTrend == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      // The result is cast to MediumBoldTextView at assignment, so a plain TextView under
      // tv_breath_count1 throws ClassCastException instead of the missing-view error.
      id = R.id.tv_breath_count1;
      MediumBoldTextView tvBreathCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathCount1 == null) {
        break missingId;
      }

      id = R.id.tv_breath_title;
      TextView tvBreathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathTitle == null) {
        break missingId;
      }

      id = R.id.tv_breath_unit;
      TextView tvBreathUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathUnit == null) {
        break missingId;
      }

      id = R.id.tv_hum_unit;
      TextView tvHumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHumUnit == null) {
        break missingId;
      }

      id = R.id.tv_tem_baby;
      MediumBoldTextView tvTemBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvTemBaby == null) {
        break missingId;
      }

      id = R.id.tv_tem_type;
      TextView tvTemType = ViewBindings.findChildViewById(rootView, id);
      if (tvTemType == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view; the cast requires the layout root
      // to be a LinearLayout.
      return new ViewBaby4StatusAtNewHomeBinding((LinearLayout) rootView, ivBreathIcon,
          ivBreathStatus, ivTempIcon, ivTempTrend, ivWearCheck, llBabyData, llBreathing, llClick,
          llTempData, pbBreath, pbTempTrend, tvBelow, tvBreathCount1, tvBreathTitle, tvBreathUnit,
          tvHumUnit, tvTemBaby, tvTemType);
    }
    // id holds the failed lookup. With the first eleven children found and tv_below absent, it is
    // R.id.tv_below, which getResourceName names in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
