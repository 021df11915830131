/*
 * Binds the view_empty_with_date_with_retry layout and exposes its ConstraintLayout root and the
 * TextView tv_empty_remind. inflate builds the layout and hands the root to bind. bind checks for
 * the text view and otherwise throws, naming the missing ID. Only that one child is bound.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewEmptyWithDateWithRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyWithDateWithRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyRemind) {
    this.rootView = rootView;
    this.tvEmptyRemind = tvEmptyRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyWithDateWithRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyWithDateWithRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_with_date_with_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyWithDateWithRetryBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and lands at the exception below, with id still set to
    // tv_empty_remind.
    missingId: {
      id = R.id.tv_empty_remind;
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws a ClassCastException.
      return new ViewEmptyWithDateWithRetryBinding((ConstraintLayout) rootView, tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
