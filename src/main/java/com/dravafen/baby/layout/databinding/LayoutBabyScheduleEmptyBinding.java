/*
 * Wraps the empty-schedule placeholder, a ConstraintLayout root that holds a single image. inflate
 * builds layout_baby_schedule_empty and passes it to bind. bind resolves iv_no_schedule, the only
 * required child, and throws a NullPointerException with its resource name if that child is
 * absent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutBabyScheduleEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoSchedule;

  private LayoutBabyScheduleEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoSchedule) {
    this.rootView = rootView;
    this.ivNoSchedule = ivNoSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching afterwards requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_baby_schedule_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyScheduleEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_no_schedule;
      // The image is searched for under the root, so an iv_no_schedule id on the root itself would
      // not be found.
      ImageView ivNoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSchedule == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new LayoutBabyScheduleEmptyBinding((ConstraintLayout) rootView, ivNoSchedule);
    }
    // There is only one lookup, so id here is always iv_no_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
