/*
 * Holds typed references to the views of the item_video_schedule layout. These are a
 * RoundLinearLayout root, a LeftSlideView, a ConstraintLayout, a SwitchButton, three TextViews and
 * a MediumBoldTextView. The inflate overloads create the tree and pass it to bind. bind finds the
 * seven children by ID one at a time and builds the instance only when none is missing. Callers
 * then read the public fields directly.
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

public final class ItemVideoScheduleBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * The left_delete lookup's result is cast to LeftSlideView on assignment in bind, so a view with
   * that ID must be of this class or bind throws ClassCastException.
   */
  @NonNull
  public final LeftSlideView leftDelete;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * Like leftDelete, this field's type is a widget class from com.dravafen.baby.widget, and the
   * sb_switch view must match it.
   */
  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvScheduleContent;

  @NonNull
  public final MediumBoldTextView tvScheduleTime;

  private ItemVideoScheduleBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LeftSlideView leftDelete, @NonNull ConstraintLayout llContent,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvDays, @NonNull TextView tvDelete,
      @NonNull TextView tvScheduleContent, @NonNull MediumBoldTextView tvScheduleTime) {
    this.rootView = rootView;
    this.leftDelete = leftDelete;
    this.llContent = llContent;
    this.sbSwitch = sbSwitch;
    this.tvDays = tvDays;
    this.tvDelete = tvDelete;
    this.tvScheduleContent = tvScheduleContent;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no layout parameters are generated for the root, so its
    // layout_ attributes have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. If attachToParent is true, addView
    // attaches it instead, and it throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_video_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child ends the search with id set to that child's ID. For example, an absent
    // sb_switch leaves id as R.id.sb_switch and skips the four later lookups.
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

      id = R.id.tv_schedule_content;
      TextView tvScheduleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleContent == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      MediumBoldTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is not a RoundLinearLayout fails here
      // with ClassCastException after every child has been found.
      return new ItemVideoScheduleBinding((RoundLinearLayout) rootView, leftDelete, llContent,
          sbSwitch, tvDays, tvDelete, tvScheduleContent, tvScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
