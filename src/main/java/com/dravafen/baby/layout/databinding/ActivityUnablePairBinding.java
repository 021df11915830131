/*
 * Binds the activity_unable_pair layout, rooted in a LinearLayout, to two images, a nested title
 * binding and two text views. inflate expands the layout detached, optionally adds it to a parent,
 * then calls bind. bind resolves the ids in field order and throws a NullPointerException naming
 * the first missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityUnablePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQcr;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Nested binding built in bind from the view with id title, unlike the other fields, which hold
   * the views themselves.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvReactive;

  private ActivityUnablePairBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQcr,
      @NonNull ImageView ivDevice, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvErrorCode, @NonNull TextView tvReactive) {
    this.rootView = rootView;
    this.imgQcr = imgQcr;
    this.ivDevice = ivDevice;
    this.title = title;
    this.tvErrorCode = tvErrorCode;
    this.tvReactive = tvReactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnablePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnablePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unable_pair, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes null with
    // false, so it only ever returns the detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnablePairBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgQcr;
      ImageView imgQcr = ViewBindings.findChildViewById(rootView, id);
      if (imgQcr == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only the nested binding is kept;
      // LayoutCommonTitleBinding.bind below receives it only after the null check.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_reactive;
      TextView tvReactive = ViewBindings.findChildViewById(rootView, id);
      if (tvReactive == null) {
        break missingId;
      }

      // The LinearLayout cast relies on the layout's root type; a different root throws
      // ClassCastException here.
      return new ActivityUnablePairBinding((LinearLayout) rootView, imgQcr, ivDevice, binding_title,
          tvErrorCode, tvReactive);
    }
    // With imgQcr and iv_device present but title absent, id is R.id.title at this point and the
    // message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
