/*
 * Inflates or wraps the skin-temperature guide layout, whose root must be a LinearLayout, and
 * hands that root back; no child views are bound. Both inflate overloads end in bind, which checks
 * the view and casts it.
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

/**
 * Binding for layout_guide_temprature_skin, the content of one guide popup; the popup only adds its root.
 */
public final class LayoutGuideTempratureSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGuideTempratureSkinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideTempratureSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideTempratureSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand below, so the result is the inflated
    // view itself and never the parent.
    View root = inflater.inflate(R.layout.layout_guide_temprature_skin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideTempratureSkinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with a ClassCastException.
    return new LayoutGuideTempratureSkinBinding((LinearLayout) rootView);
  }
}
