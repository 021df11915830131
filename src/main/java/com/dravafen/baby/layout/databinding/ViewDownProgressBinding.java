/*
 * Wraps an inflated view_down_progress layout and keeps typed references to its root and children.
 * The static inflate methods inflate the layout and hand the root to bind. bind can also be called
 * on a root inflated elsewhere. bind throws when a required child is absent, so every constructed
 * binding has all its fields set.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewDownProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View downProgress;

  @NonNull
  public final LinearLayout llDownProgress;

  @NonNull
  public final TextView tvProgress;

  private ViewDownProgressBinding(@NonNull LinearLayout rootView, @NonNull View downProgress,
      @NonNull LinearLayout llDownProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.downProgress = downProgress;
    this.llDownProgress = llDownProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching happens
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_down_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownProgressBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break out of the block below reports the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.down_progress;
      View downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      // The root layout itself is this view, so it is taken by a cast rather than searched for
      // among the children.
      LinearLayout llDownProgress = (LinearLayout) rootView;

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewDownProgressBinding((LinearLayout) rootView, downProgress, llDownProgress,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
