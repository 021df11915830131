// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.TimerTask;
import java.util.List;

public interface IThingTimer {
    public default void getTimerList(String p0, String p1, TimerDeviceTypeEnum p2, IThingDataCallback<TimerTask> p3) {
    }
    public default void addTimer2(Object p0, IThingDataCallback<String> p1) {
    }
    public default void updateTimer(Object p0, IResultCallback p1) {
    }
    public default void updateTimerStatus(String p0, TimerDeviceTypeEnum p1, List<String> p2, TimerUpdateEnum p3, IResultCallback p4) {
    }
    public default void getAllTimerList(Object p0, Object p1, Object p2) {
    }
    public default void addTimer(Object p0, Object p1) {
    }
    public default void getAllTimerList(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public default void getAllTimerList(Object p0, Object p1, Object p2, Object p3, Object p4, String p5) {
    }
    public default void updateCategoryTimerStatus(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public default void getAllTimerList(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
