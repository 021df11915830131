/*
 * Binds the item_history_diagram layout, a ScrollView holding five DravafenDayChartGroup charts,
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks up each chart
 * by id in a fixed order and builds the binding only when all five are found. Otherwise it throws
 * a NullPointerException carrying the resource name of the first missing id.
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

/**
 * All fields are final and set once by the constructor; the class keeps no other state.
 */
public final class ItemHistoryDiagramBinding implements ViewBinding {
    /**
     * The root must be a ScrollView; bind casts to that type, and any other root class fails there
     * with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final DravafenDayChartGroup chartBabyBreath;

    @NonNull
    public final DravafenDayChartGroup chartBabyPosture;

    @NonNull
    public final DravafenDayChartGroup chartBabyTemperature;

    @NonNull
    public final DravafenDayChartGroup chartStationHumidity;

    @NonNull
    public final DravafenDayChartGroup chartStationTemperature;

    /**
     * Reached only from bind after all five charts were found, so no argument is null; the five
     * charts share a type, so arguments must stay in field order.
     */
    private ItemHistoryDiagramBinding(@NonNull ScrollView rootView,
                                      @NonNull DravafenDayChartGroup chartBabyBreath,
                                      @NonNull DravafenDayChartGroup chartBabyPosture,
                                      @NonNull DravafenDayChartGroup chartBabyTemperature,
                                      @NonNull DravafenDayChartGroup chartStationHumidity,
                                      @NonNull DravafenDayChartGroup chartStationTemperature) {
        this.rootView = rootView;
        this.chartBabyBreath = chartBabyBreath;
        this.chartBabyPosture = chartBabyPosture;
        this.chartBabyTemperature = chartBabyTemperature;
        this.chartStationHumidity = chartStationHumidity;
        this.chartStationTemperature = chartStationTemperature;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryDiagramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryDiagramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true, the addView below
        // attaches the root, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_history_diagram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryDiagramBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the chart that was not
        // found.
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

            id = R.id.chart_station_humidity;
            DravafenDayChartGroup chartStationHumidity = ViewBindings.findChildViewById(rootView, id);
            if (chartStationHumidity == null) {
                break missingId;
            }

            id = R.id.chart_station_temperature;
            DravafenDayChartGroup chartStationTemperature = ViewBindings.findChildViewById(rootView, id);
            if (chartStationTemperature == null) {
                break missingId;
            }

            // The five charts are matched to fields by position, not by type, so this argument
            // order must follow the constructor's parameter order.
            return new ItemHistoryDiagramBinding((ScrollView) rootView, chartBabyBreath,
                    chartBabyPosture, chartBabyTemperature, chartStationHumidity,
                    chartStationTemperature);
        }
        // The message carries the resource name of the first missing chart; charts after it are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
