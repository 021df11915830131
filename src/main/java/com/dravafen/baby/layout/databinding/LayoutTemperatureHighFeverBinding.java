/*
 * Binds the high-fever layout, whose only required child is the tips text. With a single lookup
 * there is no labelled block: bind checks tv_tips directly and either throws or returns the
 * binding.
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

public final class LayoutTemperatureHighFeverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private LayoutTemperatureHighFeverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureHighFeverBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperatureHighFeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root rather than parent; addView then
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_temperature_high_fever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureHighFeverBinding bind(@NonNull View rootView) {
    int id = R.id.tv_tips;
    TextView tvTips = ViewBindings.findChildViewById(rootView, id);
    if (tvTips == null) {
      // getResourceName turns the int id into its package:type/name form so the message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutTemperatureHighFeverBinding((LinearLayout) rootView, tvTips);
  }
}
