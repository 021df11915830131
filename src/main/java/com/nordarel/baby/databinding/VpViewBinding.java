/*
 * Binds a RelativeLayout holding two image views and a title text view. Its ids are written in
 * camel case (imgView, imgvBack, tvTitle), so the field names match the ids exactly. inflate and
 * bind follow the shared path: inflate yields the root, and bind checks the three children in
 * order, then builds the holder or throws naming the first id not found.
 */
package com.nordarel.baby.databinding;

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

import com.nordarel.baby.R;

public final class VpViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final TextView tvTitle;

  private VpViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgView,
      @NonNull ImageView imgvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.imgvBack = imgvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The manual addView below makes a true attachToParent
    // require a non-null parent.
    View root = inflater.inflate(R.layout.vp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgvBack;
      ImageView imgvBack = ViewBindings.findChildViewById(rootView, id);
      if (imgvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other type throws ClassCastException after
      // the lookups succeed.
      return new VpViewBinding((RelativeLayout) rootView, imgView, imgvBack, tvTitle);
    }
    // The message carries the full resource name, such as package:id/imgvBack when that lookup is
    // the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
