/*
 * Turns the high-temperature layout into a binding: either inflate it fresh or hand an existing
 * root to bind, which locates the alarm progress view and the tips text and stores both beside the
 * root. Both ids are required; the first absent one, with apv_view checked before tv_tips, ends
 * bind with a NullPointerException naming it.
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
import com.dravafen.baby.widget.AlarmProgressView;

public final class LayoutTemperatureHighBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmProgressView apvView;

  @NonNull
  public final TextView tvTips;

  private LayoutTemperatureHighBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmProgressView apvView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.apvView = apvView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureHighBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, so the returned root is detached and its XML
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperatureHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true the inflater would return parent rather than the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_temperature_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureHighBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.apv_view;
      AlarmProgressView apvView = ViewBindings.findChildViewById(rootView, id);
      if (apvView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutTemperatureHighBinding((LinearLayout) rootView, apvView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
