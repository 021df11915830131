/*
 * Binds one page of history charts per list item: room humidity, room temperature, baby posture,
 * baby breath and baby temperature. The constructor looks up the device, its saved settings and
 * the station id. onBindViewHolder then sets each chart's units, value ranges and label types, and
 * builds shaded alarm bands from the saved thresholds. It links the five charts so that moving the
 * index on one moves the other four, and finally hands the item to the subclass through
 * subBindViewHolder. currentPageIndex, set from outside, decides which page may report its
 * selected time through TimeChangeCallback.
 */
package com.dravafen.baby.main2.baby.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.databinding.ItemHistoryDiagramBinding;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.main2.baby.history.bean.BaseHistoryModel;
import com.dravafen.baby.main2.baby.history.bean.HistoryDiagramBean;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.widget.DravafenChart;
import com.dravafen.baby.widget.DravafenDayChartGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the data binding for each page in subBindViewHolder; T is the history model
 * type stored per time key inside each HistoryDiagramBean.
 */
public abstract class HistoryBaseAdapter<T extends BaseHistoryModel> extends RecyclerView.Adapter<HistoryBaseAdapter.VH> {


    /**
     * Receives the formatted time of the selected chart index; may stay null, in which case no
     * time is reported.
     */
    protected TimeChangeCallback callback;
    /**
     * One entry per page; while it is null the item count is 0 and binding stops before
     * subBindViewHolder.
     */
    protected List<HistoryDiagramBean<T>> datas;
    protected final String TAG = this.getClass().getSimpleName();


    /**
     * -1 means no page has been marked current yet, and then no listener reports a time.
     */
    private int currentPageIndex = -1;
    protected String stationId;
    protected DeviceBean deviceBean;
    protected BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean;


