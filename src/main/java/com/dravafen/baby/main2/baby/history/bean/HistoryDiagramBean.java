/*
 * Carries six series of history readings for a diagram: two from the station (temperature,
 * humidity) and four from the device (temperature, posture, breath, activity). Each series is a
 * SortedMap from a String key to a BaseHistoryModel subtype. Callers fill the series through the
 * six-argument constructor or the setters and read each one back through its getter. No logic
 * links one series to another.
 */
package com.dravafen.baby.main2.baby.history.bean;

import java.util.SortedMap;

public class HistoryDiagramBean<T extends BaseHistoryModel> {

    /**
     * Each map is held by reference, so changing a map after handing it in also changes what the
     * getter returns. Iteration follows the map's own key ordering.
     */
    protected SortedMap<String, T> stationTempData;
    protected SortedMap<String, T> stationHumiData;
    protected SortedMap<String, T> deviceTempData;
    protected SortedMap<String, T> devicePostureData;
    protected SortedMap<String, T> deviceBreathData;
    protected SortedMap<String, T> deviceActivityData;

    public HistoryDiagramBean(SortedMap<String, T> stationTempData, SortedMap<String, T> stationHumiData,
                              SortedMap<String, T> deviceTempData, SortedMap<String, T> devicePostureData,
                              SortedMap<String, T> deviceBreathData, SortedMap<String, T> deviceActivityData) {
        this.stationTempData = stationTempData;
        this.stationHumiData = stationHumiData;
        this.deviceTempData = deviceTempData;
        this.devicePostureData = devicePostureData;
        this.deviceBreathData = deviceBreathData;
        this.deviceActivityData = deviceActivityData;
    }


    /**
     * Leaves every series null until its setter runs, so readers must handle a null map.
     */
    public HistoryDiagramBean() {
    }

    public SortedMap<String, T> getStationTempData() {
        return stationTempData;
    }

    public void setStationTempData(SortedMap<String, T> stationTempData) {
        this.stationTempData = stationTempData;
    }

    public SortedMap<String, T> getStationHumiData() {
        return stationHumiData;
    }

    public void setStationHumiData(SortedMap<String, T> stationHumiData) {
        this.stationHumiData = stationHumiData;
    }

    public SortedMap<String, T> getDeviceTempData() {
        return deviceTempData;
    }

    public void setDeviceTempData(SortedMap<String, T> deviceTempData) {
        this.deviceTempData = deviceTempData;
    }

    public SortedMap<String, T> getDevicePostureData() {
        return devicePostureData;
    }

    public void setDevicePostureData(SortedMap<String, T> devicePostureData) {
        this.devicePostureData = devicePostureData;
    }

    public SortedMap<String, T> getDeviceBreathData() {
        return deviceBreathData;
    }

    public void setDeviceBreathData(SortedMap<String, T> deviceBreathData) {
        this.deviceBreathData = deviceBreathData;
    }

    public SortedMap<String, T> getDeviceActivityData() {
        return deviceActivityData;
    }

    public void setDeviceActivityData(SortedMap<String, T> deviceActivityData) {
        this.deviceActivityData = deviceActivityData;
    }
}
