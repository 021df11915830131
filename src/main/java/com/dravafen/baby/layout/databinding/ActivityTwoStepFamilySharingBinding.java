/*
 * Binds the activity_two_step_family_sharing layout. inflate creates the view tree, and bind looks
 * up six ids in order. It turns the included title into a LayoutCommonTitleBinding and collects an
 * image, three text views and a Space. bind either returns a fully filled instance or throws a
 * NullPointerException naming the first id not found, and it is the sole caller of the private
 * constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityTwoStepFamilySharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the nested binding built from the view under common_title, so callers reach the
   * title's children through it rather than through a plain View.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTowStepVerifyTips;

  @NonNull
  public final TextView tvTurnOn;

  /**
   * A Space is still a required lookup. bind fails if view_space is absent, even though the view
   * draws nothing.
   */
  @NonNull
  public final Space viewSpace;

  /**
   * Reached only from bind, after every argument passed its null check.
   */
  private ActivityTwoStepFamilySharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivDes,
      @NonNull TextView tvCancel, @NonNull TextView tvTowStepVerifyTips, @NonNull TextView tvTurnOn,
      @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivDes = ivDes;
    this.tvCancel = tvCancel;
    this.tvTowStepVerifyTips = tvTowStepVerifyTips;
    this.tvTurnOn = tvTurnOn;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params only, then adds the root to the parent if
   * attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static ActivityTwoStepFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_step_family_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepFamilySharingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included view is wrapped immediately after its null check, and only the nested binding
      // is kept.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_des;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tow_step_verify_tips;
      TextView tvTowStepVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTowStepVerifyTips == null) {
        break missingId;
      }

      id = R.id.tv_turn_on;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // The last lookup. If it is missing, id is R.id.view_space when the block is left.
      id = R.id.view_space;
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind also requires that root type.
      return new ActivityTwoStepFamilySharingBinding((ConstraintLayout) rootView,
          binding_commonTitle, ivDes, tvCancel, tvTowStepVerifyTips, tvTurnOn, viewSpace);
    }
    // id names the view whose lookup failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
