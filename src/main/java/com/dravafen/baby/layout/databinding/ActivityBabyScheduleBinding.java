/*
 * Gives typed access to every view in the activity_baby_schedule layout: seven weekday check
 * boxes, a schedule name field with its delete icon and label, rounded containers for the day
 * picker, the name and the start and end times, and six wheel pickers for hour, minute and unit at
 * each end of the time range. inflate turns the layout resource into a tree and passes the root to
 * bind, which resolves twenty-four required ids, one of them the included title bar. bind checks
 * ids in alphabetical order of their names rather than screen order, so the reported id is the
 * first missing one alphabetically. The constructor is private, so these static methods are the
 * only way to obtain an instance.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityBabyScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven day boxes are declared and bound alphabetically by day name, so Friday comes first
   * and Wednesday last. Code that walks the week has to pick them by name, not by field position.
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
   * Nested binding for the included title layout, built in bind from the view under ctv_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditText etScheduleName;

  @NonNull
  public final ImageView ivDelete;

  /**
   * llDayChecker and llScheduleName share the RoundConstraintLayout type, and llTimeEnd and
   * llTimeStart share RoundLinearLayout. The constructor therefore cannot tell either pair apart
   * if arguments are swapped.
   */
  @NonNull
  public final RoundConstraintLayout llDayChecker;

  @NonNull
  public final RoundConstraintLayout llScheduleName;

  @NonNull
  public final RoundLinearLayout llTimeEnd;

  @NonNull
  public final RoundLinearLayout llTimeStart;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  /**
   * Each end of the time range has its own hour, minute and unit wheel. The three end wheels are
   * bound before the three start wheels because of the alphabetical lookup order.
   */
  @NonNull
  public final WheelView wvEndHour;

  @NonNull
  public final WheelView wvEndMin;

  @NonNull
  public final WheelView wvEndUnit;

  @NonNull
  public final WheelView wvStartHour;

  @NonNull
  public final WheelView wvStartMin;

  @NonNull
  public final WheelView wvStartUnit;

  /**
   * Takes twenty-four bound objects plus the root, in field order. Seven parameters share CheckBox
   * and six share WheelView, so a reordered call still compiles.
   */
  private ActivityBabyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDayFriday, @NonNull CheckBox cbDayMonday, @NonNull CheckBox cbDaySaturday,
      @NonNull CheckBox cbDaySunday, @NonNull CheckBox cbDayThursday,
      @NonNull CheckBox cbDayTuesday, @NonNull CheckBox cbDayWednesday,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull EditText etScheduleName,
      @NonNull ImageView ivDelete, @NonNull RoundConstraintLayout llDayChecker,
      @NonNull RoundConstraintLayout llScheduleName, @NonNull RoundLinearLayout llTimeEnd,
      @NonNull RoundLinearLayout llTimeStart, @NonNull TextView tvDays, @NonNull TextView tvEnd,
      @NonNull TextView tvName, @NonNull TextView tvStart, @NonNull WheelView wvEndHour,
      @NonNull WheelView wvEndMin, @NonNull WheelView wvEndUnit, @NonNull WheelView wvStartHour,
      @NonNull WheelView wvStartMin, @NonNull WheelView wvStartUnit) {
    this.rootView = rootView;
    this.cbDayFriday = cbDayFriday;
    this.cbDayMonday = cbDayMonday;
    this.cbDaySaturday = cbDaySaturday;
    this.cbDaySunday = cbDaySunday;
    this.cbDayThursday = cbDayThursday;
    this.cbDayTuesday = cbDayTuesday;
    this.cbDayWednesday = cbDayWednesday;
    this.ctvTitle = ctvTitle;
    this.etScheduleName = etScheduleName;
    this.ivDelete = ivDelete;
    this.llDayChecker = llDayChecker;
    this.llScheduleName = llScheduleName;
    this.llTimeEnd = llTimeEnd;
    this.llTimeStart = llTimeStart;
    this.tvDays = tvDays;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.wvEndHour = wvEndHour;
    this.wvEndMin = wvEndMin;
    this.wvEndUnit = wvEndUnit;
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
  public static ActivityBabyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens on the next line, so the root
    // is added once when attachToParent is set and left detached otherwise.
    View root = inflater.inflate(R.layout.activity_baby_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScheduleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It outlives the labelled block, so the code after it
    // can name whichever id caused the break.
    int id;
    missingId: {
      // First lookup: if cb_day_friday is missing, the exception names it even when other ids are
      // also absent, because each check breaks out at once.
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
      // Found as a plain View and wrapped on the next line, so a missing include and a missing
      // simple view are reported the same way.
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.et_schedule_name;
      EditText etScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_day_checker;
      RoundConstraintLayout llDayChecker = ViewBindings.findChildViewById(rootView, id);
      if (llDayChecker == null) {
        break missingId;
      }

      id = R.id.ll_schedule_name;
      RoundConstraintLayout llScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleName == null) {
        break missingId;
      }

      id = R.id.ll_time_end;
      RoundLinearLayout llTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTimeEnd == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      RoundLinearLayout llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The six wheel lookups run last, so a layout lacking only wheels passes every check above
      // before it fails.
      id = R.id.wv_end_hour;
      WheelView wvEndHour = ViewBindings.findChildViewById(rootView, id);
      if (wvEndHour == null) {
        break missingId;
      }

      id = R.id.wv_end_min;
      WheelView wvEndMin = ViewBindings.findChildViewById(rootView, id);
      if (wvEndMin == null) {
        break missingId;
      }

      id = R.id.wv_end_unit;
      WheelView wvEndUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvEndUnit == null) {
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

      // Reached only once all twenty-four lookups have succeeded. The root is cast to
      // ConstraintLayout, which the layout's top-level element must be.
      return new ActivityBabyScheduleBinding((ConstraintLayout) rootView, cbDayFriday, cbDayMonday,
          cbDaySaturday, cbDaySunday, cbDayThursday, cbDayTuesday, cbDayWednesday, binding_ctvTitle,
          etScheduleName, ivDelete, llDayChecker, llScheduleName, llTimeEnd, llTimeStart, tvDays,
          tvEnd, tvName, tvStart, wvEndHour, wvEndMin, wvEndUnit, wvStartHour, wvStartMin,
          wvStartUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/wv_start_unit if that wheel is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
