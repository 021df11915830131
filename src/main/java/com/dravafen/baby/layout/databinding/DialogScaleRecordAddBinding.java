/*
 * Gives typed field access to the views of the dialog_scale_record_add layout. inflate builds the
 * tree and hands its root to bind, and bind can also be called on an existing tree. bind resolves
 * twenty views by id in a fixed order, stops at the first one that is absent, and builds the
 * object through its private constructor only when all are present. Besides a CalendarView and
 * three ScaleRulerView widgets, the layout supplies a Barrier, a LinearLayoutCompat, and six plain
 * View fields paired as left and right for hc, height and weight.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.CalendarView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.ScaleRulerView;

public final class DialogScaleRecordAddBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so it has an id and is looked up
   * like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final ImageView ivHc;

  @NonNull
  public final ImageView ivHeight;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final ScaleRulerView srvHc;

  @NonNull
  public final ScaleRulerView srvHeight;

  @NonNull
  public final ScaleRulerView srvWeight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHc;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWidget;

  /**
   * These six fields are typed only as View, so callers get no subtype methods, and bind accepts
   * any view class for these ids.
   */
  @NonNull
  public final View viewHcLeft;

  @NonNull
  public final View viewHcRight;

  @NonNull
  public final View viewHeightLeft;

  @NonNull
  public final View viewHeightRight;

  @NonNull
  public final View viewWeightLeft;

  @NonNull
  public final View viewWeightRight;

  /**
   * Private, and bind is its only caller, so every argument has been checked for null before being
   * stored.
   */
  private DialogScaleRecordAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CalendarView cvDate, @NonNull ImageView ivHc,
      @NonNull ImageView ivHeight, @NonNull ImageView ivWeight,
      @NonNull LinearLayoutCompat llLeft, @NonNull ScaleRulerView srvHc,
      @NonNull ScaleRulerView srvHeight, @NonNull ScaleRulerView srvWeight,
      @NonNull TextView tvCancel, @NonNull TextView tvHc, @NonNull TextView tvHeight,
      @NonNull TextView tvSave, @NonNull TextView tvWidget, @NonNull View viewHcLeft,
      @NonNull View viewHcRight, @NonNull View viewHeightLeft, @NonNull View viewHeightRight,
      @NonNull View viewWeightLeft, @NonNull View viewWeightRight) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cvDate = cvDate;
    this.ivHc = ivHc;
    this.ivHeight = ivHeight;
    this.ivWeight = ivWeight;
    this.llLeft = llLeft;
    this.srvHc = srvHc;
    this.srvHeight = srvHeight;
    this.srvWeight = srvWeight;
    this.tvCancel = tvCancel;
    this.tvHc = tvHc;
    this.tvHeight = tvHeight;
    this.tvSave = tvSave;
    this.tvWidget = tvWidget;
    this.viewHcLeft = viewHcLeft;
    this.viewHcRight = viewHcRight;
    this.viewHeightLeft = viewHeightLeft;
    this.viewHeightRight = viewHeightRight;
    this.viewWeightLeft = viewWeightLeft;
    this.viewWeightRight = viewWeightRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static DialogScaleRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The false flag keeps the inflater from
    // attaching, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_scale_record_add, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleRecordAddBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still naming the missing view. Control
    // reaches the code after the block only through such a break, because the block ends in a
    // return.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cv_date;
      CalendarView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.iv_hc;
      ImageView ivHc = ViewBindings.findChildViewById(rootView, id);
      if (ivHc == null) {
        break missingId;
      }

      id = R.id.iv_height;
      ImageView ivHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeight == null) {
        break missingId;
      }

      id = R.id.iv_weight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.srv_hc;
      ScaleRulerView srvHc = ViewBindings.findChildViewById(rootView, id);
      if (srvHc == null) {
        break missingId;
      }

      id = R.id.srv_height;
      ScaleRulerView srvHeight = ViewBindings.findChildViewById(rootView, id);
      if (srvHeight == null) {
        break missingId;
      }

      id = R.id.srv_weight;
      ScaleRulerView srvWeight = ViewBindings.findChildViewById(rootView, id);
      if (srvWeight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hc;
      TextView tvHc = ViewBindings.findChildViewById(rootView, id);
      if (tvHc == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      id = R.id.view_hc_left;
      View viewHcLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewHcLeft == null) {
        break missingId;
      }

      id = R.id.view_hc_right;
      View viewHcRight = ViewBindings.findChildViewById(rootView, id);
      if (viewHcRight == null) {
        break missingId;
      }

      id = R.id.view_height_left;
      View viewHeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightLeft == null) {
        break missingId;
      }

      id = R.id.view_height_right;
      View viewHeightRight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightRight == null) {
        break missingId;
      }

      id = R.id.view_weight_left;
      View viewWeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightLeft == null) {
        break missingId;
      }

      id = R.id.view_weight_right;
      View viewWeightRight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightRight == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new DialogScaleRecordAddBinding((ConstraintLayout) rootView, barrier, cvDate, ivHc,
          ivHeight, ivWeight, llLeft, srvHc, srvHeight, srvWeight, tvCancel, tvHc, tvHeight, tvSave,
          tvWidget, viewHcLeft, viewHcRight, viewHeightLeft, viewHeightRight, viewWeightLeft,
          viewWeightRight);
    }
    // For example, if view_weight_right is the only missing id, all nineteen earlier lookups pass,
    // the break leaves id at R.id.view_weight_right, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
