/*
 * Binds the view_alarm_breathing_slow_progress layout, whose root is a ConstraintLayout, to eight
 * typed child fields. inflate produces the root, and bind resolves the children by id in
 * declaration order. Only after all are found does bind pass them to the private constructor. No
 * instance exists until bind succeeds, so callers never see a partly filled binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewAlarmBreathingSlowProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llValue;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  /**
   * viewBlue, viewCenter and viewRed are typed as plain View, so bind checks only that a view with
   * each id exists, not its class.
   */
  @NonNull
  public final View viewBlue;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewRed;

  private ViewAlarmBreathingSlowProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llValue, @NonNull TextView tvBlue, @NonNull TextView tvRed,
      @NonNull TextView tvValue, @NonNull TextView tvValueUnit, @NonNull View viewBlue,
      @NonNull View viewCenter, @NonNull View viewRed) {
    this.rootView = rootView;
    this.llValue = llValue;
    this.tvBlue = tvBlue;
    this.tvRed = tvRed;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
    this.viewBlue = viewBlue;
    this.viewCenter = viewCenter;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmBreathingSlowProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmBreathingSlowProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind expects; attaching
    // is done by addView below when asked.
    View root = inflater.inflate(R.layout.view_alarm_breathing_slow_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmBreathingSlowProgressBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The first id in this sequence that resolves to null is the one reported; later ids are not
      // checked.
      id = R.id.ll_value;
      LinearLayoutCompat llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.view_blue;
      // A View-typed lookup accepts any view class with this id. The TextView lookups above, by
      // contrast, throw ClassCastException on a mismatched class.
      View viewBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewAlarmBreathingSlowProgressBinding((ConstraintLayout) rootView, llValue, tvBlue,
          tvRed, tvValue, tvValueUnit, viewBlue, viewCenter, viewRed);
    }
    // With every child present except view_center, id here is R.id.view_center and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
