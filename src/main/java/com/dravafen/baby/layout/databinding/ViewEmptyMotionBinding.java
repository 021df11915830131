/*
 * Binds the view_empty_motion layout: a RelativeLayout root holding an ImageView and a TextView.
 * The inflate overloads inflate the layout and defer to bind. bind finds both children by ID and
 * throws if either is missing. bind also accepts a root inflated elsewhere, as long as that root
 * is a RelativeLayout.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewEmptyMotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoActivity;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyMotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoActivity,
      @NonNull TextView tvEmptyRemind) {
    this.rootView = rootView;
    this.ivNoActivity = ivNoActivity;
    this.tvEmptyRemind = tvEmptyRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it before the
    // addView below.
    View root = inflater.inflate(R.layout.view_empty_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMotionBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception after the labeled block names whichever
    // child was absent. For example, it names tv_empty_remind when only the image view was found.
    int id;
    missingId: {
      id = R.id.iv_no_activity;
      ImageView ivNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivNoActivity == null) {
        break missingId;
      }

      id = R.id.tv_empty_remind;
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      return new ViewEmptyMotionBinding((RelativeLayout) rootView, ivNoActivity, tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
