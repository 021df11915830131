/*
 * Gives typed access to the views of the view_alarm_progress layout. An instance comes either from
 * inflating the layout with one of the inflate overloads, which end in bind, or from calling bind
 * on a root that is already inflated. bind looks up thirteen children by ID in a fixed order and
 * returns a binding only when all of them are found. Otherwise it throws, naming the first ID that
 * was not found.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

/**
 * Holds one final reference per required view, set once in the constructor and never reassigned.
 */
public final class ViewAlarmProgressBinding implements ViewBinding {
  /**
   * Root of the hierarchy, the very object passed to bind cast to LinearLayoutCompat, and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llAlarmValueSet;

  @NonNull
  public final LinearLayoutCompat llValue;

  @NonNull
  public final LinearLayoutCompat llValueDrop;

  @NonNull
  public final LinearLayoutCompat llValueGravity;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueFrom;

  @NonNull
  public final TextView tvValueTo;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final TextView tvValueUnitFrom;

  @NonNull
  public final TextView tvValueUnitTo;

  /**
   * Declared as plain View, so whatever view class carries view_high in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View viewHigh;

  /**
   * Private so that bind is the only way to build one, and bind calls it only after every lookup
   * succeeded, which is why each field can be marked non-null.
   */
  private ViewAlarmProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAlarmValueSet, @NonNull LinearLayoutCompat llValue,
      @NonNull LinearLayoutCompat llValueDrop, @NonNull LinearLayoutCompat llValueGravity,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvValue,
      @NonNull TextView tvValueFrom, @NonNull TextView tvValueTo, @NonNull TextView tvValueUnit,
      @NonNull TextView tvValueUnitFrom, @NonNull TextView tvValueUnitTo,
      @NonNull View viewHigh) {
    this.rootView = rootView;
    this.llAlarmValueSet = llAlarmValueSet;
    this.llValue = llValue;
    this.llValueDrop = llValueDrop;
    this.llValueGravity = llValueGravity;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvValue = tvValue;
    this.tvValueFrom = tvValueFrom;
    this.tvValueTo = tvValueTo;
    this.tvValueUnit = tvValueUnit;
    this.tvValueUnitFrom = tvValueUnitFrom;
    this.tvValueUnitTo = tvValueUnitTo;
    this.viewHigh = viewHigh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type. attachToRoot stays
    // false because inflate would then return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.view_alarm_progress, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout. Passing true with a null
    // parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmProgressBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_low and tv_value are both
    // absent, the error names tv_low. A child found with the wrong class fails at its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.ll_alarm_value_set;
      LinearLayoutCompat llAlarmValueSet = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAlarmValueSet == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayoutCompat llValue = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.ll_value_drop;
      LinearLayoutCompat llValueDrop = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llValueDrop == null) {
        break missingId;
      }

      id = R.id.ll_value_gravity;
      LinearLayoutCompat llValueGravity = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llValueGravity == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_from;
      TextView tvValueFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueFrom == null) {
        break missingId;
      }

      id = R.id.tv_value_to;
      TextView tvValueTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueTo == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_from;
      TextView tvValueUnitFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitFrom == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_to;
      TextView tvValueUnitTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitTo == null) {
        break missingId;
      }

      id = R.id.view_high;
      View viewHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh == null) {
        break missingId;
      }

      // The root cast is reached only after all thirteen children were found. A root that is not a
      // LinearLayoutCompat therefore surfaces as ClassCastException here, not as a missing ID.
      return new ViewAlarmProgressBinding((LinearLayoutCompat) rootView, llAlarmValueSet, llValue,
          llValueDrop, llValueGravity, tvHigh, tvLow, tvValue, tvValueFrom, tvValueTo, tvValueUnit,
          tvValueUnitFrom, tvValueUnitTo, viewHigh);
    }
    // getResourceName returns the package:type/entry form, so a miss on tv_low gives a message
    // ending in id/tv_low. An ID unknown to the resources would throw Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
