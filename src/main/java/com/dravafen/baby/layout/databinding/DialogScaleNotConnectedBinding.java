/*
 * Binds the scale-disconnected dialog layout to typed fields: three image views, three text views
 * and a plain divider View, held with the ConstraintLayout root. inflate creates
 * R.layout.dialog_scale_not_connected and hands the root to bind. bind resolves the seven ids in a
 * fixed order and returns a binding only when all of them exist. This class only holds references;
 * texts, images and click handling are left to the caller.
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

public final class DialogScaleNotConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Despite the view_ prefix in the id, this field and viewRight are typed as ImageView, so the
   * views under those ids must be image views.
   */
  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final ImageView viewRight;

  private DialogScaleNotConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSwitch, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View vDivider, @NonNull ImageView viewLeft,
      @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog root itself; the root is attached to
    // parent only afterwards, if requested.
    View root = inflater.inflate(R.layout.dialog_scale_not_connected, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleNotConnectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_switch, tv_confirm, tv_content, tv_title, v_divider, view_left, view_right.
    // The first null leaves the block, so later views are never looked up.
    missingId: {
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_left;
      ImageView viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root is then cast to ConstraintLayout, which
      // fails for any other root type.
      return new DialogScaleNotConnectedBinding((ConstraintLayout) rootView, ivSwitch, tvConfirm,
          tvContent, tvTitle, vDivider, viewLeft, viewRight);
    }
    // id still holds the failed lookup's value. For example, if view_left is absent, the message
    // names view_left, even if view_right is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
