/*
 * Wraps the item_child_sort layout in typed, non-null references to its RoundLinearLayout root and
 * eight child views. The inflate overloads build the view tree and pass its root to bind, or bind
 * can be called on a root inflated elsewhere. bind looks children up in a fixed order, from
 * cl_child through tv_name_avatar, and constructs the binding only when all eight are found, so
 * every public field is non-null after construction.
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

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.baby.widget.LeftSlideView;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ItemChildSortBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with the narrower RoundLinearLayout type.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChild;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final LeftSlideView leftChild;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvNameAvatar;

  private ItemChildSortBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ConstraintLayout clChild, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivDrag, @NonNull LeftSlideView leftChild,
      @NonNull TextView tvDelete, @NonNull MediumBoldTextView tvName,
      @NonNull TextView tvNameAvatar) {
    this.rootView = rootView;
    this.clChild = clChild;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivDrag = ivDrag;
    this.leftChild = leftChild;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvNameAvatar = tvNameAvatar;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the inflated root itself. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_child_sort, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildSortBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so the value left here after a break names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_child;
      ConstraintLayout clChild = ViewBindings.findChildViewById(rootView, id);
      if (clChild == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.left_child;
      LeftSlideView leftChild = ViewBindings.findChildViewById(rootView, id);
      if (leftChild == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_avatar;
      TextView tvNameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAvatar == null) {
        break missingId;
      }

      // The cast requires a RoundLinearLayout root; another root type throws ClassCastException.
      return new ItemChildSortBinding((RoundLinearLayout) rootView, clChild, ivAvatar, ivBg, ivDrag,
          leftChild, tvDelete, tvName, tvNameAvatar);
    }
    // For example, a layout lacking both iv_drag and tv_name reports iv_drag, the first failure in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
