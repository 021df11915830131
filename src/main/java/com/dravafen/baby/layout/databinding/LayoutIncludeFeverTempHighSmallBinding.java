/*
 * Holds typed references to the children of the layout_include_fever_temp_high_small layout. It
 * matches LayoutIncludeFeverTempHighBinding field for field and id for id, differing only in the
 * layout resource it inflates. Both inflate overloads inflate that resource and pass its root to
 * bind, which finds all twenty-two required children under the root and passes them to the private
 * constructor, or throws naming the first missing one. Because both classes look up the same ids,
 * the two layout files must keep the same ids and view types, or bind fails for the one that
 * drifts.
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
 * As a ViewBinding, the root is available through getRoot to code that does not know this concrete
 * class.
 */
public final class LayoutIncludeFeverTempHighSmallBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; its LinearLayoutCompat type comes from
   * the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llUnitC;

  @NonNull
  public final LinearLayoutCompat llUnitF;

  /**
   * This value row is a ConstraintLayout while the low, mild, moderate and normal rows are
   * LinearLayoutCompat, so the small layout must keep that same class under this id.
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
   * Called only from bind once every lookup has succeeded, so none of the NonNull fields can be
   * null.
   */
  private LayoutIncludeFeverTempHighSmallBinding(@NonNull LinearLayoutCompat rootView,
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
    // Returns the same view bind received; it is attached to a parent only if inflate was called
    // with attachToParent true.
    return rootView;
  }

  @NonNull
  public static LayoutIncludeFeverTempHighSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from inflation, and its layout size
    // attributes apply only after the caller attaches it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeFeverTempHighSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the parent only supplies LayoutParams, while
    // attaching happens below and bind gets the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.layout_include_fever_temp_high_small, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException here and no binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeFeverTempHighSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Every lookup failure breaks out of this block, skipping the return and landing on the throw
    // below.
    missingId: {
      id = R.id.ll_unit_c;
      // findChildViewById looks only below rootView, never at rootView itself, and yields null for
      // an absent id.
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
      // The target type is taken from this variable, so a view of another class under
      // ll_value_high throws ClassCastException instead of returning null.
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

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // twenty-two lookups succeeded.
      return new LayoutIncludeFeverTempHighSmallBinding((LinearLayoutCompat) rootView, llUnitC,
          llUnitF, llValueHigh, llValueLow, llValueMild, llValueModerate, llValueNormal, tvValueHigh,
          tvValueLow, tvValueLowUnit, tvValueMild, tvValueModerate, tvValueNorma, tvValueUnitHigh,
          tvValueUnitMild, tvValueUnitModerate, tvValueUnitNorma, view01, view02, view03, view04,
          view05);
    }
    // id still holds the id of the lookup that broke out, which is the earliest missing child in
    // the order above. For example, if only view_05 is missing, all twenty-one earlier lookups
    // succeed, and the message ends with the name of view_05 in package:id/view_05 form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so error handling around inflate or bind
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
