/*
 * Holds typed references to a setting row: a content loading progress bar, an arrow image and a
 * value text, all under a ConstraintLayout root. Callers either inflate the layout, optionally
 * attaching it to a parent, or hand an already inflated view to bind. Both paths end in bind,
 * which checks the children in the fixed order cpb, iv_arrow, tv_value and fails on the first one
 * absent.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewSettingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cpb;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvValue;

  private ViewSettingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar cpb, @NonNull ImageView ivArrow,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cpb = cpb;
    this.ivArrow = ivArrow;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, while the parent still
    // supplies layout params. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_setting_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cpb;
      ContentLoadingProgressBar cpb = ViewBindings.findChildViewById(rootView, id);
      if (cpb == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The root cast fails if the view passed in
      // has another type.
      return new ViewSettingLoadingBinding((ConstraintLayout) rootView, cpb, ivArrow, tvValue);
    }
    // If both iv_arrow and tv_value are absent, only iv_arrow is named, because the block exits at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
