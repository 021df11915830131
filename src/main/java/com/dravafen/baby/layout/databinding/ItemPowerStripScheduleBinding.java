/*
 * Binds the power-strip schedule row, whose root is a LeftSlideView, to its views: two status
 * icons, a content container, a status container, a SwitchButton, two status texts, the days and
 * schedule-time texts, and a delete text. inflate builds the tree and passes it to bind. bind
 * checks ten child ids in a fixed order and builds the binding only when all are found. The root
 * fills two fields: rootView, returned by getRoot, and leftDelete hold the same LeftSlideView.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.LeftSlideView;
import com.dravafen.baby.widget.SwitchButton;

public final class ItemPowerStripScheduleBinding implements ViewBinding {
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * ivStatus1 and tvStatus1 come from the ids iv_status_ and tv_status_, which are separate
   * resources from iv_status and tv_status, so each pair is two distinct views.
   */
  @NonNull
  public final ImageView ivStatus1;

  /**
   * Unlike the other fields, this is not a child: it is the root view cast to LeftSlideView, the
   * same object getRoot returns.
   */
  @NonNull
  public final LeftSlideView leftDelete;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayoutCompat llStatus;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus1;

  private ItemPowerStripScheduleBinding(@NonNull LeftSlideView rootView,
      @NonNull ImageView ivStatus, @NonNull ImageView ivStatus1, @NonNull LeftSlideView leftDelete,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayoutCompat llStatus,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvDays, @NonNull TextView tvDelete,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvStatus, @NonNull TextView tvStatus1) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivStatus1 = ivStatus1;
    this.leftDelete = leftDelete;
    this.llContent = llContent;
    this.llStatus = llStatus;
    this.sbSwitch = sbSwitch;
    this.tvDays = tvDays;
    this.tvDelete = tvDelete;
    this.tvScheduleTime = tvScheduleTime;
    this.tvStatus = tvStatus;
    this.tvStatus1 = tvStatus1;
  }

  @Override
  @NonNull
  public LeftSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerStripScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerStripScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the LeftSlideView root itself, which bind needs
    // for both the cast and the leftDelete field. Attaching, when asked for, is done separately.
    View root = inflater.inflate(R.layout.item_power_strip_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerStripScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_;
      ImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up; findChildViewById would not match it
      // anyway, since it searches only beneath the root's children. A root of another type fails
      // this cast with ClassCastException before ll_content and the later ids are checked.
      LeftSlideView leftDelete = (LeftSlideView) rootView;

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayoutCompat llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      // rootView in effect goes in twice, once as the root and once through leftDelete, so code
      // using leftDelete and code using getRoot act on one object.
      return new ItemPowerStripScheduleBinding((LeftSlideView) rootView, ivStatus, ivStatus1,
          leftDelete, llContent, llStatus, sbSwitch, tvDays, tvDelete, tvScheduleTime, tvStatus,
          tvStatus1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
