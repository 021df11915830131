/*
 * Binds the height-select dialog layout to typed fields. The views are two image views, two text
 * views and three WheelViews. inflate creates R.layout.dialog_height_select and hands the root to
 * bind, which resolves each id in a fixed order and builds the binding only when none is missing.
 * The three wheels are exposed as separate fields (wvInt, wvFloat, wvUnit); this class sets no
 * values on them, so filling and reading the wheels is up to the caller.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;

public final class DialogHeightSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like the other wheel fields, this is a WheelView found by its own id; all three share one
   * type, so only the id tells them apart.
   */
  @NonNull
  public final WheelView wvFloat;

  @NonNull
  public final WheelView wvInt;

  @NonNull
  public final WheelView wvUnit;

  private DialogHeightSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull TextView tvDone, @NonNull TextView tvTitle,
      @NonNull WheelView wvFloat, @NonNull WheelView wvInt, @NonNull WheelView wvUnit) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.wvFloat = wvFloat;
    this.wvInt = wvInt;
    this.wvUnit = wvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is not attached here; that way the returned view is
    // always the dialog root that bind expects.
    View root = inflater.inflate(R.layout.dialog_height_select, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_float;
      WheelView wvFloat = ViewBindings.findChildViewById(rootView, id);
      if (wvFloat == null) {
        break missingId;
      }

      id = R.id.wv_int;
      WheelView wvInt = ViewBindings.findChildViewById(rootView, id);
      if (wvInt == null) {
        break missingId;
      }

      id = R.id.wv_unit;
      WheelView wvUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvUnit == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to ConstraintLayout, which
      // fails if the layout's root is of another type.
      return new DialogHeightSelectBinding((ConstraintLayout) rootView, ivNext, ivPre, tvDone,
          tvTitle, wvFloat, wvInt, wvUnit);
    }
    // The exception names only the first missing id. For example, if both wv_int and wv_unit are
    // absent, the message reports wv_int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
