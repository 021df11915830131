/*
 * Binds the gender-select dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_gender_select and passes its root to bind. bind looks up two image views, two
 * text views and the WheelView by id, then stores them together with the root. A binding is
 * returned only when every lookup succeeds, so callers can read each public field without a null
 * check.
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

public final class DialogGenderSelectBinding implements ViewBinding {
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

  @NonNull
  public final WheelView wvGender;

  private DialogGenderSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull TextView tvDone, @NonNull TextView tvTitle,
      @NonNull WheelView wvGender) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.wvGender = wvGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout params from it, while attachToRoot stays false
    // so the inflater returns the layout's own root. Attaching is done by hand below, so bind
    // never receives the parent instead.
    View root = inflater.inflate(R.layout.dialog_gender_select, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast when the binding is built; the five
   * other views are looked up by id from it.
   */
  @NonNull
  public static DialogGenderSelectBinding bind(@NonNull View rootView) {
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

      id = R.id.wv_gender;
      WheelView wvGender = ViewBindings.findChildViewById(rootView, id);
      if (wvGender == null) {
        break missingId;
      }

      // This cast is reached only after all five lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new DialogGenderSelectBinding((ConstraintLayout) rootView, ivNext, ivPre, tvDone,
          tvTitle, wvGender);
    }
    // id still holds the value set just before the failed lookup. For example, if iv_next is found
    // but iv_pre is not, the message names iv_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
