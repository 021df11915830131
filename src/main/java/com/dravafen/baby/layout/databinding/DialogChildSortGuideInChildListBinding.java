/*
 * Binds the dialog_child_sort_guide_in_child_list layout, which has an arrow image and a sort
 * image under a ConstraintLayout root. inflate creates the tree and passes it to bind, which finds
 * both images by id. bind returns a binding only when both exist and otherwise throws, naming the
 * first absent one.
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

public final class DialogChildSortGuideInChildListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSort;

  private DialogChildSortGuideInChildListBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogChildSortGuideInChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildSortGuideInChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because it is attached afterwards with
    // addView.
    View root = inflater.inflate(R.layout.dialog_child_sort_guide_in_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildSortGuideInChildListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // iv_arrow is looked up first, so if both images are absent, id still holds iv_arrow and that
    // is the name reported.
    missingId: {
      id = R.id.iv_arrow;
      // A view of another class under this id throws ClassCastException, not the missing-view
      // message.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogChildSortGuideInChildListBinding((ConstraintLayout) rootView, ivArrow, ivSort);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
