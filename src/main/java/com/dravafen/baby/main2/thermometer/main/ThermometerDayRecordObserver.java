/*
 * Turns the filtered records into chart data for ThermometerDayFragment. It converts each reading
 * into the device's unit, scales it to a percentage of a fixed range and labels the x axis with
 * its time. It then selects the final entry.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.widget.model.DataPoint;
import com.dravafen.baby.widget.model.XAxisEntry;
import com.dravafen.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ThermometerDayRecordObserver extends UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner> {
    final ThermometerDayFragment fragment;

    ThermometerDayRecordObserver(ThermometerDayFragment fragment, LifecycleOwner owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ForeheadRecordEntity> list) {
        // Without the device entity there is no target unit, so the chart keeps its previous data.
        if (fragment.thermometerEntity == null) {
            return;
        }

        fragment.recordEntityList.clear();
        fragment.dataPointList.clear();

        float min = 25;
        float max = 43;
        // The unit is treated as Celsius when its upper-case form contains "C". Otherwise the
        // Fahrenheit range 77–109.4 is used.
        if (fragment.thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) {
            min = 25;
            max = 43;
        } else {
            min = 77;
            max = 109.4f;
        }

        List<XAxisEntry> xAxisList = new ArrayList<>();

        // Reverses the list in place, and the chart order follows this reversed order.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            ForeheadRecordEntity entity = list.get(i);
            float temp = ThermometerModel.getInstance().getTempByUnitSet(entity.getTemp(), entity.getUnit(), fragment.thermometerEntity.getTemperatureUnit());
            // Overwrites the entity's temperature with tenths of the device unit, truncated by the
            // cast: 36.56 becomes 365. For example, 37 °C plots at (37-25)/(43-25)*100 ≈ 66.7
            // percent.
            entity.setTemp((int) (temp * 10));

            //按量程换算为百分比
            fragment.dataPointList.add(new DataPoint((temp - min) / (max - min) * 100, 0, i, true));
            fragment.recordEntityList.add(entity);

            xAxisList.add(new XAxisEntry(i, DateUtil.getJodaFormatTime(entity.getRecordTimestamp(), "HH:mm:ss")));
        }

        fragment.binding.chart.setXAxis(xAxisList);
        fragment.binding.chart.setDataPoints(fragment.dataPointList);

        if (list.size() > 0) {
            // Moves the chart to the last entry. An empty list leaves the chart position
            // untouched.
            fragment.binding.chart.locateSpecialIndex(list.size() - 1, null);
        }

    }

    @Override
    public void onFail(ApiException e) {
        Log.e(fragment.TAG, "获取设备记录 getThermometerRecords 报错", e);
    }
}
