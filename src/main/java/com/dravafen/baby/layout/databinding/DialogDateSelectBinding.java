/*
 * Binds the dialog_date_select layout: a ConstraintLayout root holding a CalendarView, previous
 * and next ImageViews, and title and done TextViews. inflate builds the tree and passes the root
 * to bind. bind checks cv_date, iv_next, iv_pre, tv_done and tv_title in that order and returns
 * the holder once all five are found. A missing view stops the search at once, and the exception
 * carries its resource name.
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

import com.gynb.view.views.CalendarView;
import com.dravafen.baby.layout.R;

/**
 * Only bind creates instances, so each of the five view fields refers to a view inside the tree
 * that getRoot returns.
 */
public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CalendarView here is the com.gynb.view.views type, not the platform widget of the same simple
   * name.
   */
  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private DialogDateSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView cvDate,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull TextView tvDone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvDate = cvDate;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; if attachToParent is true, the root is added to parent
    // below, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a null result breaks out with id naming the view that
    // was missing; if iv_next is absent, iv_pre and later views are never searched.
    missingId: {
      id = R.id.cv_date;
      CalendarView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogDateSelectBinding((ConstraintLayout) rootView, cvDate, ivNext, ivPre, tvDone,
          tvTitle);
    }
    // Reached only by break; reports the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
