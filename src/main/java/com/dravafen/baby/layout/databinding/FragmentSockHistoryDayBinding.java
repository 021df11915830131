/*
 * Turns an inflated fragment_sock_history_day layout into one object whose final fields point at
 * the chart, calendar, image, text, spacer and plain views found under that layout's root, so
 * callers use typed fields instead of looking each view up. Control runs from either inflate
 * overload into bind, and bind hands every view it found to the private constructor, the only
 * place the fields are set. bind resolves the views one at a time and stops at the first id it
 * cannot find, throwing an exception that names that id. bind also finishes only when the root
 * view itself is a ConstraintLayout, which getRoot later returns.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SlideCalendarView;
import com.dravafen.baby.widget.datachart.DaySpO2RangeBarChartView;
import com.dravafen.baby.widget.datachart.SockActivityChartView;
import com.dravafen.baby.widget.datachart.SockHistoryBezierLineChartView;

/**
 * Each instance holds references into the single view tree that bind was given; nothing here
 * re-reads or refreshes them, so the binding stays tied to that tree.
 */
public final class FragmentSockHistoryDayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public final fields has a setter: each is assigned once in the constructor from
   * the view bind found for the matching id, this one from R.id.chart_activity.
   */
  @NonNull
  public final SockActivityChartView chartActivity;

  @NonNull
  public final DaySpO2RangeBarChartView chartBloodOxygen;

  @NonNull
  public final SockHistoryBezierLineChartView chartHeartRate;

  @NonNull
  public final SlideCalendarView cvCalendar;

  @NonNull
  public final ImageView ivCalendarClose;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPreDay;

  @NonNull
  public final LinearLayout llCalendar;

  /**
   * Typed as LinearLayoutCompat while llCalendar is a plain LinearLayout; bind casts each lookup
   * to the declared type, so if the layout changes this element's class, the field type here must
   * change with it or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llWeek;

  /**
   * Space views draw nothing, but they are bound like the rest, so removing one from the layout
   * still makes bind throw.
   */
  @NonNull
  public final Space spaceActivity01;

  @NonNull
  public final Space spaceActivity02;

  @NonNull
  public final Space spaceBloodOxygen01;

  @NonNull
  public final Space spaceBloodOxygen02;

  @NonNull
  public final Space spaceHeartRate01;

  @NonNull
  public final Space spaceHeartRate02;

  /**
   * Found as a descendant of the root, not the root itself; the root is the ConstraintLayout held
   * in rootView.
   */
  @NonNull
  public final ScrollView svRoot;

  /**
   * Bound like every other TextView; nothing in this class sets text or visibility, so showing or
   * hiding it is left to callers.
   */
  @NonNull
  public final TextView tvActivityNoData;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTotal;

  @NonNull
  public final TextView tvActivityValue;

  @NonNull
  public final TextView tvBloodOxygenAverage;

  @NonNull
  public final TextView tvBloodOxygenMax;

  @NonNull
  public final TextView tvBloodOxygenMin;

  @NonNull
  public final TextView tvBloodOxygenNoData;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBloodOxygenValue;

  /**
   * Declared as View although its name starts with tv, so only View methods are available on it
   * without a cast, and bind accepts any widget class for this id.
   */
  @NonNull
  public final View tvCloseCalendar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHeartRateAverage;

  @NonNull
  public final TextView tvHeartRateMax;

  @NonNull
  public final TextView tvHeartRateMin;

  @NonNull
  public final TextView tvHeartRateNoData;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvPeacefulTotal;

  @NonNull
  public final TextView tvTitleBloodOxygenAverage;

  @NonNull
  public final TextView tvTitleHeartRateAverage;

  @NonNull
  public final TextView tvTitlePeacefulTotal;

  @NonNull
  public final TextView tvTitleWigglingTotal;

  @NonNull
  public final TextView tvUnitBloodOxygen01;

  @NonNull
  public final TextView tvUnitBloodOxygen02;

  @NonNull
  public final TextView tvUnitBloodOxygen03;

  @NonNull
  public final TextView tvUnitBloodOxygen04;

  @NonNull
  public final TextView tvUnitHeartRate01;

  @NonNull
  public final TextView tvUnitHeartRate02;

  @NonNull
  public final TextView tvUnitHeartRate03;

  @NonNull
  public final TextView tvUnitHeartRate04;

  @NonNull
  public final TextView tvWigglingTotal;

  /**
   * The viewSplit fields are plain Views too, so any class the layout uses for these ids satisfies
   * bind.
   */
  @NonNull
  public final View viewSplitActivity01;

  @NonNull
  public final View viewSplitActivity02;

  @NonNull
  public final View viewSplitBloodOxygen01;

  @NonNull
  public final View viewSplitBloodOxygen02;

  @NonNull
  public final View viewSplitHeartRate01;

  @NonNull
  public final View viewSplitHeartRate02;

  private FragmentSockHistoryDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull SockActivityChartView chartActivity,
      @NonNull DaySpO2RangeBarChartView chartBloodOxygen,
      @NonNull SockHistoryBezierLineChartView chartHeartRate,
      @NonNull SlideCalendarView cvCalendar, @NonNull ImageView ivCalendarClose,
      @NonNull ImageView ivNextDay, @NonNull ImageView ivPreDay, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayoutCompat llWeek, @NonNull Space spaceActivity01,
      @NonNull Space spaceActivity02, @NonNull Space spaceBloodOxygen01,
      @NonNull Space spaceBloodOxygen02, @NonNull Space spaceHeartRate01,
      @NonNull Space spaceHeartRate02, @NonNull ScrollView svRoot,
      @NonNull TextView tvActivityNoData, @NonNull TextView tvActivityTime,
      @NonNull TextView tvActivityTotal, @NonNull TextView tvActivityValue,
      @NonNull TextView tvBloodOxygenAverage, @NonNull TextView tvBloodOxygenMax,
      @NonNull TextView tvBloodOxygenMin, @NonNull TextView tvBloodOxygenNoData,
      @NonNull TextView tvBloodOxygenTime, @NonNull TextView tvBloodOxygenValue,
      @NonNull View tvCloseCalendar, @NonNull TextView tvDay,
      @NonNull TextView tvHeartRateAverage, @NonNull TextView tvHeartRateMax,
      @NonNull TextView tvHeartRateMin, @NonNull TextView tvHeartRateNoData,
      @NonNull TextView tvHeartRateTime, @NonNull TextView tvHeartRateValue,
      @NonNull TextView tvPeacefulTotal, @NonNull TextView tvTitleBloodOxygenAverage,
      @NonNull TextView tvTitleHeartRateAverage, @NonNull TextView tvTitlePeacefulTotal,
      @NonNull TextView tvTitleWigglingTotal, @NonNull TextView tvUnitBloodOxygen01,
      @NonNull TextView tvUnitBloodOxygen02, @NonNull TextView tvUnitBloodOxygen03,
      @NonNull TextView tvUnitBloodOxygen04, @NonNull TextView tvUnitHeartRate01,
      @NonNull TextView tvUnitHeartRate02, @NonNull TextView tvUnitHeartRate03,
      @NonNull TextView tvUnitHeartRate04, @NonNull TextView tvWigglingTotal,
      @NonNull View viewSplitActivity01, @NonNull View viewSplitActivity02,
      @NonNull View viewSplitBloodOxygen01, @NonNull View viewSplitBloodOxygen02,
      @NonNull View viewSplitHeartRate01, @NonNull View viewSplitHeartRate02) {
    // Plain field copies with no checks. The parameter order must match the argument order in bind
    // exactly, because many parameters share the TextView or View type and a swapped pair would
    // still compile while binding the wrong views.
    this.rootView = rootView;
    this.chartActivity = chartActivity;
    this.chartBloodOxygen = chartBloodOxygen;
    this.chartHeartRate = chartHeartRate;
    this.cvCalendar = cvCalendar;
    this.ivCalendarClose = ivCalendarClose;
    this.ivNextDay = ivNextDay;
    this.ivPreDay = ivPreDay;
    this.llCalendar = llCalendar;
    this.llWeek = llWeek;
    this.spaceActivity01 = spaceActivity01;
    this.spaceActivity02 = spaceActivity02;
    this.spaceBloodOxygen01 = spaceBloodOxygen01;
    this.spaceBloodOxygen02 = spaceBloodOxygen02;
    this.spaceHeartRate01 = spaceHeartRate01;
    this.spaceHeartRate02 = spaceHeartRate02;
    this.svRoot = svRoot;
    this.tvActivityNoData = tvActivityNoData;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTotal = tvActivityTotal;
    this.tvActivityValue = tvActivityValue;
    this.tvBloodOxygenAverage = tvBloodOxygenAverage;
    this.tvBloodOxygenMax = tvBloodOxygenMax;
    this.tvBloodOxygenMin = tvBloodOxygenMin;
    this.tvBloodOxygenNoData = tvBloodOxygenNoData;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBloodOxygenValue = tvBloodOxygenValue;
    this.tvCloseCalendar = tvCloseCalendar;
    this.tvDay = tvDay;
    this.tvHeartRateAverage = tvHeartRateAverage;
    this.tvHeartRateMax = tvHeartRateMax;
    this.tvHeartRateMin = tvHeartRateMin;
    this.tvHeartRateNoData = tvHeartRateNoData;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvPeacefulTotal = tvPeacefulTotal;
    this.tvTitleBloodOxygenAverage = tvTitleBloodOxygenAverage;
    this.tvTitleHeartRateAverage = tvTitleHeartRateAverage;
    this.tvTitlePeacefulTotal = tvTitlePeacefulTotal;
    this.tvTitleWigglingTotal = tvTitleWigglingTotal;
    this.tvUnitBloodOxygen01 = tvUnitBloodOxygen01;
    this.tvUnitBloodOxygen02 = tvUnitBloodOxygen02;
    this.tvUnitBloodOxygen03 = tvUnitBloodOxygen03;
    this.tvUnitBloodOxygen04 = tvUnitBloodOxygen04;
    this.tvUnitHeartRate01 = tvUnitHeartRate01;
    this.tvUnitHeartRate02 = tvUnitHeartRate02;
    this.tvUnitHeartRate03 = tvUnitHeartRate03;
    this.tvUnitHeartRate04 = tvUnitHeartRate04;
    this.tvWigglingTotal = tvWigglingTotal;
    this.viewSplitActivity01 = viewSplitActivity01;
    this.viewSplitActivity02 = viewSplitActivity02;
    this.viewSplitBloodOxygen01 = viewSplitBloodOxygen01;
    this.viewSplitBloodOxygen02 = viewSplitBloodOxygen02;
    this.viewSplitHeartRate01 = viewSplitHeartRate01;
    this.viewSplitHeartRate02 = viewSplitHeartRate02;
  }

  /**
   * Returns the same ConstraintLayout that bind received, never a new view, so attaching,
   * detaching or hiding it affects the whole bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSockHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch in the other overload never runs on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSockHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // layout's own top view in both cases rather than the parent that LayoutInflater would return
    // when attaching. Passing parent still lets LayoutInflater build LayoutParams from it. If
    // attachToParent is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sock_history_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated view, which inflate supplies or a caller passes in directly, and
   * succeeds only if every required id is found under it and the view itself is a
   * ConstraintLayout; otherwise it throws instead of returning null.
   */
  @NonNull
  public static FragmentSockHistoryDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block gives failure a single exit: each break jumps past the return to the code
    // after the block, with id still holding the id that just failed, while full success returns
    // from inside the block and never reaches that code.
    missingId: {
      id = R.id.chart_activity;
      // findChildViewById is generic, so its result is cast to the local's declared type at this
      // assignment; a view of another class under this id throws ClassCastException here instead
      // of leading to the missing-id exception.
      SockActivityChartView chartActivity = ViewBindings.findChildViewById(rootView, id);
      if (chartActivity == null) {
        break missingId;
      }

      id = R.id.chart_blood_oxygen;
      DaySpO2RangeBarChartView chartBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (chartBloodOxygen == null) {
        break missingId;
      }

      id = R.id.chart_heart_rate;
      SockHistoryBezierLineChartView chartHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (chartHeartRate == null) {
        break missingId;
      }

      // SlideCalendarView is a project widget; this lookup passes when the layout declares that
      // class, or a subclass of it, for cv_calendar.
      id = R.id.cv_calendar;
      SlideCalendarView cvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendar == null) {
        break missingId;
      }

      id = R.id.iv_calendar_close;
      ImageView ivCalendarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarClose == null) {
        break missingId;
      }

      // Lookups run in field-name order, not layout order, and only the first failure is reported.
      // If both iv_next_day and tv_day were absent, the message would name iv_next_day because it
      // is checked earlier, and fixing it would then surface tv_day on the next run.
      id = R.id.iv_next_day;
      ImageView ivNextDay = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDay == null) {
        break missingId;
      }

      id = R.id.iv_pre_day;
      ImageView ivPreDay = ViewBindings.findChildViewById(rootView, id);
      if (ivPreDay == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayoutCompat llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.space_activity_01;
      Space spaceActivity01 = ViewBindings.findChildViewById(rootView, id);
      if (spaceActivity01 == null) {
        break missingId;
      }

      id = R.id.space_activity_02;
      Space spaceActivity02 = ViewBindings.findChildViewById(rootView, id);
      if (spaceActivity02 == null) {
        break missingId;
      }

      id = R.id.space_blood_oxygen_01;
      Space spaceBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBloodOxygen01 == null) {
        break missingId;
      }

      id = R.id.space_blood_oxygen_02;
      Space spaceBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBloodOxygen02 == null) {
        break missingId;
      }

      id = R.id.space_heart_rate_01;
      Space spaceHeartRate01 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeartRate01 == null) {
        break missingId;
      }

      id = R.id.space_heart_rate_02;
      Space spaceHeartRate02 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeartRate02 == null) {
        break missingId;
      }

      // Views nested inside sv_root are found by the same lookup on rootView, because the search
      // goes through the children's whole subtrees rather than stopping at the direct children of
      // the root.
      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tv_activity_no_data;
      TextView tvActivityNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNoData == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_total;
      TextView tvActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTotal == null) {
        break missingId;
      }

      id = R.id.tv_activity_value;
      TextView tvActivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityValue == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_average;
      TextView tvBloodOxygenAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenAverage == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_max;
      TextView tvBloodOxygenMax = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenMax == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_min;
      TextView tvBloodOxygenMin = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenMin == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_no_data;
      TextView tvBloodOxygenNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenNoData == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_time;
      TextView tvBloodOxygenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenTime == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_value;
      TextView tvBloodOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_close_calendar;
      View tvCloseCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseCalendar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_average;
      TextView tvHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateAverage == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_max;
      TextView tvHeartRateMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMax == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_min;
      TextView tvHeartRateMin = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMin == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_no_data;
      TextView tvHeartRateNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateNoData == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_time;
      TextView tvHeartRateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_value;
      TextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      // No lookup depends on another, so the order could be rearranged without changing the result
      // for a complete layout; only which id a failure names would change.
      id = R.id.tv_peaceful_total;
      TextView tvPeacefulTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPeacefulTotal == null) {
        break missingId;
      }

      id = R.id.tv_title_blood_oxygen_average;
      TextView tvTitleBloodOxygenAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBloodOxygenAverage == null) {
        break missingId;
      }

      id = R.id.tv_title_heart_rate_average;
      TextView tvTitleHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeartRateAverage == null) {
        break missingId;
      }

      id = R.id.tv_title_peaceful_total;
      TextView tvTitlePeacefulTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePeacefulTotal == null) {
        break missingId;
      }

      id = R.id.tv_title_wiggling_total;
      TextView tvTitleWigglingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWigglingTotal == null) {
        break missingId;
      }

      // A view that the layout marks GONE or INVISIBLE is still in the tree and is found; only an
      // id absent from this layout makes a lookup such as this one fail.
      id = R.id.tv_unit_blood_oxygen_01;
      TextView tvUnitBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBloodOxygen01 == null) {
        break missingId;
      }

      id = R.id.tv_unit_blood_oxygen_02;
      TextView tvUnitBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBloodOxygen02 == null) {
        break missingId;
      }

      id = R.id.tv_unit_blood_oxygen_03;
      TextView tvUnitBloodOxygen03 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBloodOxygen03 == null) {
        break missingId;
      }

      id = R.id.tv_unit_blood_oxygen_04;
      TextView tvUnitBloodOxygen04 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBloodOxygen04 == null) {
        break missingId;
      }

      id = R.id.tv_unit_heart_rate_01;
      TextView tvUnitHeartRate01 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHeartRate01 == null) {
        break missingId;
      }

      id = R.id.tv_unit_heart_rate_02;
      TextView tvUnitHeartRate02 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHeartRate02 == null) {
        break missingId;
      }

      id = R.id.tv_unit_heart_rate_03;
      TextView tvUnitHeartRate03 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHeartRate03 == null) {
        break missingId;
      }

      id = R.id.tv_unit_heart_rate_04;
      TextView tvUnitHeartRate04 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHeartRate04 == null) {
        break missingId;
      }

      id = R.id.tv_wiggling_total;
      TextView tvWigglingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWigglingTotal == null) {
        break missingId;
      }

      // For these plain View lookups no subclass cast can fail, so the only way to fail is a
      // missing id.
      id = R.id.view_split_activity_01;
      View viewSplitActivity01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitActivity01 == null) {
        break missingId;
      }

      id = R.id.view_split_activity_02;
      View viewSplitActivity02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitActivity02 == null) {
        break missingId;
      }

      id = R.id.view_split_blood_oxygen_01;
      View viewSplitBloodOxygen01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitBloodOxygen01 == null) {
        break missingId;
      }

      id = R.id.view_split_blood_oxygen_02;
      View viewSplitBloodOxygen02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitBloodOxygen02 == null) {
        break missingId;
      }

      id = R.id.view_split_heart_rate_01;
      View viewSplitHeartRate01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitHeartRate01 == null) {
        break missingId;
      }

      // Last check; reaching the return below means every argument passed to the constructor is
      // non-null.
      id = R.id.view_split_heart_rate_02;
      View viewSplitHeartRate02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitHeartRate02 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check of rootView's own class and it runs last,
      // so a root of another class passes every lookup and then throws ClassCastException here.
      return new FragmentSockHistoryDayBinding((ConstraintLayout) rootView, chartActivity,
          chartBloodOxygen, chartHeartRate, cvCalendar, ivCalendarClose, ivNextDay, ivPreDay,
          llCalendar, llWeek, spaceActivity01, spaceActivity02, spaceBloodOxygen01,
          spaceBloodOxygen02, spaceHeartRate01, spaceHeartRate02, svRoot, tvActivityNoData,
          tvActivityTime, tvActivityTotal, tvActivityValue, tvBloodOxygenAverage, tvBloodOxygenMax,
          tvBloodOxygenMin, tvBloodOxygenNoData, tvBloodOxygenTime, tvBloodOxygenValue,
          tvCloseCalendar, tvDay, tvHeartRateAverage, tvHeartRateMax, tvHeartRateMin,
          tvHeartRateNoData, tvHeartRateTime, tvHeartRateValue, tvPeacefulTotal,
          tvTitleBloodOxygenAverage, tvTitleHeartRateAverage, tvTitlePeacefulTotal,
          tvTitleWigglingTotal, tvUnitBloodOxygen01, tvUnitBloodOxygen02, tvUnitBloodOxygen03,
          tvUnitBloodOxygen04, tvUnitHeartRate01, tvUnitHeartRate02, tvUnitHeartRate03,
          tvUnitHeartRate04, tvWigglingTotal, viewSplitActivity01, viewSplitActivity02,
          viewSplitBloodOxygen01, viewSplitBloodOxygen02, viewSplitHeartRate01,
          viewSplitHeartRate02);
    }
    // Runs only after a break. getResourceName turns the int id back into its "package:type/entry"
    // name, such as one ending in ":id/tv_day", and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers of inflate and bind
    // either get a complete binding or an exception whose message ends with the resolved name, for
    // example "Missing required view with ID: <package>:id/tv_day".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
