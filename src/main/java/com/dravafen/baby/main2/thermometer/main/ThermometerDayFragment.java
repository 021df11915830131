/*
 * Shows today's temperature readings for one child in a scrollable chart, with a panel that shows
 * the reading currently selected. syncDataPre hands this layout's views to the base class fields
 * and hooks the chart's index listener. syncDataAfter and onTempUnitChange reload today's records
 * through refreshHistoryDataChart, which filters them and passes the list to
 * ThermometerDayRecordObserver. The observer rebuilds recordEntityList and dataPointList in the
 * same order, so a chart index picks the matching record in onIndexChange.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.layout.databinding.FragmentThermometerDayViewBinding;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.NumberFormat2ExpKt;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.widget.model.DataPoint;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Its package-visible fields and binding are read and rewritten by ThermometerDayRecordObserver on
 * every chart refresh.
 */
public class ThermometerDayFragment extends ThermometerBaseFragment<FragmentThermometerDayViewBinding> {
    //底部滚动选择条数据
    List<DataPoint> dataPointList = new ArrayList<>();

    //原始记录数据
    List<ForeheadRecordEntity> recordEntityList = new ArrayList<>();

    @Override
    protected FragmentThermometerDayViewBinding initViewBinding(ViewGroup container) {
        return FragmentThermometerDayViewBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void syncDataPre() {
        super.syncDataPre();

        tvTemp = binding.tvTemp;
        tvTempUnit = binding.tvTempUnit;
        ivMode = binding.ivMode;
        flHistory = binding.flHistory;

        tvMoreRecords = binding.tvMore;
        tvTempStandard = binding.tvTempStandard;
        tvTempTrend = binding.tvTempTrend;
        ivTempTrend = binding.ivTempTrend;
        groupTempTrend = binding.groupTempTrend;
        tvLastRecordTime = binding.tvLastRecordTime;

        // The scroll offset is ignored. Each new index the chart reports redraws the detail panel
        // from recordEntityList.
        binding.chart.setIndexChangeListener((index, offset) -> onIndexChange(index));
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initView() {
        super.initView();

        binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_balance);

        binding.ivMode.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_3));
    }

    @Override
    protected void syncDataAfter() {
        super.syncDataAfter();
        if (lastRecord != null) {
            //刷新前额最后一次测量记录时间
            long time = lastRecord.getRecordTimestamp();
            // A timestamp of 9999 or less leaves the label's current text unchanged.
            if (time > 9999) {
                binding.tvLastRecordTime.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(lastRecord.getRecordTimestamp()), true, true));
            }
        }

        refreshHistoryDataChart(false);//右下角数据预览
        refreshHistoryList();//底部最近本周滚动历史记录
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTempChange(String id, String newUnit, String description, int temp) {
        super.onTempChange(id, newUnit, description, temp);


        // Re-runs the base sync path here rather than only redrawing the chart, as
        // onTempUnitChange does.
        initSyncData();
    }

    @Override
    public void onTempUnitChange(String name, String oldUnit) {
        super.onTempUnitChange(name, oldUnit);

        refreshHistoryDataChart(false);//右下角数据预览
        refreshHistoryList();//底部最近本周滚动历史记录
    }

    private void refreshHistoryDataChart(boolean animator) {

        if (thermometerEntity != null) {
            // The chart gets the device's unit before the async records arrive, so axis labels
            // match the converted values.
            binding.chart.setTempUnit(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }

        //只保留当天、非物体模式且温度(单位0.1度)在合理体温范围内的记录
        ThermometerModel.getInstance().getThermometerRecords(childBean.getId())
                .map(list -> Observable.fromIterable(list).filter(entity -> {
                    // The formatted minute is used only in the log line below.
                    String min = DateUtil.getJodaFormatTime(entity.getRecordTimestamp(), "HH:mm");
                    Log.i(TAG, "当天分钟数据(过滤前):" + min + " " + entity.getTemp() / 10f);
                    // Timestamps are in milliseconds and the day bounds are in seconds, hence the
                    // division by 1000. Temperatures are in tenths of a degree, so 365 (36.5) and
                    // 986 (98.6) pass and 450 fails. The toList().blockingGet() runs synchronously
                    // inside map, so the observer gets a possibly empty list.
                    return entity.getRecordTimestamp() / 1000 >= DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)
                            && entity.getRecordTimestamp() / 1000 <= DateUtil.getDayEndTime(System.currentTimeMillis() / 1000)
                            && !TextUtils.equals(entity.getMode(), "object")
                            && ((entity.getTemp() >= 320 && entity.getTemp() <= 429) || (entity.getTemp() >= 896 && entity.getTemp() <= 1090));
                })
                        .toList().blockingGet())
                .subscribe(new ThermometerDayRecordObserver(this, this));


    }

    /**
     * An index past the list end is ignored, for example when the chart reports an index before
     * the observer has filled the list.
     */
    private void onIndexChange(int index) {
        if (index >= recordEntityList.size()) {
            return;
        }

        ForeheadRecordEntity recordEntity = recordEntityList.get(index);

        // This is the same record as recordEntity. Its mode selects the icon below.
        String previousMode = recordEntityList.get(index).getMode();

        String temp;
        // A temperature of 0 or -255 is shown as "--", and the mode icon and time are hidden.
        if (recordEntity.getTemp() == 0 || recordEntity.getTemp() == -255) {
            binding.tvTemp.setText("--");
            binding.ivMode.setVisibility(View.INVISIBLE);
            binding.tvLastRecordTime.setVisibility(View.INVISIBLE);
        } else {
            // The observer has already rewritten the temperature into tenths of the device's unit,
            // so 365 becomes "36.5".
            temp = String.valueOf(NumberFormat2ExpKt.roundToXFloat(recordEntity.getTemp() / 10f, 1));
            binding.tvTemp.setText(temp);
            binding.ivMode.setVisibility(View.VISIBLE);
            binding.ivMode.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(previousMode));
            binding.tvLastRecordTime.setVisibility(View.VISIBLE);
        }

        if (thermometerEntity != null) {
            // The colour comes from the stored tenths value, the device unit and the record's
            // mode. The colour and unit are skipped until the device entity is loaded.
            binding.tvTemp.setTextColor(ContextCompat.getColor(requireContext(), getColorByTemp(recordEntity.getTemp(), thermometerEntity.getTemperatureUnit(), recordEntity.getMode())));
            binding.tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }
        // The time is set even for a placeholder reading, though it stays hidden in that case.
        binding.tvLastRecordTime.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(recordEntity.getRecordTimestamp()), true, true));

        // The trend compares the reading with the entry just before it in chart order. The first
        // entry has nothing to compare with, so the trend group is hidden.
        int lastIndex = index - 1;
        if (lastIndex < 0) {
            binding.groupTempTrend.setVisibility(View.INVISIBLE);
        } else {
            setTempTrendStatus(recordEntity, recordEntityList.get(lastIndex));
        }
    }
}
