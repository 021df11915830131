/*
 * Holds typed references to the children of the layout_include_infrared_temp_indicator layout.
 * Both inflate overloads inflate that resource and pass its root to bind. bind finds each of the
 * twelve required children under the root and hands them to the private constructor, or throws
 * naming the first missing one. An instance therefore exists only with every field non-null and
 * bound to one fixed view tree.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Exposes the root through the ViewBinding interface's getRoot for callers that hold only the
 * interface type.
 */
public final class LayoutIncludeInfraredTempIndicatorBinding implements ViewBinding {
  /**
   * Read only through getRoot; typed LinearLayoutCompat because bind casts the root to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llUnitC;

  @NonNull
  public final LinearLayoutCompat llUnitF;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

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
   * Reached only from bind after all twelve lookups returned non-null views.
   */
  private LayoutIncludeInfraredTempIndicatorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llUnitC, @NonNull LinearLayoutCompat llUnitF,
      @NonNull TextView tv01, @NonNull TextView tv02, @NonNull TextView tv03, @NonNull TextView tv04,
      @NonNull TextView tv05, @NonNull View view01, @NonNull View view02, @NonNull View view03,
      @NonNull View view04, @NonNull View view05) {
    this.rootView = rootView;
    this.llUnitC = llUnitC;
    this.llUnitF = llUnitF;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeInfraredTempIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeInfraredTempIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; attaching is left to the addView
    // below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_include_infrared_temp_indicator, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeInfraredTempIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ll_unit_c;
      // Searches only below rootView; a null result sends control to the throw with id still set
      // to ll_unit_c.
      LinearLayoutCompat llUnitC = ViewBindings.findChildViewById(rootView, id);
      if (llUnitC == null) {
        break missingId;
      }

      id = R.id.ll_unit_f;
      LinearLayoutCompat llUnitF = ViewBindings.findChildViewById(rootView, id);
      if (llUnitF == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv_04;
      TextView tv04 = ViewBindings.findChildViewById(rootView, id);
      if (tv04 == null) {
        break missingId;
      }

      id = R.id.tv_05;
      TextView tv05 = ViewBindings.findChildViewById(rootView, id);
      if (tv05 == null) {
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

      // A root that is not a LinearLayoutCompat throws ClassCastException here even after every
      // child was found.
      return new LayoutIncludeInfraredTempIndicatorBinding((LinearLayoutCompat) rootView, llUnitC,
          llUnitF, tv01, tv02, tv03, tv04, tv05, view01, view02, view03, view04, view05);
    }
    // id is the first missing child in lookup order. For example, if tv_03 and view_02 are both
    // absent, the tv_03 lookup breaks first, and the message names tv_03 in package:id/tv_03 form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers wanting to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
