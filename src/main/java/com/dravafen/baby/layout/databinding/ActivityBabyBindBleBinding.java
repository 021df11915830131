/*
 * Exposes the eight views of R.layout.activity_baby_bind_ble as typed, non-null fields. inflate
 * builds the layout and passes its root to bind. bind looks the views up by id one after another
 * and constructs the binding only if all are present; otherwise it throws, naming the first
 * missing resource. The title is held as a nested LayoutCommonTitleBinding, and the private
 * constructor sets each field once.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.BindDeviceStatusView;
import com.dravafen.baby.widget.StepProgressView;

public final class ActivityBabyBindBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BindDeviceStatusView bsvBind;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final LayoutCommonTitleBinding rlTitle;

  @NonNull
  public final StepProgressView spvView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRemind;

  private ActivityBabyBindBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BindDeviceStatusView bsvBind, @NonNull AppCompatButton btnBind,
      @NonNull ImageView ivAnimate, @NonNull ImageView ivContract,
      @NonNull LayoutCommonTitleBinding rlTitle, @NonNull StepProgressView spvView,
      @NonNull TextView tvHelp, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.bsvBind = bsvBind;
    this.btnBind = btnBind;
    this.ivAnimate = ivAnimate;
    this.ivContract = ivContract;
    this.rlTitle = rlTitle;
    this.spvView = spvView;
    this.tvHelp = tvHelp;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyBindBleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyBindBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_baby_bind_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyBindBleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id set to the missing view's id. On success the
    // method returns from within, so the lines after the block form the failure path.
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

      id = R.id.rl_title;
      // Found as a View, then wrapped by LayoutCommonTitleBinding.bind into the nested binding
      // stored as rlTitle.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_rlTitle = LayoutCommonTitleBinding.bind(rlTitle);

      id = R.id.spv_view;
      StepProgressView spvView = ViewBindings.findChildViewById(rootView, id);
      if (spvView == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeeded.
      return new ActivityBabyBindBleBinding((ConstraintLayout) rootView, bsvBind, btnBind, ivAnimate,
          ivContract, binding_rlTitle, spvView, tvHelp, tvRemind);
    }
    // The id is turned into its resource name for the exception message. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
