/*
 * Gives typed references to the views of the activity_power_strip_schedule layout, so callers use
 * fields instead of repeated lookups. Both inflate overloads build the view tree and then pass its
 * root to bind. bind finds each child by ID, wraps the ctv_title subtree in its own
 * LayoutCommonTitleBinding and hands everything to the private constructor. It fails fast with a
 * NullPointerException naming the first ID it cannot find, so an instance exists only when every
 * field has a view behind it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;

public final class ActivityPowerStripScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming root to ConstraintLayout, so
   * the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The day check boxes are declared in alphabetical order of field name, not weekday order, and
   * the constructor and bind follow that same order.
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
   * Holds a nested binding, not a plain view, so the title layout's own children are reachable
   * through this field.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final LinearLayoutCompat llDayChecker;

  @NonNull
  public final LinearLayoutCompat llTimeStart;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  @NonNull
  public final RadioGroup rgOffOrOn;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WheelView wvStartHour;

  @NonNull
  public final WheelView wvStartMin;

  @NonNull
  public final WheelView wvStartUnit;

  /**
   * Arguments are positional and several share a type. Swapping two CheckBox or WheelView
   * arguments would still compile but attach the wrong views. Only bind calls this, after all
   * lookups have succeeded.
   */
  private ActivityPowerStripScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDayFriday, @NonNull CheckBox cbDayMonday, @NonNull CheckBox cbDaySaturday,
      @NonNull CheckBox cbDaySunday, @NonNull CheckBox cbDayThursday,
      @NonNull CheckBox cbDayTuesday, @NonNull CheckBox cbDayWednesday,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull LinearLayoutCompat llDayChecker,
      @NonNull LinearLayoutCompat llTimeStart, @NonNull RadioButton rbOff,
      @NonNull RadioButton rbOn, @NonNull RadioGroup rgOffOrOn, @NonNull TextView tvAction,
      @NonNull TextView tvDays, @NonNull TextView tvStart, @NonNull WheelView wvStartHour,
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
    this.llDayChecker = llDayChecker;
    this.llTimeStart = llTimeStart;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.rgOffOrOn = rgOffOrOn;
    this.tvAction = tvAction;
    this.tvDays = tvDays;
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

  /**
   * Delegates with no parent and no attachment.
   */
  @NonNull
  public static ActivityPowerStripScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStripScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when attachToParent is true. The parent is still passed
    // so the root gets LayoutParams suited to it, and attaching is done below with addView. This
    // keeps the value handed to bind as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_power_strip_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerStripScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and the first miss breaks out with that ID
    // still set. Example: if cb_day_friday and cb_day_monday resolve but cb_day_saturday does not,
    // id is left at R.id.cb_day_saturday, the exception names that entry, and later IDs are never
    // checked.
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
      // Fetched as a plain View and null-checked before LayoutCommonTitleBinding.bind, so an
      // absent title is reported under ctv_title.
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.ll_day_checker;
      LinearLayoutCompat llDayChecker = ViewBindings.findChildViewById(rootView, id);
      if (llDayChecker == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      LinearLayoutCompat llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.rb_off;
      RadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rb_on;
      RadioButton rbOn = ViewBindings.findChildViewById(rootView, id);
      if (rbOn == null) {
        break missingId;
      }

      id = R.id.rg_off_or_on;
      RadioGroup rgOffOrOn = ViewBindings.findChildViewById(rootView, id);
      if (rgOffOrOn == null) {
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

      return new ActivityPowerStripScheduleBinding((ConstraintLayout) rootView, cbDayFriday,
          cbDayMonday, cbDaySaturday, cbDaySunday, cbDayThursday, cbDayTuesday, cbDayWednesday,
          binding_ctvTitle, llDayChecker, llTimeStart, rbOff, rbOn, rgOffOrOn, tvAction, tvDays,
          tvStart, wvStartHour, wvStartMin, wvStartUnit);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
