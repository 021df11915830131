/*
 * Binds the two children of the view_home_baby4_posture layout, an ImageView and a
 * MediumBoldTextView under a ConstraintLayout root. bind is reached from either inflate overload
 * or called directly on an existing tree.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.MediumBoldTextView;
import com.nordarel.baby.R;

public final class ViewHomeBaby4PostureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosture;

  @NonNull
  public final MediumBoldTextView tvPosStatus;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ViewHomeBaby4PostureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPosture, @NonNull MediumBoldTextView tvPosStatus) {
    this.rootView = rootView;
    this.ivPosture = ivPosture;
    this.tvPosStatus = tvPosStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBaby4PostureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBaby4PostureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and attaches by hand only when asked. A null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_home_baby4_posture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBaby4PostureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_posture;
      ImageView ivPosture = ViewBindings.findChildViewById(rootView, id);
      if (ivPosture == null) {
        break missingId;
      }

      id = R.id.tv_pos_status;
      // The view at tv_pos_status must be a MediumBoldTextView or a subclass, or this assignment
      // throws ClassCastException.
      MediumBoldTextView tvPosStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPosStatus == null) {
        break missingId;
      }

      return new ViewHomeBaby4PostureBinding((ConstraintLayout) rootView, ivPosture, tvPosStatus);
    }
    // If iv_posture is absent, tv_pos_status is never looked up and only iv_posture is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
