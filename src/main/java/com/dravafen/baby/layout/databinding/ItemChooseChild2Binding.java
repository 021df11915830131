/*
 * Wraps the item_choose_child2 layout in typed, non-null references to its ConstraintLayout root
 * and five child views. inflate builds the tree and passes its root to bind, which looks up
 * iv_avatar, iv_bg, iv_selected, tv_name and tv_name_avatar in that order. A binding is built only
 * when all five exist. The first missing one stops the search and is reported in a
 * NullPointerException.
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

public final class ItemChooseChild2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameAvatar;

  private ItemChooseChild2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivSelected,
      @NonNull TextView tvName, @NonNull TextView tvNameAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvNameAvatar = tvNameAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseChild2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater gives the root no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the inflated root. The parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.item_choose_child2, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseChild2Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block without returning means the lookup for the current id came back
    // null.
    missingId: {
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

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_avatar;
      TextView tvNameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAvatar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemChooseChild2Binding((ConstraintLayout) rootView, ivAvatar, ivBg, ivSelected,
          tvName, tvNameAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
