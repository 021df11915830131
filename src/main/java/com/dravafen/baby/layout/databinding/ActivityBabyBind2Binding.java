/*
 * Gives the layout R.layout.activity_baby_bind_2 typed handles to its thirteen views, including a
 * MotionLayout, several custom widgets and an included title. inflate creates the layout without
 * letting the inflater attach it, then passes the root to bind. bind resolves each view by id in
 * declaration order. Only when every lookup succeeds is the binding built; the first view that
 * cannot be found aborts with a NullPointerException naming its resource. All fields are final and
 * assigned once, so the binding holds the same views for its whole life.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.BindDeviceStatusView;
import com.dravafen.baby.widget.BindStationDeviceLoadingView;
import com.dravafen.baby.widget.StepProgressView;

/**
 * Built only through bind, since the constructor is private, so a caller holding an instance can
 * rely on every field being non-null.
 */
public final class ActivityBabyBind2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BindDeviceStatusView bsvBind;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final ConstraintLayout clAnimate;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final ImageView ivStationStatus;

  @NonNull
  public final BindStationDeviceLoadingView loading;

  @NonNull
  public final MotionLayout mlBindStationDevice;

  @NonNull
  public final LayoutCommonTitleBinding rlTitle;

  @NonNull
  public final StepProgressView spvView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTitleRemind;

  private ActivityBabyBind2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BindDeviceStatusView bsvBind, @NonNull AppCompatButton btnBind,
      @NonNull ConstraintLayout clAnimate, @NonNull ImageView ivAnimate,
      @NonNull ImageView ivContract, @NonNull ImageView ivStationStatus,
      @NonNull BindStationDeviceLoadingView loading, @NonNull MotionLayout mlBindStationDevice,
      @NonNull LayoutCommonTitleBinding rlTitle, @NonNull StepProgressView spvView,
      @NonNull TextView tvHelp, @NonNull TextView tvRemind, @NonNull TextView tvTitleRemind) {
    this.rootView = rootView;
    this.bsvBind = bsvBind;
    this.btnBind = btnBind;
    this.clAnimate = clAnimate;
    this.ivAnimate = ivAnimate;
    this.ivContract = ivContract;
    this.ivStationStatus = ivStationStatus;
    this.loading = loading;
    this.mlBindStationDevice = mlBindStationDevice;
    this.rlTitle = rlTitle;
    this.spvView = spvView;
    this.tvHelp = tvHelp;
    this.tvRemind = tvRemind;
    this.tvTitleRemind = tvTitleRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyBind2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it, for example via
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyBind2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false), so it returns the layout root. Attachment, if asked
    // for, happens on the next lines, and a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_baby_bind_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyBind2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw below with id naming the missing view. The order of
    // the lookups decides which id is reported when several views are absent.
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

      id = R.id.cl_animate;
      ConstraintLayout clAnimate = ViewBindings.findChildViewById(rootView, id);
      if (clAnimate == null) {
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

      id = R.id.iv_station_status;
      ImageView ivStationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStationStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      BindStationDeviceLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ml_bind_station_device;
      MotionLayout mlBindStationDevice = ViewBindings.findChildViewById(rootView, id);
      if (mlBindStationDevice == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Resolved as a plain View because it is handed to LayoutCommonTitleBinding.bind instead of
      // being stored directly.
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

      id = R.id.tv_title_remind;
      TextView tvTitleRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemind == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityBabyBind2Binding((ConstraintLayout) rootView, bsvBind, btnBind, clAnimate,
          ivAnimate, ivContract, ivStationStatus, loading, mlBindStationDevice, binding_rlTitle,
          spvView, tvHelp, tvRemind, tvTitleRemind);
    }
    // Converts the stored id to its full resource name for the message, such as package:id/tv_help
    // when that view is missing. getResourceName throws Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
