/*
 * Binds the dialog_device_or_sense_add layout: a LinearLayoutCompat root containing a
 * LinearLayoutCompat row and four TextViews, for adding a child, a device or a scene, and for
 * cancelling. inflate builds the views and forwards the root to bind. bind resolves ll_scene_add,
 * tv_add_child, tv_add_device, tv_add_scene and tv_cancel in that order. It returns the holder
 * only if all five exist, otherwise it throws naming the first one missing.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Only bind creates instances, so after construction every field refers to a view under the root.
 */
public final class DialogDeviceOrSenseAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A LinearLayoutCompat distinct from the root, found among its descendants.
   */
  @NonNull
  public final LinearLayoutCompat llSceneAdd;

  @NonNull
  public final TextView tvAddChild;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddScene;

  @NonNull
  public final TextView tvCancel;

  private DialogDeviceOrSenseAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llSceneAdd, @NonNull TextView tvAddChild,
      @NonNull TextView tvAddDevice, @NonNull TextView tvAddScene, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llSceneAdd = llSceneAdd;
    this.tvAddChild = tvAddChild;
    this.tvAddDevice = tvAddDevice;
    this.tvAddScene = tvAddScene;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceOrSenseAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceOrSenseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the root is attached by hand only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_device_or_sense_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceOrSenseAddBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the shared failure path can name whichever view was not
    // found; the first null ends the search.
    missingId: {
      id = R.id.ll_scene_add;
      LinearLayoutCompat llSceneAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSceneAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_child;
      TextView tvAddChild = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChild == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_scene;
      TextView tvAddScene = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScene == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires the top view of the layout to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new DialogDeviceOrSenseAddBinding((LinearLayoutCompat) rootView, llSceneAdd,
          tvAddChild, tvAddDevice, tvAddScene, tvCancel);
    }
    // Runs only after a break and converts the stored ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
