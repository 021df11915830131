/*
 * Binds the view_empty_message layout: a ConstraintLayout root and the TextView with ID
 * tv_empty_remind. Either inflate overload inflates the layout and calls bind. bind looks up the
 * text view and throws a NullPointerException naming the ID if it is missing.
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

public final class ViewEmptyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_remind;
      // findChildViewById searches only the root's descendants, so the root itself can never match
      // this ID.
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      return new ViewEmptyMessageBinding((ConstraintLayout) rootView, tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
