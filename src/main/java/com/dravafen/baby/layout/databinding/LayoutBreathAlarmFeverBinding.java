/*
 * Wraps the layout_breath_alarm_fever layout, whose LinearLayout root is the only view it exposes.
 * inflate builds the layout and passes it to bind, which only checks the root for null and casts
 * it.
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

public final class LayoutBreathAlarmFeverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBreathAlarmFeverBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreathAlarmFeverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreathAlarmFeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached. The addView below then attaches it, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_breath_alarm_fever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBreathAlarmFeverBinding bind(@NonNull View rootView) {
    // Explicit null check on the root, needed because no child lookup would otherwise touch
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new LayoutBreathAlarmFeverBinding((LinearLayout) rootView);
  }
}
