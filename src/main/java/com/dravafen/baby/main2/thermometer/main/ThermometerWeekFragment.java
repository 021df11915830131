/*
 * Shows one week of forehead temperature records for the current child as a per-day range chart,
 * with a detail panel for the selected day. The base fragment drives the lifecycle hooks:
 * syncDataPre points its shared view fields at this layout, and syncDataAfter, onTempChange and
 * onTempUnitChange each reload the chart and the history list. refreshHistoryWeekChart filters the
 * records to the current week, folds them into seven day points kept in dataPointList, rescales
 * them for the chart and then selects a day. onIndexChange reads dataPointList to fill the labels,
 * so it only has data after a refresh has filled the list.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.layout.databinding.FragmentThermometerWeekViewBinding;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.bean.ThermometerDataPoint;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 周体温
 */
public class ThermometerWeekFragment extends ThermometerBaseFragment<FragmentThermometerWeekViewBinding> {

    /**
     * Seven points, one per weekday slot, rebuilt on each chart refresh and read by onIndexChange;
     * list index i is chart index i and weekday key i + 1.
     */
    List<ThermometerDataPoint> dataPointList = new ArrayList<>();

    @Override
    protected void syncDataPre() {
        super.syncDataPre();
        tvTempUnit = binding.tvTempUnit;
        flHistory = binding.flHistory;
        tvMoreRecords = binding.tvMore;
        tvTempStandard = binding.tvTempStandard;
    }

    /**
     * Nothing is loaded asynchronously here; loading starts from syncDataAfter and the temperature
     * callbacks.
     */
    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initView() {
        super.initView();
        binding.chart.setLabelType(2);
        binding.chart.setDiagramMode(10002);
        // Only the selected index is used; the x value the chart reports is ignored.
        binding.chart.setIndexChangeListener((index, x) -> onIndexChange(index));
    }

    @Override
    protected void syncDataAfter() {
        super.syncDataAfter();
        // false selects today's weekday after the reload rather than the day of the first record.
        refreshHistoryWeekChart(false);
        refreshHistoryList();
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();
    }

    @Override
    protected void initViewWithTempOrUnitChange(final float tempC, final String tempF, String tempUnit) {
        super.initViewWithTempOrUnitChange(tempC, tempF, tempUnit);
        binding.tvTempUnitOne.setText(getTempUnitByRecordUnit(tempF));
    }

