package com.dravafen.baby.newhome.sock;

import java.util.List;

/**
 * Receives live sock readings: heart rate and blood oxygen arrive as lists, activity as an int.
 */
public interface ISockRealData {

    /**
     * 当前的心率
     * @param heartRate 心率集合
     */
    void onHeartRateUpdate(List<Float> heartRate);

    /**
     * 血氧
     * @param bloodOxygen 血氧集合
     */
    void onBloodOxygenUpdate(List<Float> bloodOxygen);

    /**
     * 当前的活动
     */
    void onActivityUpdate(int activity);

}
