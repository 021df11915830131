/*
 * Binds the view_empty_video_list layout and gives typed access to its ConstraintLayout root and
 * the TextView tv_empty_remind. inflate creates the layout and delegates to bind. bind performs
 * the one required lookup and either returns the binding or throws.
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

public final class ViewEmptyVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyVideoListBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewEmptyVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_remind;
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      // A missing text view leaves the labeled block, and the code below builds the exception
      // message from the resource name of id.
      if (tvEmptyRemind == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new ViewEmptyVideoListBinding((ConstraintLayout) rootView, tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
