/*
 * Binds dravafen_setting_help_fragment_layout, exposing two LinearLayouts, two RecyclerViews and
 * two TextViews under a LinearLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the six ids in declaration order and casts the root only after all
 * of them are found. So a missing id is reported before a wrong root type.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Typed handles to the views of dravafen_setting_help_fragment_layout, with a LinearLayout root. All
 * six lookups must succeed or bind throws, so every field is non-null on any instance.
 */
public final class DravafenSettingHelpFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTermsPrivacy;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView rvBoundDevice;

  @NonNull
  public final RecyclerView rvUnboundDevice;

  @NonNull
  public final TextView tvBoundDevice;

  @NonNull
  public final TextView tvUnboundDevice;

  private DravafenSettingHelpFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTermsPrivacy, @NonNull LinearLayout llUpdate,
      @NonNull RecyclerView rvBoundDevice, @NonNull RecyclerView rvUnboundDevice,
      @NonNull TextView tvBoundDevice, @NonNull TextView tvUnboundDevice) {
    this.rootView = rootView;
    this.llTermsPrivacy = llTermsPrivacy;
    this.llUpdate = llUpdate;
    this.rvBoundDevice = rvBoundDevice;
    this.rvUnboundDevice = rvUnboundDevice;
    this.tvBoundDevice = tvBoundDevice;
    this.tvUnboundDevice = tvUnboundDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravafenSettingHelpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravafenSettingHelpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. parent, when given, only supplies layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.dravafen_setting_help_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravafenSettingHelpFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_terms_privacy;
      LinearLayout llTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rv_bound_device;
      // The RecyclerView type is enforced by the generic lookup: a view of another class under
      // rv_bound_device throws ClassCastException here.
      RecyclerView rvBoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvBoundDevice == null) {
        break missingId;
      }

      id = R.id.rv_unbound_device;
      RecyclerView rvUnboundDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvUnboundDevice == null) {
        break missingId;
      }

      id = R.id.tv_bound_device;
      TextView tvBoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBoundDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbound_device;
      TextView tvUnboundDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundDevice == null) {
        break missingId;
      }

      // The root is cast only here. A root with all six ids present but not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new DravafenSettingHelpFragmentLayoutBinding((LinearLayout) rootView, llTermsPrivacy,
          llUpdate, rvBoundDevice, rvUnboundDevice, tvBoundDevice, tvUnboundDevice);
    }
    // id still holds the failed lookup. If rv_unbound_device is absent, the message ends with
    // id/rv_unbound_device, and tv_bound_device and tv_unbound_device are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
