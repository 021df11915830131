/*
 * Binds the dialog_two_step_untrust_device layout, whose root must be a ConstraintLayout, to ten
 * typed child references: a Barrier, two AppCompatButtons, an ImageView, five TextViews and a
 * plain divider View. Inflation and binding follow one path: either inflate overload builds the
 * view tree, then bind resolves each id in turn and hands all results to the private constructor.
 * A layout that lacks any one id ends in an exception naming that id, never in a partly filled
 * binding. The ids tv_change_pwd, tv_title, tv_time, iv_device, tv_untrust_this_device and
 * view_split are shared by name with the turn-on dialog binding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogTwoStepUntrustDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, but it is still required. A layout without an
   * element carrying the barrier id cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnChangePwd;

  @NonNull
  public final AppCompatButton btnUntrust;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvContentDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUntrustThisDevice;

  @NonNull
  public final View viewSplit;

  /**
   * Only bind calls this, and it passes each child only after a non-null check.
   */
  private DialogTwoStepUntrustDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatButton btnChangePwd,
      @NonNull AppCompatButton btnUntrust, @NonNull ImageView ivDevice,
      @NonNull TextView tvChangePwd, @NonNull TextView tvContentDes, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUntrustThisDevice, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnChangePwd = btnChangePwd;
    this.btnUntrust = btnUntrust;
    this.ivDevice = ivDevice;
    this.tvChangePwd = tvChangePwd;
    this.tvContentDes = tvContentDes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUntrustThisDevice = tvUntrustThisDevice;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoStepUntrustDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false only shapes the root's layout params. Passing true
   * also adds the root to parent, so parent must then be non-null.
   */
  @NonNull
  public static DialogTwoStepUntrustDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_step_untrust_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoStepUntrustDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Barrier is checked first. A layout missing both barrier and btn_untrust therefore reports
    // barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_change_pwd;
      // The result of findChildViewById is cast to the declared type on assignment. A view with
      // this id that is not an AppCompatButton raises a ClassCastException, not the missing-view
      // error.
      AppCompatButton btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      id = R.id.btn_untrust;
      AppCompatButton btnUntrust = ViewBindings.findChildViewById(rootView, id);
      if (btnUntrust == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      TextView tvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_content_des;
      TextView tvContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_untrust_this_device;
      TextView tvUntrustThisDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUntrustThisDevice == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all ten lookups pass, so a wrong root type
      // surfaces after the children are checked.
      return new DialogTwoStepUntrustDeviceBinding((ConstraintLayout) rootView, barrier,
          btnChangePwd, btnUntrust, ivDevice, tvChangePwd, tvContentDes, tvTime, tvTitle,
          tvUntrustThisDevice, viewSplit);
    }
    // Converts the failed id to its resource name so the message identifies the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
