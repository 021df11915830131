/*
 * Gives code using fragment_thermometer_day_view direct fields for its fourteen child views. These
 * are reached through inflate, or through bind on a root inflated elsewhere. inflate only creates
 * the view tree and delegates to bind. bind resolves ids in order from chart through view_round
 * and passes all of them to the private constructor, so no instance ever exists with some fields
 * unset.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.DravafenChartBezier;

/**
 * Typed references for fragment_thermometer_day_view, rooted at a ConstraintLayout. Every listed
 * view, including the DravafenChartBezier chart, must exist or bind throws.
 */
public final class FragmentThermometerDayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DravafenChartBezier chart;

  @NonNull
  public final LinearLayoutCompat flHistory;

  /**
   * A ConstraintLayout Group referencing other views by id; setting its visibility affects those
   * views together.
   */
  @NonNull
  public final Group groupTempTrend;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivTempTrend;

  @NonNull
  public final LinearLayoutCompat llChart;

  @NonNull
  public final TextView tvLastRecordTime;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempStandard;

  @NonNull
  public final TextView tvTempTrend;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final View viewArr;

  @NonNull
  public final View viewRound;

  /**
   * Reached only from bind, which has resolved every child before calling it; the constructor just
   * stores the references.
   */
  private FragmentThermometerDayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravafenChartBezier chart, @NonNull LinearLayoutCompat flHistory,
      @NonNull Group groupTempTrend, @NonNull ImageView ivMode, @NonNull ImageView ivTempTrend,
      @NonNull LinearLayoutCompat llChart, @NonNull TextView tvLastRecordTime,
      @NonNull TextView tvMore, @NonNull TextView tvTemp, @NonNull TextView tvTempStandard,
      @NonNull TextView tvTempTrend, @NonNull TextView tvTempUnit, @NonNull View viewArr,
      @NonNull View viewRound) {
    this.rootView = rootView;
    this.chart = chart;
    this.flHistory = flHistory;
    this.groupTempTrend = groupTempTrend;
    this.ivMode = ivMode;
    this.ivTempTrend = ivTempTrend;
    this.llChart = llChart;
    this.tvLastRecordTime = tvLastRecordTime;
    this.tvMore = tvMore;
    this.tvTemp = tvTemp;
    this.tvTempStandard = tvTempStandard;
    this.tvTempTrend = tvTempTrend;
    this.tvTempUnit = tvTempUnit;
    this.viewArr = viewArr;
    this.viewRound = viewRound;
  }

  /**
   * Declared with the ConstraintLayout return type, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentThermometerDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, since parent.addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentThermometerDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own top view, not the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_thermometer_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout, because the final cast throws ClassCastException
   * otherwise. Each child's class must also match its local's type, since findChildViewById's
   * generic result is cast on assignment.
   */
  @NonNull
  public static FragmentThermometerDayViewBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw after it can read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.chart;
      DravafenChartBezier chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.fl_history;
      LinearLayoutCompat flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.group_temp_trend;
      Group groupTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (groupTempTrend == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_temp_trend;
      ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrend == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayoutCompat llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.tv_last_record_time;
      TextView tvLastRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_standard;
      TextView tvTempStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvTempStandard == null) {
        break missingId;
      }

      id = R.id.tv_temp_trend;
      TextView tvTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTrend == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.view_arr;
      View viewArr = ViewBindings.findChildViewById(rootView, id);
      if (viewArr == null) {
        break missingId;
      }

      id = R.id.view_round;
      View viewRound = ViewBindings.findChildViewById(rootView, id);
      if (viewRound == null) {
        break missingId;
      }

      // Every lookup above has returned non-null by this point.
      return new FragmentThermometerDayViewBinding((ConstraintLayout) rootView, chart, flHistory,
          groupTempTrend, ivMode, ivTempTrend, llChart, tvLastRecordTime, tvMore, tvTemp,
          tvTempStandard, tvTempTrend, tvTempUnit, viewArr, viewRound);
    }
    // Example: if chart and tv_more are both absent, chart is looked up first, so id is left at
    // R.id.chart. The message then names chart, and tv_more is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
