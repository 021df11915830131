/*
 * Wraps the layout_activity_wiggling layout, whose LinearLayout root is the only view exposed.
 * There are no child ids to resolve, so bind only checks the root for null and casts it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

public final class LayoutActivityWigglingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutActivityWigglingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityWigglingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityWigglingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching by hand needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_activity_wiggling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityWigglingBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that stops a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new LayoutActivityWigglingBinding((LinearLayout) rootView);
  }
}
