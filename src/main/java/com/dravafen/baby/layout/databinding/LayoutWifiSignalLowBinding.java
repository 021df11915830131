/*
 * Wraps the low-wifi-signal layout by its LinearLayout root alone; nothing inside it is looked up
 * by id, so inflate and bind only create and hold the root.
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

public final class LayoutWifiSignalLowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutWifiSignalLowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiSignalLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiSignalLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root rather than parent, and addView then
    // attaches it, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wifi_signal_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiSignalLowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
    return new LayoutWifiSignalLowBinding((LinearLayout) rootView);
  }
}
