/*
 * Binds the image-source dialog layout to typed fields: a LinearLayoutCompat container and three
 * text views, held with the ConstraintLayout root. inflate creates R.layout.dialog_img_select and
 * calls bind, which resolves each id in turn. bind builds the binding only if all four views
 * exist, and otherwise throws with the name of the first missing one.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogImgSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the view under ll_select must be of that class or a subclass
   * for the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayoutCompat llSelect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFromAlbum;

  @NonNull
  public final TextView tvFromCamera;

  private DialogImgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llSelect, @NonNull TextView tvCancel,
      @NonNull TextView tvFromAlbum, @NonNull TextView tvFromCamera) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.tvCancel = tvCancel;
    this.tvFromAlbum = tvFromAlbum;
    this.tvFromCamera = tvFromCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when requested, it is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_img_select, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup leave the block with id still naming the missing
    // view; reaching the return means all four were found.
    missingId: {
      id = R.id.ll_select;
      LinearLayoutCompat llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_from_album;
      TextView tvFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAlbum == null) {
        break missingId;
      }

      id = R.id.tv_from_camera;
      TextView tvFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCamera == null) {
        break missingId;
      }

      return new DialogImgSelectBinding((ConstraintLayout) rootView, llSelect, tvCancel,
          tvFromAlbum, tvFromCamera);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable, for
    // example naming tv_from_camera when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
