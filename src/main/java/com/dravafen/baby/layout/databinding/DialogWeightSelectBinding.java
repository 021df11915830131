/*
 * Binds the weight selection dialog layout, with a ConstraintLayout root, to two image views, two
 * text views and three WheelView instances. Both inflate overloads feed the inflated root to bind.
 * bind finds each required id beneath the root, stops at the first one absent, and otherwise
 * passes all seven to the private constructor. The resulting object only hands out references; it
 * holds no other state.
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

public final class DialogWeightSelectBinding implements ViewBinding {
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
   * wvFloat, wvInt and wvUnit all have the same type and differ only by id. Swapping ids in the
   * layout silently swaps which field holds which wheel.
   */
  @NonNull
  public final WheelView wvFloat;

  @NonNull
  public final WheelView wvInt;

  @NonNull
  public final WheelView wvUnit;

  /**
   * Reached only from bind, so none of the seven children can be null here.
   */
  private DialogWeightSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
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
  public static DialogWeightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only the layout params the inflater gives it by default and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the root's layout params match that parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.dialog_weight_select, parent, false);
    // parent.addView is called only when attachToParent is true, and that requires parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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
      // The generic result is cast to WheelView on assignment. A view with this id of another type
      // fails with a ClassCastException rather than the missing-view message.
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

      // The cast requires the root view itself to be a ConstraintLayout. A different root type
      // fails here after every child was found.
      return new DialogWeightSelectBinding((ConstraintLayout) rootView, ivNext, ivPre, tvDone,
          tvTitle, wvFloat, wvInt, wvUnit);
    }
    // Resolves the id of the first failed lookup, for example wv_float when both it and wv_unit
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
