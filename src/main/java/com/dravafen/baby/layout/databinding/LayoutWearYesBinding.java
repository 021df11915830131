/*
 * Holds the wear-yes layout's LinearLayout root and nothing else, since no child view is bound by
 * id; inflate builds the root and bind wraps it.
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

public final class LayoutWearYesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutWearYesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWearYesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached, without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWearYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wear_yes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWearYesBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView; otherwise bind only casts, which fails
    // for any root other than LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWearYesBinding((LinearLayout) rootView);
  }
}
