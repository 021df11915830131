/*
 * Gives typed access to the four ImageViews of the layout_page_loading layout: ivLoadingBaby and
 * ivZ1 to ivZ3. The layout is inflated into a required parent, which becomes the binding root, and
 * bind then resolves each image by id under that parent. A binding exists only when all four are
 * found; otherwise a NullPointerException names the first one missing.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class LayoutPageLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLoadingBaby;

  @NonNull
  public final ImageView ivZ1;

  @NonNull
  public final ImageView ivZ2;

  @NonNull
  public final ImageView ivZ3;

  private LayoutPageLoadingBinding(@NonNull View rootView, @NonNull ImageView ivLoadingBaby,
      @NonNull ImageView ivZ1, @NonNull ImageView ivZ2, @NonNull ImageView ivZ3) {
    this.rootView = rootView;
    this.ivLoadingBaby = ivLoadingBaby;
    this.ivZ1 = ivZ1;
    this.ivZ2 = ivZ2;
    this.ivZ3 = ivZ3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so bind is handed parent rather
    // than the inflater's result.
    inflater.inflate(R.layout.layout_page_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPageLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_loading_baby, iv_z1, iv_z2, iv_z3. If, say, iv_z2 is absent, the
    // block exits with id set to it and iv_z3 is never checked.
    missingId: {
      id = R.id.iv_loading_baby;
      ImageView ivLoadingBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBaby == null) {
        break missingId;
      }

      id = R.id.iv_z1;
      ImageView ivZ1 = ViewBindings.findChildViewById(rootView, id);
      if (ivZ1 == null) {
        break missingId;
      }

      id = R.id.iv_z2;
      ImageView ivZ2 = ViewBindings.findChildViewById(rootView, id);
      if (ivZ2 == null) {
        break missingId;
      }

      id = R.id.iv_z3;
      ImageView ivZ3 = ViewBindings.findChildViewById(rootView, id);
      if (ivZ3 == null) {
        break missingId;
      }

      return new LayoutPageLoadingBinding(rootView, ivLoadingBaby, ivZ1, ivZ2, ivZ3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
