/*
 * Binds the dialog_alarm_breath_low_when_some_posture layout: a ConstraintLayout root and sixteen
 * children, including three btn-named TextViews, a RecyclerView, a RoundConstraintLayoutByPath and
 * a plain View. The inflate overloads produce the root and pass it to bind. bind checks every
 * child by id in declaration order, stops at the first null and reports it by resource name, and
 * calls the private constructor only when all sixteen are present. Nothing here sets an adapter or
 * layout manager on rvList, so that is left to whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayoutByPath;

public final class DialogAlarmBreathLowWhenSomePostureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout only when it builds the
   * object, after all child checks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnSnooze;

  @NonNull
  public final TextView btnSnoozeAndDismiss;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSnooze;

  @NonNull
  public final ImageView ivTo;

  /**
   * The lookup result is cast to RoundConstraintLayoutByPath at assignment, so the layout must use
   * that class under rcl_pop or bind throws ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayoutByPath rclPop;

  /**
   * bind only locates this list and leaves its adapter and layout manager unset.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAlarmContent;

  @NonNull
  public final TextView tvAlarmDes;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvPressSnoonze;

  @NonNull
  public final TextView tvSnooze;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any widget class under view_split satisfies the lookup.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private, so the only instances are the ones bind creates after its null checks; it copies
   * references and does nothing else.
   */
  private DialogAlarmBreathLowWhenSomePostureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDismiss, @NonNull TextView btnSnooze,
      @NonNull TextView btnSnoozeAndDismiss, @NonNull ImageView ivDevice,
      @NonNull ImageView ivSnooze, @NonNull ImageView ivTo,
      @NonNull RoundConstraintLayoutByPath rclPop, @NonNull RecyclerView rvList,
      @NonNull TextView tvAlarmContent, @NonNull TextView tvAlarmDes,
      @NonNull TextView tvAlarmTitle, @NonNull TextView tvPressSnoonze, @NonNull TextView tvSnooze,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSnooze = btnSnooze;
    this.btnSnoozeAndDismiss = btnSnoozeAndDismiss;
    this.ivDevice = ivDevice;
    this.ivSnooze = ivSnooze;
    this.ivTo = ivTo;
    this.rclPop = rclPop;
    this.rvList = rvList;
    this.tvAlarmContent = tvAlarmContent;
    this.tvAlarmDes = tvAlarmDes;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvPressSnoonze = tvPressSnoonze;
    this.tvSnooze = tvSnooze;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  /**
   * Typed as ConstraintLayout so callers can apply constraint-specific calls to the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped, and the caller must attach the root
   * itself.
   */
  @NonNull
  public static DialogAlarmBreathLowWhenSomePostureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmBreathLowWhenSomePostureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root. When
    // requested, addView below then performs the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alarm_breath_low_when_some_posture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, then tests the result. Example: if btn_dismiss through tv_alarm_des
   * are found but tv_alarm_title is missing, the break leaves id at R.id.tv_alarm_title, and the
   * exception message names that resource.
   */
  @NonNull
  public static DialogAlarmBreathLowWhenSomePostureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor call and lands on the exception code, which
    // the success path never reaches because it returns inside the block.
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_snooze;
      TextView btnSnooze = ViewBindings.findChildViewById(rootView, id);
      if (btnSnooze == null) {
        break missingId;
      }

      id = R.id.btn_snooze_and_dismiss;
      TextView btnSnoozeAndDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnSnoozeAndDismiss == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_snooze;
      ImageView ivSnooze = ViewBindings.findChildViewById(rootView, id);
      if (ivSnooze == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.rcl_pop;
      RoundConstraintLayoutByPath rclPop = ViewBindings.findChildViewById(rootView, id);
      if (rclPop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_alarm_content;
      TextView tvAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmContent == null) {
        break missingId;
      }

      id = R.id.tv_alarm_des;
      TextView tvAlarmDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDes == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_press_snoonze;
      TextView tvPressSnoonze = ViewBindings.findChildViewById(rootView, id);
      if (tvPressSnoonze == null) {
        break missingId;
      }

      id = R.id.tv_snooze;
      TextView tvSnooze = ViewBindings.findChildViewById(rootView, id);
      if (tvSnooze == null) {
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

      // Last of the sixteen checks; passing it is the only way to reach the constructor.
      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Runs only when all sixteen children are non-null; the ConstraintLayout cast of the root is
      // the last step here that can fail.
      return new DialogAlarmBreathLowWhenSomePostureBinding((ConstraintLayout) rootView, btnDismiss,
          btnSnooze, btnSnoozeAndDismiss, ivDevice, ivSnooze, ivTo, rclPop, rvList, tvAlarmContent,
          tvAlarmDes, tvAlarmTitle, tvPressSnoonze, tvSnooze, tvTime, tvTitle, viewSplit);
    }
    // Converts the numeric id into its readable resource name; an id unknown to these resources
    // makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return value, so callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
