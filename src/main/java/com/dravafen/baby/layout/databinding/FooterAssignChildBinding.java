/*
 * Wraps the footer_assign_child layout, whose root is a RoundLinearLayout with no child views to
 * look up. Both inflate overloads go through bind, which only checks the root for null and casts
 * it, so getRoot and the container field refer to the same object.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class FooterAssignChildBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout container;

  private FooterAssignChildBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAssignChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAssignChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it afterwards, and only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_assign_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAssignChildBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, so this explicit check throws
    // a NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, and a root of any other type fails here with
    // ClassCastException.
    RoundLinearLayout container = (RoundLinearLayout) rootView;

    return new FooterAssignChildBinding((RoundLinearLayout) rootView, container);
  }
}
