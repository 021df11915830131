/*
 * Binds the view_device_empty_view layout, a LinearLayout root holding one required
 * AppCompatButton. inflate creates the root unattached and passes it to bind. bind returns a
 * binding only if btn_add_device is found and otherwise throws a NullPointerException naming that
 * id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewDeviceEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddDevice;

  private ViewDeviceEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddDevice) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. parent only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_device_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_add_device;
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ViewDeviceEmptyViewBinding((LinearLayout) rootView, btnAddDevice);
    }
    // id can only be R.id.btn_add_device here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
