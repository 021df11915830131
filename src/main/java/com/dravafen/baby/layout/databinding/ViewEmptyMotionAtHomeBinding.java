/*
 * Binds the view_empty_motion_at_home layout, whose root is a RoundLinearLayoutByPath containing
 * an ImageView and a TextView. inflate creates the layout and passes the root to bind. bind
 * resolves both children in order and throws on the first one it cannot find. The returned binding
 * exposes the root through getRoot with its concrete type.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayoutByPath;

public final class ViewEmptyMotionAtHomeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayoutByPath rootView;

  @NonNull
  public final ImageView ivNoActivity;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyMotionAtHomeBinding(@NonNull RoundLinearLayoutByPath rootView,
      @NonNull ImageView ivNoActivity, @NonNull TextView tvEmptyRemind) {
    this.rootView = rootView;
    this.ivNoActivity = ivNoActivity;
    this.tvEmptyRemind = tvEmptyRemind;
  }

  @Override
  @NonNull
  public RoundLinearLayoutByPath getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMotionAtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMotionAtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added to the
    // parent in a separate step.
    View root = inflater.inflate(R.layout.view_empty_motion_at_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMotionAtHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If the image view is missing, the message names iv_no_activity
    // and the text view is never looked up.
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

      // Reached only when both lookups succeeded.
      return new ViewEmptyMotionAtHomeBinding((RoundLinearLayoutByPath) rootView, ivNoActivity,
          tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
