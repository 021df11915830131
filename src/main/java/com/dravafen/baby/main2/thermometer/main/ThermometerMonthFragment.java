/*
 * Shows a month of a child's thermometer records as a daily min/max chart with a header for the
 * selected day. After sync, on each new reading and on unit changes, refreshHistoryMonthChart
 * loads the records, filters them and hands them to MonthRecordObserver. That observer fills
 * dataPointList and the chart. Chart index changes, from the chart listener or from the observer,
 * go to onIndexChange, which fills the header from dataPointList.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.FragmentThermometerMonthViewBinding;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.bean.ThermometerDataPoint;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ResourceUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ThermometerMonthFragment extends ThermometerBaseFragment<FragmentThermometerMonthViewBinding> {
    /**
     * Filled by MonthRecordObserver with one point per day of the current month, index i being day
     * i + 1; empty until the first load finishes.
     */
    List<ThermometerDataPoint> dataPointList = new ArrayList<>();

    @Override
    protected FragmentThermometerMonthViewBinding initViewBinding(ViewGroup container) {
        return FragmentThermometerMonthViewBinding.inflate(getLayoutInflater(),container,false);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void syncDataPre() {
        super.syncDataPre();

        tvTempUnit = binding.tvTempUnit;
        flHistory = binding.flHistory;
        tvMoreRecords = binding.tvMore;
        tvTempStandard = binding.tvTempStandard;
    }

    @Override
    protected void initView() {
        super.initView();

        binding.chart.setLabelType(2);
        binding.chart.setDiagramMode(10003);
        // The chart's x position is ignored; only the day index is used.
        binding.chart.setIndexChangeListener((index, x) -> onIndexChange(index)); // 图表底部日期索引变化时
    }

    @Override
    protected void syncDataAfter() {
        super.syncDataAfter();
        // false makes the observer select today rather than a record's day.
        refreshHistoryMonthChart(false);
        refreshHistoryList();
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();
    }

    @Override
    protected void initViewWithTempOrUnitChange(float temp, String unit, String mode) {
        super.initViewWithTempOrUnitChange(temp, unit, mode);
        binding.tvTempUnitOne.setText(getTempUnitByRecordUnit(unit));
    }

    @Override
    protected void initViewWithNoRecord() {
        super.initViewWithNoRecord();

        binding.groupMoreTemp.setVisibility(View.GONE);
        binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
        binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.tvTempOne.setText("--");
    }

    @Override
    public void onTempChange(String deviceId, String tempStrC, String tempStrF, int batteryPower) {
        super.onTempChange(deviceId, tempStrC, tempStrF, batteryPower);
        // true makes the observer select the day of the first record it receives.
        refreshHistoryMonthChart(true);
        refreshHistoryList();
    }

    @Override
    public void onTempUnitChange(String oldUnit, String newUnit) {
        super.onTempUnitChange(oldUnit, newUnit);
        refreshHistoryMonthChart(false);
        refreshHistoryList();

        binding.tvTempUnitOne.setText(newUnit);
    }

    private void refreshHistoryMonthChart(boolean isTempUpdate) {
        // Without the device entity the chart keeps its unit; the observer also draws nothing in
        // that case.
        if (thermometerEntity != null)
            binding.chart.setTempUnit(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));

        // Both bounds are in seconds; the filter divides record timestamps by 1000 before
        // comparing, inclusive at both ends.
        long monthStartSecond = DateUtil.getMonthStartTime(System.currentTimeMillis() / 1000); // 取当月初秒数
        long monthEndSecond = DateUtil.getMonthEndTime(System.currentTimeMillis() / 1000); // 取当月末秒数
        // The map step filters synchronously with an inner Observable and blockingGet. The
        // observer receives only records inside the month, not in "object" mode, and with a raw
        // temp from 320 to 429 or from 896 to 1090, both ranges inclusive.
        ThermometerModel.getInstance().getThermometerRecords(childBean.getId())
                .map(forheadRecordEntities -> Observable.fromIterable(forheadRecordEntities)
                        .filter(forheadRecordEntity -> (forheadRecordEntity.getRecordTimestamp() / 1000 >= monthStartSecond
                                && forheadRecordEntity.getRecordTimestamp() / 1000 <= monthEndSecond)
                                && !TextUtils.equals(forheadRecordEntity.getMode(), "object")
                                && ((forheadRecordEntity.getTemp() >= 320 && forheadRecordEntity.getTemp() <= 429) || ((forheadRecordEntity.getTemp() >= 896 && forheadRecordEntity.getTemp() <= 1090))))
                        .toList().blockingGet())
                .subscribe(new MonthRecordObserver(this, this, monthStartSecond, isTempUpdate));
    }

    /**
     * 图表坐标轴的某一坐标变更
     */
    final void onIndexChange(int index) {
        // Only the upper bound is checked; the chart can report an index before
        // MonthRecordObserver has filled the list, and then nothing changes.
        if (index >= dataPointList.size()) { // 数据还未初始化成功
            return;
        }

        ThermometerDataPoint thermometerDataPoint = dataPointList.get(index);
        // These are the real temperatures in the display unit, not the chart-scale top and bottom
        // values.
        float minTemp = thermometerDataPoint.getMinTempToShow();
        float maxTemp = thermometerDataPoint.getMaxTempToShow();
        String minMode = thermometerDataPoint.getMinMode();
        String maxMode = thermometerDataPoint.getMaxMode();

        if (thermometerEntity != null){
            // Colors are picked from the temperature times ten cut to an int, e.g. 37.25 gives
            // 372.
            binding.tvTempMin.setTextColor(ContextCompat.getColor(requireContext(),getColorByTemp((int) (minTemp * 10),thermometerEntity.getTemperatureUnit(),minMode)));
            binding.tvTempMax.setTextColor(ContextCompat.getColor(requireContext(),getColorByTemp((int) (maxTemp * 10),thermometerEntity.getTemperatureUnit(),maxMode)));

            // The single-value text takes the maximum's color unless the no-record branch below
            // overrides it.
            binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(),getColorByTemp((int) (maxTemp * 10),thermometerEntity.getTemperatureUnit(),maxMode)));
        }

        // Days without records carry -255 for both values from the observer; 0 for both is handled
        // the same way.
        if ((minTemp == 0 && maxTemp == 0) || (minTemp == -255 && maxTemp == -255)) { // 体温没有记录
            binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
            binding.groupMoreTemp.setVisibility(View.GONE);
            binding.tvTempOne.setText("--");
            binding.tvTempOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.title_3));
            binding.ivModeOne.setVisibility(View.INVISIBLE);
            binding.tvLastRecordTime.setVisibility(View.INVISIBLE);
        } else if (minTemp == maxTemp) { // 最低与最高体温相同
            binding.groupOnlyOneTemp.setVisibility(View.VISIBLE);
            binding.groupMoreTemp.setVisibility(View.GONE);
            binding.tvTempOne.setText(String.valueOf(maxTemp));
            binding.ivModeOne.setVisibility(View.VISIBLE);
            binding.ivModeOne.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(maxMode));
            binding.tvLastRecordTime.setVisibility(View.VISIBLE);
        } else { // 有多条测温记录
            binding.groupOnlyOneTemp.setVisibility(View.GONE);
            binding.groupMoreTemp.setVisibility(View.VISIBLE);
            binding.tvTempMin.setText(String.valueOf(minTemp));
            binding.tvTempMax.setText(String.valueOf(maxTemp));
            binding.ivModeMin.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(minMode));
            binding.ivModeMax.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(maxMode));
            // The average comes from the observer in the display unit and is formatted with the
            // unit text tvTempUnit holds at this moment.
            binding.tvAverage.setText(String.format(getString(R.string.temp_average), thermometerDataPoint.getAverage(), binding.tvTempUnit.getText().toString()));
            binding.tvLastRecordTime.setVisibility(View.VISIBLE);
        }
        // Unit labels follow the device's current unit whenever the entity is known, whichever
        // branch ran.
        if (thermometerEntity != null){
            binding.tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
            binding.tvTempUnitOne.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }

        // The date is the day's own timestamp from the observer, shown even on days without
        // records.
        binding.tvLastRecordTime.setText(DateUtil.getJodaFormatTime(thermometerDataPoint.getTimeStamp(),"MM-dd yyyy"));
    }


}
