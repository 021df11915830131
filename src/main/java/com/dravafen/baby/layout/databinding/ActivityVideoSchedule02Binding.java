/*
 * Binds the views of the activity_video_schedule02 layout to typed final fields. The layout's root
 * is a ConstraintLayout holding a title, seven day check boxes, three wheel pickers, and rows and
 * labels. Either inflate overload builds the tree from that layout and hands the root to bind.
 * bind finds every required child by id, wraps the included title in LayoutCommonTitleBinding, and
 * passes them all to the private constructor. If an id is missing, bind stops at the first one and
 * throws a NullPointerException naming it, so a built instance never has a null field.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Fields follow id-name order, not weekday or screen order. The day boxes run Friday, Monday,
 * Saturday, Sunday, Thursday, Tuesday, Wednesday, so code that walks them in sequence must map
 * each box to its day explicitly.
 */
public final class ActivityVideoSchedule02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each day box is a plain CheckBox; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox cbDayFriday;

  @NonNull
  public final CheckBox cbDayMonday;

  @NonNull
  public final CheckBox cbDaySaturday;

  @NonNull
  public final CheckBox cbDaySunday;

  @NonNull
  public final CheckBox cbDayThursday;

  @NonNull
  public final CheckBox cbDayTuesday;

  @NonNull
  public final CheckBox cbDayWednesday;

  /**
   * The included title layout, exposed as its own binding. bind builds it from the view with id
   * ctv_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final LinearLayout llAction;

  /**
   * The declared type must match the view class used for ll_day_checker in the layout. The generic
   * lookup in bind casts to this type, so a mismatch throws ClassCastException there.
   */
  @NonNull
  public final RoundConstraintLayout llDayChecker;

  @NonNull
  public final RoundLinearLayout llMotionDetection;

  @NonNull
  public final RoundLinearLayout llSoundDetection;

  @NonNull
  public final RoundLinearLayout llTimeStart;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDays;

  /**
   * The two detection labels are MediumBoldTextView, while the status labels beside them are plain
   * TextView. Each field type must keep matching its view's class in the layout.
   */
  @NonNull
  public final MediumBoldTextView tvMotionDetection;

  @NonNull
  public final TextView tvMotionSwitchStatus;

  @NonNull
  public final MediumBoldTextView tvSoundDetection;

  @NonNull
  public final TextView tvSoundSwitchStatus;

  @NonNull
  public final TextView tvStart;

  /**
   * wvStartHour, wvStartMin and wvStartUnit are handed out with no items, selection or listeners
   * set by this class.
   */
  @NonNull
  public final WheelView wvStartHour;

  @NonNull
  public final WheelView wvStartMin;

  @NonNull
  public final WheelView wvStartUnit;

  /**
   * Seven parameters share the CheckBox type and several share TextView. Swapping two of them in
   * the call in bind would still compile and would silently put one view in another's field.
   */
  private ActivityVideoSchedule02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDayFriday, @NonNull CheckBox cbDayMonday, @NonNull CheckBox cbDaySaturday,
      @NonNull CheckBox cbDaySunday, @NonNull CheckBox cbDayThursday,
      @NonNull CheckBox cbDayTuesday, @NonNull CheckBox cbDayWednesday,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull LinearLayout llAction,
      @NonNull RoundConstraintLayout llDayChecker, @NonNull RoundLinearLayout llMotionDetection,
      @NonNull RoundLinearLayout llSoundDetection, @NonNull RoundLinearLayout llTimeStart,
      @NonNull TextView tvAction, @NonNull TextView tvDays,
      @NonNull MediumBoldTextView tvMotionDetection, @NonNull TextView tvMotionSwitchStatus,
      @NonNull MediumBoldTextView tvSoundDetection, @NonNull TextView tvSoundSwitchStatus,
      @NonNull TextView tvStart, @NonNull WheelView wvStartHour, @NonNull WheelView wvStartMin,
      @NonNull WheelView wvStartUnit) {
    this.rootView = rootView;
    this.cbDayFriday = cbDayFriday;
    this.cbDayMonday = cbDayMonday;
    this.cbDaySaturday = cbDaySaturday;
    this.cbDaySunday = cbDaySunday;
    this.cbDayThursday = cbDayThursday;
    this.cbDayTuesday = cbDayTuesday;
    this.cbDayWednesday = cbDayWednesday;
    this.ctvTitle = ctvTitle;
    this.llAction = llAction;
    this.llDayChecker = llDayChecker;
    this.llMotionDetection = llMotionDetection;
    this.llSoundDetection = llSoundDetection;
    this.llTimeStart = llTimeStart;
    this.tvAction = tvAction;
    this.tvDays = tvDays;
    this.tvMotionDetection = tvMotionDetection;
    this.tvMotionSwitchStatus = tvMotionSwitchStatus;
    this.tvSoundDetection = tvSoundDetection;
    this.tvSoundSwitchStatus = tvSoundSwitchStatus;
    this.tvStart = tvStart;
    this.wvStartHour = wvStartHour;
    this.wvStartMin = wvStartMin;
    this.wvStartUnit = wvStartUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSchedule02Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSchedule02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root itself. Passing parent still
    // lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_video_schedule02, parent, false);
    // The view is added by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor call needs rootView to be a ConstraintLayout, and each typed lookup casts its
   * result. A class mismatch therefore fails with ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public static ActivityVideoSchedule02Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in id-name order and break at the first null. ViewBindings searches below
    // rootView but never matches rootView itself. For example, if both tv_days and wv_start_min
    // were absent, tv_days is reached first and is the only one named.
    missingId: {
      id = R.id.cb_day_friday;
      CheckBox cbDayFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbDayFriday == null) {
        break missingId;
      }

      id = R.id.cb_day_monday;
      CheckBox cbDayMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbDayMonday == null) {
        break missingId;
      }

      id = R.id.cb_day_saturday;
      CheckBox cbDaySaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbDaySaturday == null) {
        break missingId;
      }

      id = R.id.cb_day_sunday;
      CheckBox cbDaySunday = ViewBindings.findChildViewById(rootView, id);
      if (cbDaySunday == null) {
        break missingId;
      }

      id = R.id.cb_day_thursday;
      CheckBox cbDayThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbDayThursday == null) {
        break missingId;
      }

      id = R.id.cb_day_tuesday;
      CheckBox cbDayTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbDayTuesday == null) {
        break missingId;
      }

      id = R.id.cb_day_wednesday;
      CheckBox cbDayWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbDayWednesday == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // The raw ctv_title view is wrapped here, between the day boxes and the remaining lookups,
      // so the field holds a LayoutCommonTitleBinding rather than the view.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_day_checker;
      RoundConstraintLayout llDayChecker = ViewBindings.findChildViewById(rootView, id);
      if (llDayChecker == null) {
        break missingId;
      }

      id = R.id.ll_motion_detection;
      RoundLinearLayout llMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (llMotionDetection == null) {
        break missingId;
      }

      id = R.id.ll_sound_detection;
      RoundLinearLayout llSoundDetection = ViewBindings.findChildViewById(rootView, id);
      if (llSoundDetection == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      RoundLinearLayout llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_motion_detection;
      MediumBoldTextView tvMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDetection == null) {
        break missingId;
      }

      id = R.id.tv_motion_switch_status;
      TextView tvMotionSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_sound_detection;
      MediumBoldTextView tvSoundDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundDetection == null) {
        break missingId;
      }

      id = R.id.tv_sound_switch_status;
      TextView tvSoundSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.wv_start_hour;
      WheelView wvStartHour = ViewBindings.findChildViewById(rootView, id);
      if (wvStartHour == null) {
        break missingId;
      }

      id = R.id.wv_start_min;
      WheelView wvStartMin = ViewBindings.findChildViewById(rootView, id);
      if (wvStartMin == null) {
        break missingId;
      }

      id = R.id.wv_start_unit;
      WheelView wvStartUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvStartUnit == null) {
        break missingId;
      }

      // Only this return produces an instance; every break in the block falls through to the throw
      // below.
      return new ActivityVideoSchedule02Binding((ConstraintLayout) rootView, cbDayFriday,
          cbDayMonday, cbDaySaturday, cbDaySunday, cbDayThursday, cbDayTuesday, cbDayWednesday,
          binding_ctvTitle, llAction, llDayChecker, llMotionDetection, llSoundDetection,
          llTimeStart, tvAction, tvDays, tvMotionDetection, tvMotionSwitchStatus, tvSoundDetection,
          tvSoundSwitchStatus, tvStart, wvStartHour, wvStartMin, wvStartUnit);
    }
    // id holds the last id assigned, which is the one whose lookup failed. getResourceName renders
    // it as package:id/entry, so a missing minutes wheel gives a message ending in
    // id/wv_start_min.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this message rather than a null
    // return, so callers get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
