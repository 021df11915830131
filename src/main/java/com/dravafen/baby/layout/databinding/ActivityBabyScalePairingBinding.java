/*
 * Binds the activity_baby_scale_pairing layout to typed fields: a device status view, a bind
 * button, three image views, a reminder row with its text, a help label and an included title bar.
 * inflate creates the tree from the layout resource and forwards its root to bind, and bind may
 * also be called on an existing tree. Each of the nine lookups must succeed before the constructor
 * runs. The root itself must be a ConstraintLayout, because bind casts it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.BindDeviceStatusView;

public final class ActivityBabyScalePairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BindDeviceStatusView bsvBind;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final ImageView imgvRotate;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final LinearLayout llRemind;

  /**
   * Holds a nested binding created in bind from the view with id rl_title, not that view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding rlTitle;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRemind;

  private ActivityBabyScalePairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BindDeviceStatusView bsvBind, @NonNull AppCompatButton btnBind,
      @NonNull ImageView imgvRotate, @NonNull ImageView ivAnimate, @NonNull ImageView ivContract,
      @NonNull LinearLayout llRemind, @NonNull LayoutCommonTitleBinding rlTitle,
      @NonNull TextView tvHelp, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.bsvBind = bsvBind;
    this.btnBind = btnBind;
    this.imgvRotate = imgvRotate;
    this.ivAnimate = ivAnimate;
    this.ivContract = ivContract;
    this.llRemind = llRemind;
    this.rlTitle = rlTitle;
    this.tvHelp = tvHelp;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyScalePairingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params from, so the root
    // comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScalePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_scale_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScalePairingBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the failure path after it can still read
    // whichever id was being looked up when a break fired.
    int id;
    missingId: {
      id = R.id.bsv_bind;
      BindDeviceStatusView bsvBind = ViewBindings.findChildViewById(rootView, id);
      if (bsvBind == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.imgv_rotate;
      ImageView imgvRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgvRotate == null) {
        break missingId;
      }

      id = R.id.iv_animate;
      ImageView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      id = R.id.iv_contract;
      ImageView ivContract = ViewBindings.findChildViewById(rootView, id);
      if (ivContract == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built on the next step.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_rlTitle = LayoutCommonTitleBinding.bind(rlTitle);

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. ivAnimate, ivContract and
      // imgvRotate share a type, so swapping them would compile but bind the wrong views.
      return new ActivityBabyScalePairingBinding((ConstraintLayout) rootView, bsvBind, btnBind,
          imgvRotate, ivAnimate, ivContract, llRemind, binding_rlTitle, tvHelp, tvRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
