/*
 * Wraps the dialog_app_refer layout in a typed holder with a close icon, a picture, a content
 * container and a share text. Both inflate overloads build the view tree and pass it to bind, and
 * so does any caller that already has the view. bind looks up each child by id and passes them to
 * the private constructor, so every instance has all four views set. The fields are final and are
 * never reassigned after construction.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravafen.baby.layout.R;

public final class DialogAppReferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvShare;

  private DialogAppReferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivPic, @NonNull ConstraintLayout llContent,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llContent = llContent;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppReferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives the parent, so it can build layout params for the root, but
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_app_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppReferBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the code after it runs only on failure,
    // because the success path returns from inside. Lookups run in the order of the fields, so if
    // both iv_close and tv_share are absent, the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogAppReferBinding((ConstraintLayout) rootView, ivClose, ivPic, llContent,
          tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