    @Override
    protected void initViewWithNoRecord() {
        super.initViewWithNoRecord();
        // With no record, the single-value group shows a placeholder in the neutral colour.
        binding.groupMoreTemp.setVisibility(View.GONE);
        binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
        binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.title_3));
        binding.tvTempOne.setText("--");
    }

    @Override
    public void onTempChange(String tempC, String tempF, String tempUnit, int tempInt) {
        super.onTempChange(tempC, tempF, tempUnit, tempInt);
        // true makes the refresh select the day of the first record returned, not today.
        refreshHistoryWeekChart(true);
        refreshHistoryList();
    }

    @Override
    public void onTempUnitChange(String tempC, String tempF) {
        super.onTempUnitChange(tempC, tempF);
        // A unit change keeps today selected, because false is passed.
        refreshHistoryWeekChart(false);
        refreshHistoryList();
        binding.tvTempUnitOne.setText(tempF);
    }

    /**
     * Loads all records for the child and, on success, groups this week's records into per-day
     * min, max and average points for the chart. changedAfterSync decides which day is selected
     * afterwards. The fragment passes itself to UISafeBaseObserver as the LifecycleOwner.
     */
    @SuppressLint("CheckResult")
    private void refreshHistoryWeekChart(boolean changedAfterSync) {
        // onSuccess returns early without the device entity, so the chart unit is set only when
        // one exists.
        if (thermometerEntity != null) {
            binding.chart.setTempUnit(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }
        // Week bounds are computed in seconds. Record timestamps are divided by 1000 below so they
        // compare in the same unit, and both ends are inclusive.
        long weekStart = DateUtil.getWeekStartTime(System.currentTimeMillis() / 1000);
        long weekEnd = DateUtil.getWeekEndTime(System.currentTimeMillis() / 1000);
        // Inside map, the list is filtered synchronously with blockingGet. A record passes only if
        // it lies in this week, its mode is not "object", and its raw temp is in one of the two
        // accepted ranges, both ends inclusive; other records are not drawn.
        ThermometerModel.getInstance().getThermometerRecords(childBean.getId()).map(forehead_thermometerEntities -> Observable.fromIterable(forehead_thermometerEntities)
                .filter(forehead_thermometerEntity -> forehead_thermometerEntity.getRecordTimestamp()/1000 >= weekStart
                        && forehead_thermometerEntity.getRecordTimestamp() / 1000 <= weekEnd
                        && !TextUtils.equals(forehead_thermometerEntity.getMode(), "object")
                        && ((forehead_thermometerEntity.getTemp() >= 320 && forehead_thermometerEntity.getTemp() <= 429)
                            || (forehead_thermometerEntity.getTemp() >= 896 && forehead_thermometerEntity.getTemp() <= 1090))
            ).toList().blockingGet())
                .subscribe(new UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(List<ForeheadRecordEntity> forehead_thermometerEntities) {
                        // Without the device entity no target unit is known, so the chart and
                        // selection are left unchanged.
                        if (ThermometerWeekFragment.this.thermometerEntity == null) {
                            return;
                        }
                        // xList holds weekday keys in first-seen order, and dataPointTempList
                        // holds each key's point at the same index. averageTempMap collects every
                        // converted reading per key for the mean.
                        List<String> xList = new ArrayList<>();
                        List<ThermometerDataPoint> dataPointTempList = new ArrayList<>();
                        Map<String, List<Float>> averageTempMap = new ArrayMap<>();
                        for (ForeheadRecordEntity thermometerEntity : forehead_thermometerEntities) {
                            String key = String.valueOf(DateUtil.getDayOfWeekByTimeStamp(thermometerEntity.getRecordTimestamp()));
                            // Each reading is converted from its own unit into the device's
                            // current unit before comparing, so records stored in different units
                            // share one scale.
                            float temp = ThermometerModel.getInstance().getTempByUnitSet(thermometerEntity.getTemp(), thermometerEntity.getUnit(), ThermometerWeekFragment.this.thermometerEntity.getTemperatureUnit());
                            if (xList.contains(key)) {
                                ThermometerDataPoint existingDataPoint = dataPointTempList.get(xList.indexOf(key));
                                float existingBottomValue = existingDataPoint.getBottomValue();
                                float existingTopValue = existingDataPoint.getTopValue();
                                // A new extreme updates both the value and the mode that produced
                                // it. A reading equal to an existing extreme leaves its mode
                                // unchanged.
                                if (temp < existingBottomValue) {
                                    existingDataPoint.setBottomValue(temp);
                                    existingDataPoint.setMinMode(thermometerEntity.getMode());
                                } else if (temp > existingTopValue) {
                                    existingDataPoint.setTopValue(temp);
                                    existingDataPoint.setMaxMode(thermometerEntity.getMode());
                                }
                                List<Float> tempList = averageTempMap.get(key);
                                if (tempList != null) {
                                    tempList.add(temp);
                                }
                            } else {
                                xList.add(key);
                                // A day's first reading starts both bounds at that value; the x
                                // value 0 is replaced in the second pass.
                                ThermometerDataPoint thermometerDataPoint = new ThermometerDataPoint(temp,
                                        temp,
                                        0,
                                        true);
                                thermometerDataPoint.setMinMode(thermometerEntity.getMode());
                                thermometerDataPoint.setMaxMode(thermometerEntity.getMode());
                                dataPointTempList.add(thermometerDataPoint);
                                List<Float> tempList = new ArrayList<>();
                                tempList.add(temp);
                                averageTempMap.put(key, tempList);
                            }
                        }
                        // Second pass: builds exactly seven points for keys "1" to "7", so days
                        // without records still get a slot and the chart always has seven.
                        dataPointList.clear();
                        for (int i = 0; i < 7; i++) {
                            ThermometerDataPoint thermometerDataPoint;
                            String key = String.valueOf(i + 1);
                            if (xList.contains(key)) {
                                thermometerDataPoint = dataPointTempList.get(xList.indexOf(key));
                                float minTemp = thermometerDataPoint.getBottomValue();
                                float maxTemp = thermometerDataPoint.getTopValue();
                                // The real temperatures are saved in the ToShow fields before top
                                // and bottom are overwritten with chart percentages; onIndexChange
                                // reads only the saved values.
                                thermometerDataPoint.setMinTempToShow(minTemp);
                                thermometerDataPoint.setMaxTempToShow(maxTemp);
                                // 将温度映射为图表的百分比刻度
                                float originTemp, bottomValue;
                                if (ThermometerWeekFragment.this.thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) {
                                    originTemp = 25;
                                    bottomValue = 18f;
                                } else {
                                    originTemp = 77;
                                    bottomValue = 32.4f;
                                }
                                // Celsius example: max 37.0 gives (37 - 25) / 18 * 100 ≈ 66.7; in
                                // Fahrenheit, 98.6 gives (98.6 - 77) / 32.4 * 100 ≈ 66.7. The
                                // local bottomValue is the divisor for both lines and is
                                // overwritten on the next line, so the two lines must not swap.
                                float topValue = (maxTemp - originTemp) / bottomValue * 100;
                                bottomValue = (minTemp - originTemp) / bottomValue * 100;
                                thermometerDataPoint.setTopValue(topValue);
                                thermometerDataPoint.setBottomValue(bottomValue);
                                thermometerDataPoint.setxAxisValue(i);
                                if (averageTempMap.containsKey(key)) {
                                    List<Float> temps = averageTempMap.get(key);
                                    // The average is the plain mean of all of the day's converted
                                    // readings, e.g. 36.5, 37.0 and 37.5 give 37.0.
                                    if (temps != null && temps.size() > 0) {
                                        float sum = 0;
                                        for (float f : temps) {
                                            sum += f;
                                        }
                                        float average = sum / (float) temps.size();
                                        thermometerDataPoint.setAverage(average);
                                    }
                                }
                            } else {
                                // Days without records get -255 for both bounds and the false
                                // flag.
                                thermometerDataPoint = new ThermometerDataPoint(-255f, -255f, i, false);
                            }
                            // Week start plus i days in milliseconds, e.g. i = 3 adds 259,200,000.
                            // The int product peaks at 518,400,000 for i = 6, which fits in an int
                            // before it widens to long.
                            thermometerDataPoint.setTimeStamp(weekStart * 1000 + i * 24 * 60 * 60 * 1000);
                            dataPointList.add(thermometerDataPoint);
                        }
                        binding.chart.setDataPoints(dataPointList);
                        // The 1-based weekday key becomes a 0-based chart index; both branches
                        // skip negative indexes.
                        if (changedAfterSync) {
                            if (xList.size() > 0) {
                                int index = Integer.parseInt(xList.get(0)) - 1;
                                if (index >= 0) {
                                    binding.chart.locateSpecialIndex(index, null);
                                    onIndexChange(index);
                                }
                            }
                        } else {
                            int index = DateUtil.getDayOfWeekByTimeStamp(System.currentTimeMillis()) - 1;
                            if (index >= 0) {
                                binding.chart.locateSpecialIndex(index, null);
                                onIndexChange(index);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // 经 LogAspect 环绕调用 Log.e 输出错误日志
                        try {
                            // The argument array holds this observer, the tag, the message, the
                            // exception and the join point, in that order; the closure reads slots
                            // 1 to 3.
                            String tag = ThermometerWeekFragment.this.TAG;
                            String msg = "获取设备记录 getThermometerRecords 报错";
                            Factory factory = new Factory("ThermometerWeekFragment.java", getClass());
                            JoinPoint.StaticPart staticPart = factory.makeSJP("method-call",
                                    factory.makeMethodSig("9", "e", "android.util.Log",
                                            "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 228);
                            JoinPoint joinPoint = Factory.makeJP(staticPart, this, null, new Object[]{tag, msg, e});
                            Object[] args = {this, tag, msg, e, joinPoint};
                            Conversions.intValue(LogAspect.aspectOf().logAround(
                                    new ThermometerWeekFragmentAjcClosure1(args).linkClosureAndJoinPoint(4096)));
                        } catch (Throwable throwable) {
                            // Any Throwable from the logging call is rethrown unwrapped through
                            // sneakyThrow.
                            throw sneakyThrow(throwable);
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Fills the detail panel for one weekday. Indexes past the list end are ignored, and negative
     * ones are filtered out by the callers. Temperatures go to getColorByTemp as truncated tenths,
     * e.g. 37.4 becomes 374.
     */
    final void onIndexChange(int index) {
        if (index >= dataPointList.size()) {
            return;
        }
        ThermometerDataPoint thermometerDataPoint = dataPointList.get(index);
        float minTempToShow = thermometerDataPoint.getMinTempToShow();
        float maxTempToShow = thermometerDataPoint.getMaxTempToShow();
        String minMode = thermometerDataPoint.getMinMode();
        String maxMode = thermometerDataPoint.getMaxMode();
        // 颜色改变
        if (thermometerEntity != null){
            binding.tvTempMin.setTextColor(ContextCompat.getColor(requireContext(),
                    getColorByTemp(
                            (int) (minTempToShow*10),
                            thermometerEntity.getTemperatureUnit(),
                            minMode)));
            binding.tvTempMax.setTextColor(ContextCompat.getColor(requireContext(),
                    getColorByTemp(
                            (int) (maxTempToShow*10),
                            thermometerEntity.getTemperatureUnit(),
                            maxMode)));
            // The single-value label takes the max value's colour, since it is shown only when min
            // equals max; the no-data branch below replaces this colour.
            binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(),
                    getColorByTemp(
                            (int) (maxTempToShow*10),
                            thermometerEntity.getTemperatureUnit(),
                            maxMode)));
        }
        // Shown values that are both 0 or both -255 count as no data, which hides the mode icon
        // and the date.
        if ((minTempToShow == 0 && maxTempToShow == 0) || (minTempToShow == -255 && maxTempToShow == -255)) {
            binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
            binding.groupMoreTemp.setVisibility(View.GONE);
            binding.tvTempOne.setText("--");
            binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.title_3));
            binding.ivModeOne.setVisibility(View.INVISIBLE);
            binding.tvLastRecordTime.setVisibility(View.INVISIBLE);
        } else if (minTempToShow == maxTempToShow){
            binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
            binding.groupMoreTemp.setVisibility(View.GONE);
            binding.tvTempOne.setText(String.valueOf(maxTempToShow));
            binding.ivModeOne.setVisibility(View.VISIBLE);
            binding.ivModeOne.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(maxMode));
            binding.tvLastRecordTime.setVisibility(View.VISIBLE);
        } else {
            binding.groupOnlyOneTemp.setVisibility(View.GONE);
            binding.groupMoreTemp.setVisibility(View.VISIBLE);
            binding.tvTempMin.setText(String.valueOf(minTempToShow));
            binding.tvTempMax.setText(String.valueOf(maxTempToShow));
            binding.ivModeMin.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(minMode));
            binding.ivModeMax.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(maxMode));
            // The format string receives the average, then the unit text from tvTempUnit.
            binding.tvAverage.setText(String.format(getString(R.string.temp_average), thermometerDataPoint.getAverage(), binding.tvTempUnit.getText().toString()));
            binding.tvLastRecordTime.setVisibility(View.VISIBLE);
        }
        if (thermometerEntity != null) {
            binding.tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
            binding.tvTempUnitOne.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }
        // The date comes from the slot's computed timestamp, so empty days also show their date.
        binding.tvLastRecordTime.setText(DateUtil.getJodaFormatTime(thermometerDataPoint.getTimeStamp(), "MM-dd yyyy"));
    }

    @Override
    protected FragmentThermometerWeekViewBinding initViewBinding(ViewGroup container) {
        // Passing false means the container only supplies layout parameters and the view is not
        // attached here.
        return FragmentThermometerWeekViewBinding.inflate(getLayoutInflater(), container, false);
    }
}
