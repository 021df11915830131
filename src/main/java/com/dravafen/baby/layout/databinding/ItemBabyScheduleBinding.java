/*
 * Wraps the item_baby_schedule layout in typed, non-null references to its root and eight child
 * views. An inflate overload inflates the layout and passes the new root to bind, or bind is
 * called on a root inflated elsewhere. bind looks each child up by ID in a fixed order and builds
 * the binding only if all are found; otherwise it throws, naming the first missing ID.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.LeftSlideView;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;

public final class ItemBabyScheduleBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LeftSlideView leftDelete;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final MediumBoldTextView tvScheduleName;

  @NonNull
  public final TextView tvStartTime;

  private ItemBabyScheduleBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LeftSlideView leftDelete, @NonNull ConstraintLayout llContent,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvDays, @NonNull TextView tvDelete,
      @NonNull TextView tvEndTime, @NonNull MediumBoldTextView tvScheduleName,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.leftDelete = leftDelete;
    this.llContent = llContent;
    this.sbSwitch = sbSwitch;
    this.tvDays = tvDays;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvScheduleName = tvScheduleName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated view itself is returned. A non-null parent
    // still supplies matching layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_baby_schedule, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyScheduleBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, and success returns from inside it, so
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.left_delete;
      LeftSlideView leftDelete = ViewBindings.findChildViewById(rootView, id);
      if (leftDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      MediumBoldTextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundLinearLayout; any other root type throws
      // ClassCastException.
      return new ItemBabyScheduleBinding((RoundLinearLayout) rootView, leftDelete, llContent,
          sbSwitch, tvDays, tvDelete, tvEndTime, tvScheduleName, tvStartTime);
    }
    // The numeric ID is turned into its resource name for the message. Because lookups run in
    // order, if both tv_days and tv_delete were absent, only tv_days is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
