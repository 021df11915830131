/*
 * Binds the month-select dialog layout to a CalendarView and a close ImageView held with the
 * ConstraintLayout root. inflate creates R.layout.dialog_month_select and hands the root to bind.
 * bind returns a binding only when both ids resolve, and otherwise throws naming the missing one.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.CalendarView;
import com.dravafen.baby.layout.R;

public final class DialogMonthSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final ImageView ivClose;

  private DialogMonthSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView cvDate, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cvDate = cvDate;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so bind receives the
    // dialog root itself.
    View root = inflater.inflate(R.layout.dialog_month_select, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // cv_date is checked first, so if both views are missing, the error names cv_date.
    missingId: {
      id = R.id.cv_date;
      CalendarView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to ConstraintLayout, which fails for a root of
      // any other type.
      return new DialogMonthSelectBinding((ConstraintLayout) rootView, cvDate, ivClose);
    }
    // The missing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
