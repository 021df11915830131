/*
 * Binds one week-range history page per adapter position. Each chart in the view holder is set to
 * the same diagram mode and given that position's weekly series. Once the data is set, the breath
 * chart jumps to the current day, and every later index change on it is copied onto the other
 * charts. Station charts are set up and synced only when a station id is present.
 */
package com.dravafen.baby.main2.baby.history;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.api.response.HistoryDataByMonthDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ADByWeek extends HistoryBaseAdapter<HistoryDataByMonthDTO.Value> {
    public ADByWeek(String stationId, String deviceId) {
        super(stationId, deviceId);
    }

    @Override
    public void subBindViewHolder(VH holder, int position) {
        holder.binding.chartBabyBreath.setDiagramMode(10002);
        holder.binding.chartBabyPosture.setDiagramMode(10002);
        holder.binding.chartBabyTemperature.setDiagramMode(10002);
        // With a null or empty station id, the station charts get neither mode nor data, and the
        // index listener below skips them as well.
        if (!TextUtils.isEmpty(stationId)) {
            holder.binding.chartStationHumidity.setDiagramMode(10002);
            holder.binding.chartStationTemperature.setDiagramMode(10002);
            // A parse failure in the station series is only logged, so the device charts below are
            // still filled.
            try {
                holder.binding.chartStationHumidity.setWeekData(datas.get(position).getStationHumiData());
                holder.binding.chartStationTemperature.setWeekData(datas.get(position).getStationTempData());
            } catch (ParseException e) {
                Log.e(TAG, "subBindViewHolder: 展示基站湿度,温度信息报错", e);
            }
        }
        try {
            holder.binding.chartBabyPosture.setWeekData(datas.get(position).getDevicePostureData());
            holder.binding.chartBabyTemperature.setWeekData(datas.get(position).getDeviceTempData());
            // Lite devices fill the breath chart with activity data instead of breath data, while
            // the chart itself and the index syncing stay the same.
            if (deviceBean.isBabyLite()) {
                holder.binding.chartBabyBreath.setWeekData(datas.get(position).getDeviceActivityData());
            } else {
                holder.binding.chartBabyBreath.setWeekData(datas.get(position).getDeviceBreathData());
            }
        } catch (ParseException e) {
            Log.e(TAG, "subBindViewHolder: 展示baby姿势,温度信息报错", e);
        }
        // Posted so that locating the index runs on a later pass of the UI thread, after all the
        // week data above has been handed to the charts.
        holder.binding.chartBabyBreath.post(new Runnable() {
            @Override
            public void run() {
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                Collection<HistoryDataByMonthDTO.Value> values = datas.get(position).getDeviceBreathData().values();
                List<HistoryDataByMonthDTO.Value> dataList = new ArrayList<>(values);
                // The first breath value carries the index to show. If it is -1, the index of
                // today's yyyy-MM-dd key in the breath map's key order is used instead; for
                // example, 2 when today is the third key. If today is absent it stays -1 and
                // nothing is located.
                int currentIndex = dataList.get(0).getCurrentIndex();
                if (currentIndex == -1) {
                    // fall back to today's position among the data keys
                    Collection<String> keys = datas.get(position).getDeviceBreathData().keySet();
                    List<String> keyList = new ArrayList<>(keys);
                    currentIndex = keyList.indexOf(today);
                }
                if (currentIndex != -1) {
                    // The wrapper listener gets this adapter, the position and the callback; the
                    // override then pushes each index and touch x onto every chart, with false as
                    // the last argument.
                    holder.binding.chartBabyBreath.locateSpecialIndex(currentIndex, new WrapperChartIndexListener(ADByWeek.this, position, callback) {
                        @Override
                        public void onIndexChange(int index, float rawX) {
                            super.onIndexChange(index, rawX);
                            if (!TextUtils.isEmpty(stationId)) {
                                holder.binding.chartStationHumidity.onIndexChange(index, rawX, false);
                                holder.binding.chartStationTemperature.onIndexChange(index, rawX, false);
                            }
                            holder.binding.chartBabyTemperature.onIndexChange(index, rawX, false);
                            holder.binding.chartBabyPosture.onIndexChange(index, rawX, false);
                            holder.binding.chartBabyBreath.onIndexChange(index, rawX, false);
                        }
                    });
                }
            }
        });
    }
}
