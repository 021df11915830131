/*
 * Gives typed access to the activity_power_strip_schedule_and_timer layout: a nested title
 * binding, a TabLayout and a ViewPager2 under a ConstraintLayout root. The inflate overloads
 * inflate that layout and pass its root to bind. bind finds the three views in order, throws on
 * the first one missing, and stores them in public final fields.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dravafen.baby.layout.R;

public final class ActivityPowerStripScheduleAndTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding built in bind from the view with id ctv_title, so the title's
   * own children are reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager2 vpTime;

  private ActivityPowerStripScheduleAndTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull TabLayout tlTitle,
      @NonNull ViewPager2 vpTime) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.tlTitle = tlTitle;
    this.vpTime = vpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerStripScheduleAndTimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStripScheduleAndTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only shapes its layout parameters, and
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.activity_power_strip_schedule_and_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerStripScheduleAndTimerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ctv_title;
      // The title is found as a plain View and wrapped at once, before the tab layout is looked
      // up.
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.vp_time;
      ViewPager2 vpTime = ViewBindings.findChildViewById(rootView, id);
      if (vpTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityPowerStripScheduleAndTimerBinding((ConstraintLayout) rootView,
          binding_ctvTitle, tlTitle, vpTime);
    }
    // For example, if ctv_title and tl_title are found but vp_time is not, id equals R.id.vp_time,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
