/*
 * Holds direct references to the views of the thermometer week-view layout. Its fields, view types
 * and lookup order are the same as in the month-view binding; only the layout resource it inflates
 * differs. inflate builds the tree and passes its root to bind, which finds every child by id and
 * then calls the private constructor. A missing child stops construction, and the resulting
 * NullPointerException names the first id that was not found. Every reference stays fixed for the
 * life of the instance.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.DravafenChartLine;

public final class FragmentThermometerWeekViewBinding implements ViewBinding {
  /**
   * bind's ConstraintLayout cast produces this root, so getRoot always returns a ConstraintLayout.
   * A tree with another root type throws a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No public field can be null after construction, because bind builds an instance only once all
   * 21 lookups have returned views. The Barrier places itself at the outer edge of the views it
   * references.
   */
  @NonNull
  public final Barrier barrierTemp;

  /**
   * The field is typed to the custom chart widget so callers can use its chart-specific methods
   * directly.
   */
  @NonNull
  public final DravafenChartLine chart;

  @NonNull
  public final LinearLayoutCompat flHistory;

  /**
   * Setting visibility on a Group changes every view it references at once. The two Groups are
   * independent, and this class does not coordinate them.
   */
  @NonNull
  public final Group groupMoreTemp;

  @NonNull
  public final Group groupOnlyOneTemp;

  @NonNull
  public final ImageView ivModeMax;

  @NonNull
  public final ImageView ivModeMin;

  @NonNull
  public final ImageView ivModeOne;

  @NonNull
  public final LinearLayoutCompat llChart;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvLastRecordTime;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final TextView tvTempOne;

  @NonNull
  public final TextView tvTempStandard;

  @NonNull
  public final TextView tvTempTo;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTempUnitOne;

  @NonNull
  public final View viewArr;

  @NonNull
  public final View viewRound;

  private FragmentThermometerWeekViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTemp, @NonNull DravafenChartLine chart,
      @NonNull LinearLayoutCompat flHistory, @NonNull Group groupMoreTemp,
      @NonNull Group groupOnlyOneTemp, @NonNull ImageView ivModeMax, @NonNull ImageView ivModeMin,
      @NonNull ImageView ivModeOne, @NonNull LinearLayoutCompat llChart, @NonNull TextView tvAverage,
      @NonNull TextView tvLastRecordTime, @NonNull TextView tvMore, @NonNull TextView tvTempMax,
      @NonNull TextView tvTempMin, @NonNull TextView tvTempOne, @NonNull TextView tvTempStandard,
      @NonNull TextView tvTempTo, @NonNull TextView tvTempUnit, @NonNull TextView tvTempUnitOne,
      @NonNull View viewArr, @NonNull View viewRound) {
    // The constructor stores its arguments without validation. Its only caller, bind, passes views
    // it has already found.
    this.rootView = rootView;
    this.barrierTemp = barrierTemp;
    this.chart = chart;
    this.flHistory = flHistory;
    this.groupMoreTemp = groupMoreTemp;
    this.groupOnlyOneTemp = groupOnlyOneTemp;
    this.ivModeMax = ivModeMax;
    this.ivModeMin = ivModeMin;
    this.ivModeOne = ivModeOne;
    this.llChart = llChart;
    this.tvAverage = tvAverage;
    this.tvLastRecordTime = tvLastRecordTime;
    this.tvMore = tvMore;
    this.tvTempMax = tvTempMax;
    this.tvTempMin = tvTempMin;
    this.tvTempOne = tvTempOne;
    this.tvTempStandard = tvTempStandard;
    this.tvTempTo = tvTempTo;
    this.tvTempUnit = tvTempUnit;
    this.tvTempUnitOne = tvTempUnitOne;
    this.viewArr = viewArr;
    this.viewRound = viewRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the root that bind was given. Callers that inflated without attaching have
    // to add it to a parent themselves.
    return rootView;
  }

  @NonNull
  public static FragmentThermometerWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not converted into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermometerWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but attachToRoot false lets the inflater derive layout params suited to the
    // parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_thermometer_week_view, parent, false);
    // A true flag with a null parent fails on addView. The one-argument overload always passes
    // false, so it never takes this path.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. A layout missing a child can therefore leave the root
    // already added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentThermometerWeekViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup exit to the error path with id still holding the id
    // that was not found. Success leaves the block only through the return at its end.
    missingId: {
      // Lookups follow field order, starting with barrier_temp. If several views are absent, only
      // the first one is reported.
      id = R.id.barrier_temp;
      Barrier barrierTemp = ViewBindings.findChildViewById(rootView, id);
      if (barrierTemp == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic lookup's cast to DravafenChartLine takes effect on this assignment. A
      // different view type under R.id.chart throws ClassCastException instead of the missing-view
      // error.
      DravafenChartLine chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.fl_history;
      LinearLayoutCompat flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.group_more_temp;
      Group groupMoreTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupMoreTemp == null) {
        break missingId;
      }

      id = R.id.group_only_one_temp;
      Group groupOnlyOneTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupOnlyOneTemp == null) {
        break missingId;
      }

      id = R.id.iv_mode_max;
      ImageView ivModeMax = ViewBindings.findChildViewById(rootView, id);
      if (ivModeMax == null) {
        break missingId;
      }

      id = R.id.iv_mode_min;
      ImageView ivModeMin = ViewBindings.findChildViewById(rootView, id);
      if (ivModeMin == null) {
        break missingId;
      }

      id = R.id.iv_mode_one;
      ImageView ivModeOne = ViewBindings.findChildViewById(rootView, id);
      if (ivModeOne == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayoutCompat llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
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

      id = R.id.tv_temp_max;
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMax == null) {
        break missingId;
      }

      id = R.id.tv_temp_min;
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMin == null) {
        break missingId;
      }

      id = R.id.tv_temp_one;
      TextView tvTempOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTempOne == null) {
        break missingId;
      }

      id = R.id.tv_temp_standard;
      TextView tvTempStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvTempStandard == null) {
        break missingId;
      }

      id = R.id.tv_temp_to;
      TextView tvTempTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTo == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit_one;
      TextView tvTempUnitOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnitOne == null) {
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

      // This is the only place the constructor is called, and only after every lookup has
      // succeeded. The root cast also requires the layout's root to be a ConstraintLayout.
      return new FragmentThermometerWeekViewBinding((ConstraintLayout) rootView, barrierTemp, chart,
          flHistory, groupMoreTemp, groupOnlyOneTemp, ivModeMax, ivModeMin, ivModeOne, llChart,
          tvAverage, tvLastRecordTime, tvMore, tvTempMax, tvTempMin, tvTempOne, tvTempStandard,
          tvTempTo, tvTempUnit, tvTempUnitOne, viewArr, viewRound);
    }
    // id is the first id whose lookup returned null. getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
