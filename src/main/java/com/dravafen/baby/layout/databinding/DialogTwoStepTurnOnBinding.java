/*
 * Binds the two-step turn-on dialog layout, whose root must be a ConstraintLayout, and keeps
 * direct references to its button, device image, divider and five text views. Both inflate
 * overloads end in bind. bind looks up every required id under the root in a fixed order, then
 * either returns a fully filled instance or throws. All fields are final and set only by the
 * private constructor, so an instance never holds a null view.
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

public final class DialogTwoStepTurnOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTurnOn;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUntrustRemind;

  @NonNull
  public final TextView tvUntrustThisDevice;

  @NonNull
  public final View viewSplit;

  /**
   * Private so that instances come only from bind, after each of the eight child lookups has
   * succeeded.
   */
  private DialogTwoStepTurnOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTurnOn, @NonNull ImageView ivDevice,
      @NonNull TextView tvChangePwd, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUntrustRemind, @NonNull TextView tvUntrustThisDevice,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnTurnOn = btnTurnOn;
    this.ivDevice = ivDevice;
    this.tvChangePwd = tvChangePwd;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUntrustRemind = tvUntrustRemind;
    this.tvUntrustThisDevice = tvUntrustThisDevice;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
   * params from a container and stays detached.
   */
  @NonNull
  public static DialogTwoStepTurnOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoStepTurnOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done below instead, so root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.dialog_two_step_turn_on, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoStepTurnOnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first failure. If both tv_time and tv_title were absent, the message
    // would name only tv_time.
    missingId: {
      id = R.id.btn_turn_on;
      AppCompatButton btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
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

      id = R.id.tv_untrust_remind;
      TextView tvUntrustRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvUntrustRemind == null) {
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

      // The cast throws a ClassCastException when rootView is not a ConstraintLayout, even if all
      // eight children were found.
      return new DialogTwoStepTurnOnBinding((ConstraintLayout) rootView, btnTurnOn, ivDevice,
          tvChangePwd, tvTime, tvTitle, tvUntrustRemind, tvUntrustThisDevice, viewSplit);
    }
    // id still holds the id whose lookup failed, so its full resource name shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
