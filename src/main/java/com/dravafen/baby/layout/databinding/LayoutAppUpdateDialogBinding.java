/*
 * Binds the app-update dialog layout. It exposes a close icon, an update image, title and bottom
 * rows, cancel and update labels, a content text and a divider. inflate builds
 * layout_app_update_dialog, and bind resolves the eight children in a fixed order under the
 * LinearLayout root. Any lookup that returns null jumps out of the labeled block, so the binding
 * is built only when every view is present. The id that failed becomes part of the exception
 * message.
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

public final class LayoutAppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vLine;

  private LayoutAppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView ivUpdate, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvUpdate,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivUpdate = ivUpdate;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent at this step. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppUpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checks run in declaration order. With both img_close and tv_content missing, the message
      // names img_close.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // The generic lookup result is assigned to the declared type, so a view with this id that is
      // not a LinearLayout fails with ClassCastException.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // tvCancel and tvUpdate are camel-case ids, unlike the rest. Each must match the layout's id
      // exactly or bind throws.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and is exposed only through getRoot, not as a field of
      // its own.
      return new LayoutAppUpdateDialogBinding((LinearLayout) rootView, imgClose, ivUpdate, llBottom,
          llTitle, tvCancel, tvContent, tvUpdate, vLine);
    }
    // id holds the lookup that just failed, and getResourceName expands it to its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
