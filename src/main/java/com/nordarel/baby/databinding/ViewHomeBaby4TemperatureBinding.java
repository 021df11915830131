/*
 * Binds the views of the view_home_baby4_temperature layout, a LinearLayout root with seven
 * required children, to public final fields. The inflate overloads create the tree and hand it to
 * bind. bind checks each id in a fixed order and either builds the binding through the private
 * constructor or throws naming the first absent view. The fields are assigned once, so
 * re-inflating means creating a new binding.
 */
package com.nordarel.baby.databinding;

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

import com.dravafen.baby.widget.MediumBoldTextView;
import com.nordarel.baby.R;

public final class ViewHomeBaby4TemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivTempTrend;

  @NonNull
  public final ConstraintLayout llTempData;

  /**
   * The only ProgressBar in this binding. Like the other fields, it is a direct reference to the
   * view in the tree, so changes made through it show on screen.
   */
  @NonNull
  public final ProgressBar pbTempTrend;

  /**
   * Typed as MediumBoldTextView, which bind enforces when it assigns the lookup result.
   */
  @NonNull
  public final MediumBoldTextView tvTempBaby;

  @NonNull
  public final TextView tvTempType;

  @NonNull
  public final TextView tvTempUnit;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ViewHomeBaby4TemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTempIcon, @NonNull ImageView ivTempTrend,
      @NonNull ConstraintLayout llTempData, @NonNull ProgressBar pbTempTrend,
      @NonNull MediumBoldTextView tvTempBaby, @NonNull TextView tvTempType,
      @NonNull TextView tvTempUnit) {
    this.rootView = rootView;
    this.ivTempIcon = ivTempIcon;
    this.ivTempTrend = ivTempTrend;
    this.llTempData = llTempData;
    this.pbTempTrend = pbTempTrend;
    this.tvTempBaby = tvTempBaby;
    this.tvTempType = tvTempType;
    this.tvTempUnit = tvTempUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBaby4TemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the one combination where a
    // null parent is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBaby4TemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_home_baby4_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBaby4TemperatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.ll_temp_data;
      // The result is assigned to ConstraintLayout, so a view of another class at ll_temp_data
      // throws ClassCastException here instead of breaking out of the block.
      ConstraintLayout llTempData = ViewBindings.findChildViewById(rootView, id);
      if (llTempData == null) {
        break missingId;
      }

      id = R.id.pb_temp_trend;
      ProgressBar pbTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (pbTempTrend == null) {
        break missingId;
      }

      id = R.id.tv_temp_baby;
      MediumBoldTextView tvTempBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvTempBaby == null) {
        break missingId;
      }

      id = R.id.tv_temp_type;
      TextView tvTempType = ViewBindings.findChildViewById(rootView, id);
      if (tvTempType == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The cast then requires the root to be a
      // LinearLayout.
      return new ViewHomeBaby4TemperatureBinding((LinearLayout) rootView, ivTempIcon, ivTempTrend,
          llTempData, pbTempTrend, tvTempBaby, tvTempType, tvTempUnit);
    }
    // For example, with iv_temp_icon and iv_temp_trend present but ll_temp_data missing, id holds
    // R.id.ll_temp_data. The four later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
