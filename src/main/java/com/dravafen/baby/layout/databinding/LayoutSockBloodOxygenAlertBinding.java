/*
 * Collects a ConstraintLayout root and nineteen child views of one layout into final fields: three
 * LinearLayoutCompat containers, eleven TextViews and five plain Views. inflate builds the view
 * tree from the layout resource and hands it to bind. bind resolves the nineteen ids one after
 * another, then either builds the binding through the private constructor or throws, naming the
 * first id it could not resolve. No state is shared between instances; each binding holds
 * references into exactly the tree it was bound to.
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

public final class LayoutSockBloodOxygenAlertBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llValueHigh;

  @NonNull
  public final LinearLayoutCompat llValueLow;

  @NonNull
  public final LinearLayoutCompat llValueNormal;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvValueCenter;

  @NonNull
  public final TextView tvValueLeft;

  @NonNull
  public final TextView tvValueLowUnit;

  @NonNull
  public final TextView tvValueRight;

  @NonNull
  public final TextView tvValueUnitHigh;

  /**
   * Filled in bind from the id tv_value_unit_norma; the field and that id must stay in step for
   * the lookup to succeed.
   */
  @NonNull
  public final TextView tvValueUnitNorma;

  /**
   * view01 through viewSplit02 are typed as plain View; bind assumes no subclass for them, so any
   * view class carrying these ids binds.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View viewSplit01;

  @NonNull
  public final View viewSplit02;

  /**
   * Private and reached only from bind after all nineteen null checks, so no argument arrives
   * null.
   */
  private LayoutSockBloodOxygenAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llValueHigh, @NonNull LinearLayoutCompat llValueLow,
      @NonNull LinearLayoutCompat llValueNormal, @NonNull TextView tvCenter, @NonNull TextView tvHigh,
      @NonNull TextView tvLeft, @NonNull TextView tvLow, @NonNull TextView tvRight,
      @NonNull TextView tvValueCenter, @NonNull TextView tvValueLeft,
      @NonNull TextView tvValueLowUnit, @NonNull TextView tvValueRight,
      @NonNull TextView tvValueUnitHigh, @NonNull TextView tvValueUnitNorma, @NonNull View view01,
      @NonNull View view02, @NonNull View view03, @NonNull View viewSplit01,
      @NonNull View viewSplit02) {
    this.rootView = rootView;
    this.llValueHigh = llValueHigh;
    this.llValueLow = llValueLow;
    this.llValueNormal = llValueNormal;
    this.tvCenter = tvCenter;
    this.tvHigh = tvHigh;
    this.tvLeft = tvLeft;
    this.tvLow = tvLow;
    this.tvRight = tvRight;
    this.tvValueCenter = tvValueCenter;
    this.tvValueLeft = tvValueLeft;
    this.tvValueLowUnit = tvValueLowUnit;
    this.tvValueRight = tvValueRight;
    this.tvValueUnitHigh = tvValueUnitHigh;
    this.tvValueUnitNorma = tvValueUnitNorma;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.viewSplit01 = viewSplit01;
    this.viewSplit02 = viewSplit02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSockBloodOxygenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSockBloodOxygenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when requested, goes through addView,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_sock_blood_oxygen_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSockBloodOxygenAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nineteen lookups run in a fixed order, and each sets id first. The first null breaks
    // out, so later ids are never checked and only that one is reported. For example, with tv_low
    // and view_split_02 both absent, the message names tv_low.
    missingId: {
      id = R.id.ll_value_high;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing carries the id. Its generic result is cast to the declared local type.
      LinearLayoutCompat llValueHigh = ViewBindings.findChildViewById(rootView, id);
      if (llValueHigh == null) {
        break missingId;
      }

      id = R.id.ll_value_low;
      LinearLayoutCompat llValueLow = ViewBindings.findChildViewById(rootView, id);
      if (llValueLow == null) {
        break missingId;
      }

      id = R.id.ll_value_normal;
      LinearLayoutCompat llValueNormal = ViewBindings.findChildViewById(rootView, id);
      if (llValueNormal == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_value_center;
      TextView tvValueCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCenter == null) {
        break missingId;
      }

      id = R.id.tv_value_left;
      TextView tvValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLeft == null) {
        break missingId;
      }

      id = R.id.tv_value_low_unit;
      TextView tvValueLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLowUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_right;
      TextView tvValueRight = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRight == null) {
        break missingId;
      }

      id = R.id.tv_value_unit_high;
      TextView tvValueUnitHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnitHigh == null) {
        break missingId;
      }

      // This id is matched exactly as written; the field it fills keeps the same stem.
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

      id = R.id.view_split_01;
      View viewSplit01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit01 == null) {
        break missingId;
      }

      id = R.id.view_split_02;
      View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit02 == null) {
        break missingId;
      }

      // Runs only when all nineteen views were found. The cast of rootView throws
      // ClassCastException unless the root really is a ConstraintLayout.
      return new LayoutSockBloodOxygenAlertBinding((ConstraintLayout) rootView, llValueHigh,
          llValueLow, llValueNormal, tvCenter, tvHigh, tvLeft, tvLow, tvRight, tvValueCenter,
          tvValueLeft, tvValueLowUnit, tvValueRight, tvValueUnitHigh, tvValueUnitNorma, view01,
          view02, view03, viewSplit01, viewSplit02);
    }
    // getResourceName maps the id back to its package:type/entry form, so a missing view_03
    // produces a message ending in id/view_03 instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
