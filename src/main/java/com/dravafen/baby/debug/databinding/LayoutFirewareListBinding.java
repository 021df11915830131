/*
 * Wraps the root of the firmware list layout, which has no child views with ids, so bind only
 * checks the root for null and casts it to FrameLayout. inflate creates the tree and then calls
 * bind.
 */
package com.dravafen.baby.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.debug.R;

/**
 * A view binding class for the layout layout/layout_fireware_list.xml.
 */
public final class LayoutFirewareListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFirewareListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirewareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirewareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fireware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirewareListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new LayoutFirewareListBinding((FrameLayout) rootView);
  }
}
