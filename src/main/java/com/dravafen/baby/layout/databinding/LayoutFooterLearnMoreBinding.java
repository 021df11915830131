/*
 * Wraps the layout_footer_learn_more view tree in a ViewBinding. Its root is a ConstraintLayout,
 * and no child id is bound. inflate builds the tree and hands it to bind, which only checks the
 * root and casts it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

/**
 * The "learn more" footer under a shortened alarm list; the root is the only bound view.
 */
public final class LayoutFooterLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutFooterLearnMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout params. When true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_footer_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterLearnMoreBinding bind(@NonNull View rootView) {
    // Guards despite the NonNull annotation. A null root fails here with a NullPointerException
    // whose message is "rootView", rather than at some later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // ClassCastException is thrown if the root is not a ConstraintLayout. No child is looked up,
    // so nothing else can fail here.
    return new LayoutFooterLearnMoreBinding((ConstraintLayout) rootView);
  }
}