    /**
     * deviceBean must resolve for deviceId, because onBindViewHolder dereferences it on every
     * bind; deviceSettingBean may be null, in which case no baby temperature alarm band is drawn.
     */
    public HistoryBaseAdapter(String deviceId, String stationId) {

        this.deviceBean = DeviceModel.getInstance().getDeviceByDevId(deviceId);
        this.deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId);
        this.stationId = stationId;
    }

    public List<HistoryDiagramBean<T>> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller has to trigger the
     * RecyclerView refresh itself.
     */
    public void updateData(List<HistoryDiagramBean<T>> datas) {
        this.datas = datas;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemHistoryDiagramBinding binding =
                ItemHistoryDiagramBinding.inflate(inflater, parent, false);
        VH vh = new VH(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Without a station id the two room charts are hidden; otherwise they are reset so that a
        // recycled holder does not keep the previous page's display.
        if (TextUtils.isEmpty(stationId)) {
            holder.binding.chartStationHumidity.setVisibility(View.GONE);
            holder.binding.chartStationTemperature.setVisibility(View.GONE);
        } else {
            holder.binding.chartStationHumidity.resetDisplay();
            holder.binding.chartStationTemperature.resetDisplay();
        }
        holder.binding.chartBabyPosture.resetDisplay();
        holder.binding.chartBabyBreath.resetDisplay();
        holder.binding.chartBabyTemperature.resetDisplay();
        // Special colouring on the room charts is switched on only when a station exists and its
        // firmware version starts with "3.1".
        boolean showStationSpecialColor = false;
        if (StationModel.getInstance().hasStation()) {
            String ver = StationModel.getInstance().getStation().getFirmware_ver();
            if (ver.startsWith("3.1")) {
                showStationSpecialColor = true;
            }
        }
        // Each chart gets its own label type: 0 humidity, 1 room temperature, 2 baby temperature,
        // 3 posture, and 4 or 5 for breath depending on the device.
        holder.binding.chartStationHumidity.setLabelType(0);
        holder.binding.chartStationHumidity.setShowSpecialColor(showStationSpecialColor);
        holder.binding.chartStationTemperature.setLabelType(1);
        holder.binding.chartStationTemperature.setShowSpecialColor(showStationSpecialColor);
        holder.binding.chartBabyTemperature.setLabelType(2);
        holder.binding.chartStationTemperature.setUnit(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        holder.binding.chartStationHumidity.setUnit("%");
        holder.binding.chartBabyTemperature.setUnit(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        holder.binding.chartBabyTemperature.setShowSpecialColor(deviceBean.isBaby4());
        holder.binding.chartBabyBreath.setIconRes(ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceBean.getId(), 2, deviceBean.getType(), deviceBean.getSub_type()));
        // Lite devices plot breath on a 0 to 1 range with the activity text policy and no unit;
        // the others plot breaths per minute on a 0 to 70 range.
        if (deviceBean.isBabyLite()) {
            holder.binding.chartBabyBreath.setValueRange(() -> new float[]{1, 0});
            holder.binding.chartBabyBreath.setLabelType(5);
            holder.binding.chartBabyBreath.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.ActivityPolicy);
            holder.binding.chartBabyBreath.getChart().setObscurationGradient(new float[]{0.2f, 0.3f, 1f, 1f});
        } else {
            holder.binding.chartBabyBreath.setLabelType(4);
            holder.binding.chartBabyBreath.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.BreathPolicy);
            holder.binding.chartBabyBreath.setUnit("/min");
            holder.binding.chartBabyBreath.setValueRange(() -> new float[]{70, 0});
            holder.binding.chartBabyBreath.setObscurationGradient(new float[]{0.1f, 0.15f, 0.879f, 0.929f});
        }
        holder.binding.chartBabyPosture.setLabelType(3);
        holder.binding.chartBabyPosture.setShowSpecialColor(deviceBean.isBaby4());
        holder.binding.chartBabyTemperature.setIconRes(R.mipmap.ic_history_temperature);
        holder.binding.chartBabyPosture.setIconRes(R.mipmap.ic_history_posture);
        holder.binding.chartStationHumidity.setIconRes(R.mipmap.ic_history_room_humi);
        holder.binding.chartStationTemperature.setIconRes(R.mipmap.ic_history_room_temp);
        // True when the current unit is the Fahrenheit sign; the saved thresholds are then
        // converted from Celsius before they are set as alarm lines.
        boolean needConvertTemAlarmThreshold = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit().equals("\u2109");
        // 湿度
        holder.binding.chartStationHumidity.setValueRange(() -> new float[]{100, 0});
        DravafenChart chartHumidity = holder.binding.chartStationHumidity.getChart();
        // room temp
        holder.binding.chartStationTemperature.setValueRange(() -> new float[]{42, 10});
        DravafenChart chartStationTemperature = holder.binding.chartStationTemperature.getChart();
        // Station thresholds are read from the saved setting for stationId; when none is saved, no
        // room temperature or humidity band or alarm line is set.
        StationInfoBean.DataBean dataBean = SPDeviceSettingInfo.getStationSetting(stationId);
        float[] gdRoom = null;
        // Device temperature
        float[] gdBabyTemperature = null;
        if (dataBean != null) {
            // The band holds four fractions of the span measured down from the upper bound: [0]
            // and [1] bound the high alarm edge, and [2] and [3] bound the low edge; 0,0 and 1,1
            // mean no band at that end.
            gdRoom = new float[4];
            String t_high = dataBean.getT_high();
            String t_low = dataBean.getT_low();
            float nearMaxRoomTempValue = Float.parseFloat(t_high);
            // not enable
            if (nearMaxRoomTempValue >= 255) {
                gdRoom[0] = 0f;
                gdRoom[1] = 0f;
            } else {
                // Example: t_high 30 gives middleEdge 12, so [0] = 12/32 - 0.05 = 0.325 and [1] =
                // 0.4; a threshold at or above 42 leaves no room for a band.
                float middleEdge = 42 - nearMaxRoomTempValue;
                if (middleEdge <= 0.0f) {
                    gdRoom[0] = 0f;
                    gdRoom[1] = 0f;
                } else {
                    gdRoom[0] = middleEdge / (32) - 0.05f;
                    gdRoom[1] = gdRoom[0] + 0.075f;
                }
            }
            // Example: 30 becomes 30 * 9 / 5 + 32 = 86 under Fahrenheit; the band above is still
            // computed from the Celsius value.
            chartStationTemperature.setSettingAlarmMax(needConvertTemAlarmThreshold ? (nearMaxRoomTempValue * 9f / 5 + 32) : nearMaxRoomTempValue);
            float nearMinRoomTempValue = Float.parseFloat(t_low);
            // not enable
            if (nearMinRoomTempValue <= -255) {
                gdRoom[2] = 1f;
                gdRoom[3] = 1f;
            } else {
                // Example: t_low 18 gives middleEdge 8, so [3] = 1 - 8/32 = 0.75 and [2] = 0.70; a
                // threshold at or below 10 leaves no band.
                float middleEdge = nearMinRoomTempValue - 10;
                if (middleEdge <= 0) {
                    gdRoom[2] = 1f;
                    gdRoom[3] = 1f;
                } else {
                    gdRoom[3] = 1 - middleEdge / (32);
                    gdRoom[2] = gdRoom[3] - 0.05f;
                }
            }
            chartStationTemperature.setSettingAlarmMin(needConvertTemAlarmThreshold ? (nearMinRoomTempValue * 9f / 5 + 32) : nearMinRoomTempValue);
        }
        if (gdRoom != null) {
            holder.binding.chartStationTemperature.setObscurationGradient(gdRoom);
        }

        float[] gdHumidity = null;
        if (dataBean != null) {
            gdHumidity = new float[4];
            String h_high = String.valueOf(dataBean.getH_high());
            String h_low = String.valueOf(dataBean.getH_low());
            // Humidity thresholds are used as saved, with no unit conversion, on a 0 to 100 span.
            float nearMaxHumidityValue = Float.parseFloat(h_high);
            chartHumidity.setSettingAlarmMax(nearMaxHumidityValue);
            // 超过边界 无效
            if (nearMaxHumidityValue >= 255) {
                gdHumidity[0] = 0;
                gdHumidity[1] = 0;
            } else {
                // Example: h_high 70 gives [0] = 30/100 - 0.05 = 0.25 and [1] = 0.325.
                float middleEdge = 100 - nearMaxHumidityValue;
                if (middleEdge <= 0) {
                    gdHumidity[0] = 0;
                    gdHumidity[1] = 0;
                } else {
                    gdHumidity[0] = middleEdge / (100) - 0.05f;
                    gdHumidity[1] = gdHumidity[0] + 0.075f;
                }

            }
            float nearMinHumidityValue = Float.parseFloat(h_low);
            chartHumidity.setSettingAlarmMin(nearMinHumidityValue);
            if (nearMinHumidityValue <= -255) {
                gdHumidity[2] = 1;
                gdHumidity[3] = 1;
            } else {
                // Example: h_low 40 gives [3] = 1 - 40/100 = 0.6 and [2] = 0.55; a value of 0 or
                // less leaves no band.
                float middleEdge = nearMinHumidityValue - 0;
                if (middleEdge <= 0) {
                    gdHumidity[2] = 1;
                    gdHumidity[3] = 1;
                } else {
                    gdHumidity[3] = 1 - middleEdge / (100);
                    gdHumidity[2] = gdHumidity[3] - 0.05f;
                }
            }
        }
        if (gdHumidity != null) {
            chartHumidity.setObscurationGradient(gdHumidity);
        }


        holder.binding.chartStationHumidity.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.createHumidityPolicy(chartHumidity));
        holder.binding.chartStationTemperature.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.createTemperaturePolicy(chartStationTemperature));
        // Each chart's listener first runs the shared handler, which records the index and may
        // report the time. It then pushes the same index to the other four charts with false, so
        // the charts move together without echoing back into one another.
        holder.binding.chartStationHumidity.setListener(new WrapperChartIndexListener(this, position, this.callback) {
            @Override
            public void onIndexChange(int index, float humd) {
                super.onIndexChange(index, humd);
                holder.binding.chartStationTemperature.onIndexChange(index, humd, false);
                holder.binding.chartBabyBreath.onIndexChange(index, humd, false);
                holder.binding.chartBabyPosture.onIndexChange(index, humd, false);
                holder.binding.chartBabyTemperature.onIndexChange(index, humd, false);
            }
        });
        holder.binding.chartStationTemperature.setListener(new WrapperChartIndexListener(this, position, this.callback) {
            @Override
            public void onIndexChange(int index, float humd) {
                super.onIndexChange(index, humd);
                holder.binding.chartStationHumidity.onIndexChange(index, humd, false);
                holder.binding.chartBabyBreath.onIndexChange(index, humd, false);
                holder.binding.chartBabyPosture.onIndexChange(index, humd, false);
                holder.binding.chartBabyTemperature.onIndexChange(index, humd, false);
            }
        });
        // posture
        holder.binding.chartBabyPosture.setValueRange(() -> new float[]{2, 0});
        DravafenChart chartPosture = holder.binding.chartBabyPosture.getChart();
        // Posture always uses a fixed band near the top and none at the bottom, whatever the saved
        // settings.
        chartPosture.setObscurationGradient(new float[]{0.1f, 0.15f, 1f, 1f});
        holder.binding.chartBabyPosture.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.createPosturePolicy(chartPosture));
        holder.binding.chartBabyPosture.setListener(new WrapperChartIndexListener(this, position, this.callback) {
            @Override
            public void onIndexChange(int index, float humd) {
                super.onIndexChange(index, humd);
                holder.binding.chartStationHumidity.onIndexChange(index, humd, false);
                holder.binding.chartStationTemperature.onIndexChange(index, humd, false);
                holder.binding.chartBabyBreath.onIndexChange(index, humd, false);
                holder.binding.chartBabyTemperature.onIndexChange(index, humd, false);
            }
        });

        // temperature
        DravafenChart chartBabyTemperature = holder.binding.chartBabyTemperature.getChart();
        // Baby temperature spans 18 degrees, from 25 to 43, and its thresholds come from the
        // device setting rather than the station.
        holder.binding.chartBabyTemperature.setValueRange(() -> new float[]{43, 25});
        if (this.deviceSettingBean != null) {
            gdBabyTemperature = new float[4];
            float nearMaxBabyTempValue = deviceSettingBean.getT_high();
            // not enable
            if (nearMaxBabyTempValue >= 255) {
                gdBabyTemperature[0] = 0;
                gdBabyTemperature[1] = 0;
            } else {
                // Example: t_high 38 gives middleEdge 5, so [0] = 5/18 - 0.05 ≈ 0.228 and [1] ≈
                // 0.303.
                float middleEdge = 43 - nearMaxBabyTempValue;
                if (middleEdge <= 0) {
                    gdBabyTemperature[0] = 0;
                    gdBabyTemperature[1] = 0;
                } else {
                    gdBabyTemperature[0] = middleEdge / (18) - 0.05f;
                    gdBabyTemperature[1] = gdBabyTemperature[0] + 0.075f;
                }

            }
            chartBabyTemperature.setSettingAlarmMax(needConvertTemAlarmThreshold ? (nearMaxBabyTempValue * 9f / 5 + 32) : nearMaxBabyTempValue);
            float nearMinBabyTempValue = deviceSettingBean.getT_low();
            // not enable
            if (nearMinBabyTempValue <= -255) {
                gdBabyTemperature[2] = 1;
                gdBabyTemperature[3] = 1;
            } else {
                // Example: t_low 35 gives middleEdge 10, so [3] = 1 - 10/18 ≈ 0.444 and [2] ≈
                // 0.394.
                float middleEdge = nearMinBabyTempValue - 25;
                if (middleEdge <= 0) {
                    gdBabyTemperature[2] = 1;
                    gdBabyTemperature[3] = 1;
                } else {
                    gdBabyTemperature[3] = 1 - middleEdge / (18);
                    gdBabyTemperature[2] = gdBabyTemperature[3] - 0.05f;
                }
            }
            chartBabyTemperature.setSettingAlarmMin(needConvertTemAlarmThreshold ? (nearMinBabyTempValue * 9f / 5 + 32) : nearMinBabyTempValue);
        }
        if (gdBabyTemperature != null) {
            chartBabyTemperature.setObscurationGradient(gdBabyTemperature);
        }
        holder.binding.chartBabyTemperature.setDisplayTextPolicy(DravafenDayChartGroup.DisplayFactory.createTemperaturePolicy(chartBabyTemperature));
        holder.binding.chartBabyTemperature.setListener(new WrapperChartIndexListener(this, position, this.callback) {
            @Override
            public void onIndexChange(int index, float humd) {
                super.onIndexChange(index, humd);
                holder.binding.chartStationHumidity.onIndexChange(index, humd, false);
                holder.binding.chartStationTemperature.onIndexChange(index, humd, false);
                holder.binding.chartBabyBreath.onIndexChange(index, humd, false);
                holder.binding.chartBabyPosture.onIndexChange(index, humd, false);
            }
        });
        // 呼吸
        holder.binding.chartBabyBreath.setListener(new WrapperChartIndexListener(this, position, this.callback) {
            @Override
            public void onIndexChange(int index, float humd) {
                super.onIndexChange(index, humd);
                holder.binding.chartStationHumidity.onIndexChange(index, humd, false);
                holder.binding.chartStationTemperature.onIndexChange(index, humd, false);
                holder.binding.chartBabyTemperature.onIndexChange(index, humd, false);
                holder.binding.chartBabyPosture.onIndexChange(index, humd, false);
            }
        });

        // devices of type 6 show no posture chart
        if (deviceBean.getType() == DeviceType.DEVICE_FEVER) {
            holder.binding.chartBabyPosture.setVisibility(View.GONE);
        }

        // All five charts get the same current temperature unit, read once here.
        String tempUnit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        holder.binding.chartStationHumidity.setTempUnit(tempUnit);
        holder.binding.chartStationTemperature.setTempUnit(tempUnit);
        holder.binding.chartBabyBreath.setTempUnit(tempUnit);
        holder.binding.chartBabyPosture.setTempUnit(tempUnit);
        holder.binding.chartBabyTemperature.setTempUnit(tempUnit);


        // Chart setup runs even with no data, but the subclass is called only once a page list
        // exists.
        if (datas == null) return;
        subBindViewHolder(holder, position);
    }

    /**
     * Called at the end of each bind, after every chart is configured and linked, to load the
     * page's data at position.
     */
    protected abstract void subBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    public void setCallback(TimeChangeCallback callback) {
        this.callback = callback;
    }


    /**
     * Gets the time label for the index selected on the current page.
     */
    public interface TimeChangeCallback {
        void onFormattedDate(String dateText);
    }

    public static class VH extends RecyclerView.ViewHolder {

        public ItemHistoryDiagramBinding binding;

        /**
         * Stores the binding as the root view's tag so that code holding only the view can get the
         * binding back.
         */
        public VH(ItemHistoryDiagramBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setTag(this.binding);
        }
    }


    /**
     * Captures the page position at bind time; the subclasses of this listener in onBindViewHolder
     * add the forwarding to the other charts.
     */
    public class WrapperChartIndexListener implements DravafenChart.IndexChangeListener {

        protected HistoryBaseAdapter<T> adapter;
        protected TimeChangeCallback callback;
        protected int position;

        public WrapperChartIndexListener(HistoryBaseAdapter<T> adapter, int position, TimeChangeCallback callback) {
            this.adapter = adapter;
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onIndexChange(int index, float humd) {
            // Requires datas to be non-null with an entry at position; the selected index is
            // stored on the first model of that page's breath data.
            List<T> breathList = new ArrayList<>(datas.get(position).getDeviceBreathData().values());
            breathList.get(0).setCurrentIndex(index);
            // position 和 当前的 viewPager 的 position 必须一致才可以对其他器件传递index 和 刷新时间
            if (callback != null && currentPageIndex != -1 && currentPageIndex == position && adapter.getDatas().get(position) != null) {
                // Keys are read in the map's iteration order, so index must match the order in
                // which the chart points were laid out.
                List<String> timesList = new ArrayList<>(adapter.getDatas().get(position).getDeviceBreathData().keySet());
                String formattedTime = timesList.get(index);
                // Keys without ':' are taken as dates and lose their first five characters, so
                // "yyyy-MM-dd" shows as "MM-dd"; time-of-day keys are passed unchanged.
                if (!formattedTime.contains(":")) {
                    formattedTime = formattedTime.substring(5);
                }
                callback.onFormattedDate(formattedTime);
            }
        }
    }
}
