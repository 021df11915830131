/*
 * Binds the dialog_child_sort_guide_in_home layout, holding an arrow image and a sort image next
 * to its ConstraintLayout root. Both inflate overloads end in bind, which looks up the two images
 * by id. bind constructs the binding only when both are found and otherwise throws with the name
 * of the first missing image.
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

import com.dravafen.baby.layout.R;

public final class DialogChildSortGuideInHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSort;

  private DialogChildSortGuideInHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSort) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSort = ivSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildSortGuideInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildSortGuideInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params. It is attached only on request, and then it must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_child_sort_guide_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildSortGuideInHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The failure exit is shared by both lookups. If only iv_sort is absent, id has moved on to
    // iv_sort, so that name is reported.
    missingId: {
      id = R.id.iv_arrow;
      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // throws ClassCastException.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout.
      return new DialogChildSortGuideInHomeBinding((ConstraintLayout) rootView, ivArrow, ivSort);
    }
    // Resolves the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
