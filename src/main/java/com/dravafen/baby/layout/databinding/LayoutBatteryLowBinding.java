/*
 * Wraps the low-battery layout: a LinearLayout root with one text view for the battery level.
 * inflate builds layout_battery_low and passes it to bind. bind finds tv_battery_quantity below
 * the root, so the label must be a descendant of the root and not the root itself.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutBatteryLowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBatteryQuantity;

  private LayoutBatteryLowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBatteryQuantity) {
    this.rootView = rootView;
    this.tvBatteryQuantity = tvBatteryQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated view its layout params. addView below is what attaches it, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_battery_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryLowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_battery_quantity;
      // A view with this id that is not a TextView causes a ClassCastException on assignment
      // rather than a null result.
      TextView tvBatteryQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryQuantity == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutBatteryLowBinding((LinearLayout) rootView, tvBatteryQuantity);
    }
    // With a single lookup, the message always names tv_battery_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
