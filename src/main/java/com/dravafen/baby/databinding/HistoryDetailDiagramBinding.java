/*
 * Binds the history_detail_diagram layout, a ScrollView holding three DravafenDayChartGroup views,
 * to typed fields. inflate builds the tree and passes its root to bind. bind finds the breath,
 * posture and temperature groups by id in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.DravafenDayChartGroup;

public final class HistoryDetailDiagramBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DravafenDayChartGroup chartBabyBreath;

  @NonNull
  public final DravafenDayChartGroup chartBabyPosture;

  @NonNull
  public final DravafenDayChartGroup chartBabyTemperature;

  /**
   * Not a child: bind sets it to the root ScrollView, so it is the same object getRoot returns.
   */
  @NonNull
  public final ScrollView svScroll;

  private HistoryDetailDiagramBinding(@NonNull ScrollView rootView,
      @NonNull DravafenDayChartGroup chartBabyBreath,
      @NonNull DravafenDayChartGroup chartBabyPosture,
      @NonNull DravafenDayChartGroup chartBabyTemperature, @NonNull ScrollView svScroll) {
    this.rootView = rootView;
    this.chartBabyBreath = chartBabyBreath;
    this.chartBabyPosture = chartBabyPosture;
    this.chartBabyTemperature = chartBabyTemperature;
    this.svScroll = svScroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDetailDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDetailDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the ScrollView; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.history_detail_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDetailDiagramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the chart that was not found, and the code after the block reports
    // it by resource name.
    missingId: {
      id = R.id.chart_baby_breath;
      DravafenDayChartGroup chartBabyBreath = ViewBindings.findChildViewById(rootView, id);
      if (chartBabyBreath == null) {
        break missingId;
      }

      id = R.id.chart_baby_posture;
      DravafenDayChartGroup chartBabyPosture = ViewBindings.findChildViewById(rootView, id);
      if (chartBabyPosture == null) {
        break missingId;
      }

      id = R.id.chart_baby_temperature;
      DravafenDayChartGroup chartBabyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (chartBabyTemperature == null) {
        break missingId;
      }

      // The root doubles as svScroll; a root that is not a ScrollView throws ClassCastException
      // here, after all three charts were found.
      ScrollView svScroll = (ScrollView) rootView;

      return new HistoryDetailDiagramBinding((ScrollView) rootView, chartBabyBreath,
          chartBabyPosture, chartBabyTemperature, svScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
