/*
 * Gives typed handles to fourteen child views of the activity_baby_scale layout, under a
 * LinearLayout root. The two inflate methods build the view tree and then call bind; a caller that
 * already has an inflated tree can call bind directly. bind looks up the ids in a fixed order and
 * throws at the first one that is absent. The binding keeps no other state: its final fields point
 * into the same tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Holds typed references to the views of R.layout.activity_baby_scale. Every field is set once, through bind,
 * and is never null.
 */
public final class ActivityBabyScaleBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. It is the root itself and not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgvSetting;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final TextView tvHcLastRecord;

  @NonNull
  public final TextView tvHcUnit;

  @NonNull
  public final TextView tvHeadLastRecord;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Private, so bind is the only way to build an instance. It stores the references bind has
   * already checked, in lookup order.
   */
  private ActivityBabyScaleBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle, @NonNull ImageView imgvSetting, @NonNull ImageView ivHelp, @NonNull ImageView ivSetting, @NonNull LinearLayout llChart, @NonNull LinearLayout llHistory, @NonNull RecyclerView rvChildList, @NonNull TextView tvHcLastRecord, @NonNull TextView tvHcUnit, @NonNull TextView tvHeadLastRecord, @NonNull TextView tvHeightUnit, @NonNull TextView tvStatus, @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgvSetting = imgvSetting;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.llChart = llChart;
    this.llHistory = llHistory;
    this.rvChildList = rvChildList;
    this.tvHcLastRecord = tvHcLastRecord;
    this.tvHcUnit = tvHcUnit;
    this.tvHeadLastRecord = tvHeadLastRecord;
    this.tvHeightUnit = tvHeightUnit;
    this.tvStatus = tvStatus;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching. The root gets no layout params from a parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityBabyScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false for attachToRoot lets the inflater build the root's layout
    // params from parent without adding the view. Adding happens by hand below, so bind sees the
    // same root in both cases.
    View root = inflater.inflate(R.layout.activity_baby_scale, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child with ViewBindings.findChildViewById, which searches below rootView. The
   * variable id holds the id about to be checked, so the failure path knows which view was
   * missing.
   */
  @NonNull
  public static ActivityBabyScaleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. Example: if iv_help is absent, cl_title and imgv_setting are found
    // first. id then holds R.id.iv_help, the exception names iv_help, and the later ids are never
    // checked.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.imgv_setting;
      ImageView imgvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgvSetting == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rv_child_list;
      RecyclerView rvChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvChildList == null) {
        break missingId;
      }

      id = R.id.tv_hc_last_record;
      TextView tvHcLastRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHcLastRecord == null) {
        break missingId;
      }

      id = R.id.tv_hc_unit;
      TextView tvHcUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHcUnit == null) {
        break missingId;
      }

      id = R.id.tv_head_last_record;
      TextView tvHeadLastRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLastRecord == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBabyScaleBinding((LinearLayout) rootView, clTitle, imgvSetting, ivHelp, ivSetting, llChart, llHistory, rvChildList, tvHcLastRecord, tvHcUnit, tvHeadLastRecord, tvHeightUnit, tvStatus, tvWeight, tvWeightUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. It means the inflated tree
    // has no view with that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
