/*
 * Holds typed references to the children of the layout_include_fever_temp_high layout, so callers
 * can reach them without repeated lookups. Both inflate overloads inflate that layout resource and
 * hand its root to bind. bind looks up every required child by id under that root and passes them,
 * with the root cast to LinearLayoutCompat, to the private constructor. bind throws if any child
 * is missing, so an instance exists only when all twenty-two children were found. All fields are
 * final and set once, so an instance stays tied to the one view tree it was bound to.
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

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the inflated root
 * through getRoot.
 */
public final class LayoutIncludeFeverTempHighBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed LinearLayoutCompat because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llUnitC;

  @NonNull
  public final LinearLayoutCompat llUnitF;

  /**
   * Unlike the other four value rows this one is a ConstraintLayout, so code that handles the rows
   * through a shared LinearLayoutCompat type cannot include it.
   */
  @NonNull
  public final ConstraintLayout llValueHigh;

  @NonNull
  public final LinearLayoutCompat llValueLow;

  @NonNull
  public final LinearLayoutCompat llValueMild;

  @NonNull
  public final LinearLayoutCompat llValueModerate;

  @NonNull
  public final LinearLayoutCompat llValueNormal;

  @NonNull
  public final TextView tvValueHigh;

  @NonNull
  public final TextView tvValueLow;

  @NonNull
  public final TextView tvValueLowUnit;

  @NonNull
  public final TextView tvValueMild;

  @NonNull
  public final TextView tvValueModerate;

  @NonNull
  public final TextView tvValueNorma;

  @NonNull
  public final TextView tvValueUnitHigh;

  @NonNull
  public final TextView tvValueUnitMild;

  @NonNull
  public final TextView tvValueUnitModerate;

  @NonNull
  public final TextView tvValueUnitNorma;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  @NonNull
  public final View view05;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what keeps each
   * NonNull field truly non-null.
   */
  private LayoutIncludeFeverTempHighBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llUnitC, @NonNull LinearLayoutCompat llUnitF,
      @NonNull ConstraintLayout llValueHigh, @NonNull LinearLayoutCompat llValueLow,
      @NonNull LinearLayoutCompat llValueMild, @NonNull LinearLayoutCompat llValueModerate,
      @NonNull LinearLayoutCompat llValueNormal, @NonNull TextView tvValueHigh,
      @NonNull TextView tvValueLow, @NonNull TextView tvValueLowUnit, @NonNull TextView tvValueMild,
      @NonNull TextView tvValueModerate, @NonNull TextView tvValueNorma,
      @NonNull TextView tvValueUnitHigh, @NonNull TextView tvValueUnitMild,
      @NonNull TextView tvValueUnitModerate, @NonNull TextView tvValueUnitNorma,
      @NonNull View view01, @NonNull View view02, @NonNull View view03, @NonNull View view04,
      @NonNull View view05) {
    this.rootView = rootView;
    this.llUnitC = llUnitC;
    this.llUnitF = llUnitF;
    this.llValueHigh = llValueHigh;
    this.llValueLow = llValueLow;
    this.llValueMild = llValueMild;
    this.llValueModerate = llValueModerate;
    this.llValueNormal = llValueNormal;
    this.tvValueHigh = tvValueHigh;
    this.tvValueLow = tvValueLow;
    this.tvValueLowUnit = tvValueLowUnit;
    this.tvValueMild = tvValueMild;
    this.tvValueModerate = tvValueModerate;
    this.tvValueNorma = tvValueNorma;
    this.tvValueUnitHigh = tvValueUnitHigh;
    this.tvValueUnitMild = tvValueUnitMild;
    this.tvValueUnitModerate = tvValueUnitModerate;
    this.tvValueUnitNorma = tvValueUnitNorma;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the exact view passed to bind, so after the one-argument inflate it has no parent
    // until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static LayoutIncludeFeverTempHighBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout_width
    // and layout_height set on the root take effect only once the caller attaches it with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeFeverTempHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams from parent
    // while leaving attachment to the explicit addView below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_include_fever_temp_high, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeFeverTempHighBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The labeled block replaces a chain of nested ifs: the return inside it is reached only if no
    // lookup breaks out.
    missingId: {
      id = R.id.ll_unit_c;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no such id exists there.
      LinearLayoutCompat llUnitC = ViewBindings.findChildViewById(rootView, id);
      if (llUnitC == null) {
        break missingId;
      }

      id = R.id.ll_unit_f;
      LinearLayoutCompat llUnitF = ViewBindings.findChildViewById(rootView, id);
      if (llUnitF == null) {
        break missingId;
      }

      id = R.id.ll_value_high;
      // The lookup's generic return type is inferred from this variable, so a view of another
      // class under this id would fail with a ClassCastException here rather than return null.
      ConstraintLayout llValueHigh = ViewBindings.findChildViewById(rootView, id);
      if (llValueHigh == null) {
        break missingId;
      }

      id = R.id.ll_value_low;
      LinearLayoutCompat llValueLow = ViewBindings.findChildViewById(rootView, id);
      if (llValueLow == null) {
        break missingId;
      }

      id = R.id.ll_value_mild;
      LinearLayoutCompat llValueMild = ViewBindings.findChildViewById(rootView, id);
      if (llValueMild == null) {
        break missingId;
      }

      id = R.id.ll_value_moderate;
      LinearLayoutCompat llValueModerate = ViewBindings.findChildViewById(rootView, id);
      if (llValueModerate == null) {
        break missingId;
      }

      id = R.id.ll_value_normal;
      LinearLayoutCompat llValueNormal = ViewBindings.findChildViewById(rootView, id);
      if (llValueNormal == null) {
        break missingId;
      }

      id = R.id.tv_value_high;
      TextView tvValueHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHigh == null) {
        break missingId;
      }

      id = R.id.tv_value_low;
      TextView tvValueLow = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLow == null) {
        break missingId;
      }

      id = R.id.tv_value_low_unit;
      TextView tvValueLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLowUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_mild;
      TextView tvValueMild = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMild == null) {
        break missingId;
      }

      id = R.id.tv_value_moderate;
      TextView tvValueModerate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueModerate == null) {
        break missingId;
      }

      id = R.id.tv_value_norma;
      TextView tvValueNorma = ViewBindings.findChildViewById(rootView, id);
      if (tvValueNorma == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_high;
      TextView tvValueUnitHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitHigh == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_mild;
      TextView tvValueUnitMild = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitMild == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_moderate;
      TextView tvValueUnitModerate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitModerate == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_norma;
      TextView tvValueUnitNorma = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitNorma == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = ViewBindings.findChildViewById(rootView, id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view_03;
      View view03 = ViewBindings.findChildViewById(rootView, id);
      if (view03 == null) {
        break missingId;
      }

      id = R.id.view_04;
      View view04 = ViewBindings.findChildViewById(rootView, id);
      if (view04 == null) {
        break missingId;
      }

      id = R.id.view_05;
      View view05 = ViewBindings.findChildViewById(rootView, id);
      if (view05 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new LayoutIncludeFeverTempHighBinding((LinearLayoutCompat) rootView, llUnitC, llUnitF,
          llValueHigh, llValueLow, llValueMild, llValueModerate, llValueNormal, tvValueHigh,
          tvValueLow, tvValueLowUnit, tvValueMild, tvValueModerate, tvValueNorma, tvValueUnitHigh,
          tvValueUnitMild, tvValueUnitModerate, tvValueUnitNorma, view01, view02, view03, view04,
          view05);
    }
    // Reached only through a break, with id holding the first missing child in lookup order. For
    // example, if ll_value_low and tv_value_high are both absent, the first three lookups succeed,
    // the fourth breaks, and the message names ll_value_low in the resource-name form
    // package:id/ll_value_low.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a malformed layout must catch NullPointerException, not a
    // resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
