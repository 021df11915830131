/*
 * Wraps the layout_page_camera_loading layout, whose views are added directly to the parent given
 * to inflate. That parent, not an inflated view, is what getRoot returns. bind locates the single
 * ImageView ivLoadingCamera under the root and throws a NullPointerException when it is absent.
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

public final class LayoutPageCameraLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLoadingCamera;

  private LayoutPageCameraLoadingBinding(@NonNull View rootView,
      @NonNull ImageView ivLoadingCamera) {
    this.rootView = rootView;
    this.ivLoadingCamera = ivLoadingCamera;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageCameraLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is unused: with a non-null root, inflate attaches the views to parent, and
    // the binding is then built on parent itself.
    inflater.inflate(R.layout.layout_page_camera_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPageCameraLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.iv_loading_camera;
    ImageView ivLoadingCamera = ViewBindings.findChildViewById(rootView, id);
    if (ivLoadingCamera == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutPageCameraLoadingBinding(rootView, ivLoadingCamera);
  }
}
