/*
 * Binds the view_alarm_breathing_fast_progress layout, whose root is a LinearLayoutCompat, to
 * eight typed child fields. inflate creates the tree unattached, optionally adds it to a parent,
 * then calls bind. bind resolves each child by id in a fixed order and builds the binding through
 * the private constructor only when all are present. The first absent child aborts bind with a
 * NullPointerException naming that id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Only bind creates instances, since the constructor is private, so every public field refers to a
 * view of one bound tree.
 */
public final class ViewAlarmBreathingFastProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flBreathingFast;

  @NonNull
  public final FrameLayout flBreathingSlow;

  @NonNull
  public final LinearLayoutCompat llValue;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final TextView tvValueUnit2;

  private ViewAlarmBreathingFastProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flBreathingFast, @NonNull FrameLayout flBreathingSlow,
      @NonNull LinearLayoutCompat llValue, @NonNull TextView tvHigh, @NonNull TextView tvLow,
      @NonNull TextView tvValue, @NonNull TextView tvValueUnit, @NonNull TextView tvValueUnit2) {
    this.rootView = rootView;
    this.flBreathingFast = flBreathingFast;
    this.flBreathingSlow = flBreathingSlow;
    this.llValue = llValue;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
    this.tvValueUnit2 = tvValueUnit2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmBreathingFastProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach getRoot() themselves; the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmBreathingFastProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root. A given
    // parent still lets LayoutInflater build layout params from it, and attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.view_alarm_breathing_fast_progress, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmBreathingFastProgressBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters for reporting: if fl_breathing_fast and tv_low are both absent, the error
      // names fl_breathing_fast and tv_low is never checked.
      id = R.id.fl_breathing_fast;
      FrameLayout flBreathingFast = ViewBindings.findChildViewById(rootView, id);
      if (flBreathingFast == null) {
        break missingId;
      }

      id = R.id.fl_breathing_slow;
      FrameLayout flBreathingSlow = ViewBindings.findChildViewById(rootView, id);
      if (flBreathingSlow == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayoutCompat llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      // Each lookup result is cast to the declared type at assignment. A view of another class
      // under tv_value_unit therefore fails with ClassCastException, not with the missing-view
      // error.
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_unit2;
      TextView tvValueUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; another root type throws
      // ClassCastException here.
      return new ViewAlarmBreathingFastProgressBinding((LinearLayoutCompat) rootView,
          flBreathingFast, flBreathingSlow, llValue, tvHigh, tvLow, tvValue, tvValueUnit,
          tvValueUnit2);
    }
    // id is the last value assigned before the break. For example, it is R.id.tv_value when the
    // first five children were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
