/*
 * Wraps the baby notice details screen's layout so callers reach a calendar, chart, list, ruler
 * and subscribe controls through typed fields. Both inflate overloads end in bind, which looks up
 * fourteen required children in a fixed order and wraps two of them, the title and the chart, in
 * their own binding classes before building the instance. The constructor is private, so these
 * static factories are the only way in, and every field is set once and never changes. When a
 * child is missing, bind stops at that child and throws instead of returning a partly filled
 * binding.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.LayoutCommonTitleBinding;
import com.dravafen.baby.newhome.notices.view.BabyRecordRulerView;

public final class ActivityBabyNoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CalendarLayout clCalendar;

  /**
   * Binding for the nested title view, not the view itself; its own fields expose the title's
   * children.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivCalendarClose;

  @NonNull
  public final ImageView ivCalendarOpen;

  /**
   * Binding for the nested chart view, built by HistoryDetailDiagramBinding.bind from the view
   * found under layout_chart.
   */
  @NonNull
  public final HistoryDetailDiagramBinding layoutChart;

  @NonNull
  public final ConstraintLayout llCalendar;

  @NonNull
  public final ConstraintLayout llFullHide;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BabyRecordRulerView rvRuler;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubscribeRemind;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewClose;

  private ActivityBabyNoticeDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CalendarView calendarView, @NonNull CalendarLayout clCalendar,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivCalendarClose,
      @NonNull ImageView ivCalendarOpen, @NonNull HistoryDetailDiagramBinding layoutChart,
      @NonNull ConstraintLayout llCalendar, @NonNull ConstraintLayout llFullHide,
      @NonNull LinearLayout llSubscribe, @NonNull RecyclerView rvList,
      @NonNull BabyRecordRulerView rvRuler, @NonNull TextView tvDate,
      @NonNull TextView tvSubscribeRemind, @NonNull View viewClose) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clCalendar = clCalendar;
    this.commonTitle = commonTitle;
    this.ivCalendarClose = ivCalendarClose;
    this.ivCalendarOpen = ivCalendarOpen;
    this.layoutChart = layoutChart;
    this.llCalendar = llCalendar;
    this.llFullHide = llFullHide;
    this.llSubscribe = llSubscribe;
    this.rvList = rvList;
    this.rvRuler = rvRuler;
    this.tvDate = tvDate;
    this.tvSubscribeRemind = tvSubscribeRemind;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_baby_notice_details, parent, false);
    // When this is true, parent must not be null, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyNoticeDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return below and falling
    // through to the exception, with id still holding the view that was not found.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      CalendarLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title is checked as a plain View first so a missing title is reported by its own id,
      // and is only then wrapped in its binding.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_calendar_close;
      ImageView ivCalendarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarClose == null) {
        break missingId;
      }

      id = R.id.iv_calendar_open;
      ImageView ivCalendarOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarOpen == null) {
        break missingId;
      }

      id = R.id.layout_chart;
      View layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }
      // Same pattern as the title: the chart root must exist before
      // HistoryDetailDiagramBinding.bind is called on it.
      HistoryDetailDiagramBinding binding_layoutChart = HistoryDetailDiagramBinding.bind(layoutChart);

      id = R.id.ll_calendar;
      ConstraintLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_full_hide;
      ConstraintLayout llFullHide = ViewBindings.findChildViewById(rootView, id);
      if (llFullHide == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_ruler;
      // findChildViewById infers the type from the variable it is assigned to, so a view of
      // another class under this id would throw ClassCastException at this assignment.
      BabyRecordRulerView rvRuler = ViewBindings.findChildViewById(rootView, id);
      if (rvRuler == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_remind;
      TextView tvSubscribeRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeRemind == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityBabyNoticeDetailsBinding((LinearLayoutCompat) rootView, calendarView,
          clCalendar, binding_commonTitle, ivCalendarClose, ivCalendarOpen, binding_layoutChart,
          llCalendar, llFullHide, llSubscribe, rvList, rvRuler, tvDate, tvSubscribeRemind,
          viewClose);
    }
    // id names the first missing view in lookup order, e.g. "com.dravafen.baby:id/rv_ruler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
