/*
 * Combines the child device and station history for one day into a HistoryDiagramBean and stores
 * it in the adapter slot for the page it was requested for. Station temperature and humidity are
 * copied only when the fragment has a station id. Breath, posture, temperature and activity always
 * come from the device reply. Each series goes through the fragment's mapper to become
 * DayHistoryModel maps.
 */
package com.dravafen.baby.main2.baby.history;

import android.text.TextUtils;

import com.dravafen.baby.api.response.HistoryByDayDTO;
import com.dravafen.baby.main2.baby.history.bean.DayHistoryModel;
import com.dravafen.baby.main2.baby.history.bean.HistoryDiagramBean;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

class DayHistoryZipFunction implements BiFunction<HistoryByDayDTO, HistoryByDayDTO, Object> {

    final DayHistoryPageCallback pageCallback;
    /**
     * This is the page index captured when the request was made, not the pager's current item when
     * the reply arrives.
     */
    final int position;

    DayHistoryZipFunction(DayHistoryPageCallback pageCallback, int position) {
        this.pageCallback = pageCallback;
        this.position = position;
    }

    @Override
    public Object apply(HistoryByDayDTO historyByDayDTO, HistoryByDayDTO historyByDayVOStation) {

        SortedMap<String, Float> breathSortedMap = historyByDayDTO.getBreath();
        HistoryDiagramBean historyDiagramBean = new HistoryDiagramBean();
        if (!TextUtils.isEmpty(pageCallback.fragment.stationId)) {
            historyDiagramBean.setStationTempData(pageCallback.fragment.mapper(historyByDayVOStation.getTemperature()));
            historyDiagramBean.setStationHumiData(pageCallback.fragment.mapper(historyByDayVOStation.getHumidity()));
        }
        historyDiagramBean.setDeviceBreathData(pageCallback.fragment.mapper(breathSortedMap));
        historyDiagramBean.setDevicePostureData(pageCallback.fragment.mapper(historyByDayDTO.getPosture()));
        historyDiagramBean.setDeviceTempData(pageCallback.fragment.mapper(historyByDayDTO.getTemperature()));
        historyDiagramBean.setDeviceActivityData(pageCallback.fragment.mapper(historyByDayDTO.getActivity()));

        // The first reply creates the adapter list, sized to formattedDate and filled with nulls,
        // because List.set needs an existing index. Pages not yet loaded stay null.
        if (pageCallback.fragment.adapter.getDatas() == null) {
            List<HistoryDiagramBean<DayHistoryModel>> historyDiagramBeans = new ArrayList<>(pageCallback.fragment.formattedDate.size());
            for (int i = 0; i < pageCallback.fragment.formattedDate.size(); i++) {
                historyDiagramBeans.add(null);
            }
            pageCallback.fragment.adapter.updateData(historyDiagramBeans);
        }

        pageCallback.fragment.adapter.getDatas().set(position, historyDiagramBean);
        // Only this page is rebound; the other pages keep their charts.
        pageCallback.fragment.adapter.notifyItemChanged(position);

        // The return value carries no data; the observer only logs it.
        return "";
    }

}
