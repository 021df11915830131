/*
 * Gives typed access to the activity_popup_review layout, whose root is a RelativeLayout. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds each child by id
 * and stops with a NullPointerException naming the first id not found; otherwise it passes the
 * views to the private constructor. The rlUpdate field is filled with the root view itself, so it
 * and getRoot return the same object.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityPopupReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSelect;

  /**
   * Same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMarketplace;

  private ActivityPopupReviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightArrow, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlSelect, @NonNull RelativeLayout rlUpdate,
      @NonNull TextView tvBottom, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvMarketplace) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRightArrow = ivRightArrow;
    this.rlBottom = rlBottom;
    this.rlSelect = rlSelect;
    this.rlUpdate = rlUpdate;
    this.tvBottom = tvBottom;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvMarketplace = tvMarketplace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_popup_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      // No lookup or null check: findChildViewById searches only the root's children and could not
      // return the root, so the root itself fills this field. If the root is not a RelativeLayout,
      // this cast throws ClassCastException before tv_bottom is looked up.
      RelativeLayout rlUpdate = (RelativeLayout) rootView;

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_marketplace;
      TextView tvMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplace == null) {
        break missingId;
      }

      return new ActivityPopupReviewBinding((RelativeLayout) rootView, ivClose, ivRightArrow,
          rlBottom, rlSelect, rlUpdate, tvBottom, tvConfirm, tvDesc, tvMarketplace);
    }
    // Reached only by a break, so id is the first missing one among iv_close, iv_right_arrow,
    // rl_bottom, rl_select, tv_bottom, tv_confirm, tv_desc and tv_marketplace, checked in that
    // order. getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
