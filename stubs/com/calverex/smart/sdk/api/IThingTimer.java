// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.TimerTask;
import java.util.List;

/** A device's timers in the cloud, grouped in tasks by category (the task name they were added under). */
public interface IThingTimer {
    void getTimerList(String category, String devId, TimerDeviceTypeEnum type, IThingDataCallback<TimerTask> callback);

    /** Adds a timer and answers its id. */
    void addTimer2(ThingTimerBuilder builder, IThingDataCallback<String> callback);

    void updateTimer(ThingTimerBuilder builder, IResultCallback callback);

    /** Opens, closes or deletes the listed timers of a device. */
    void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds, TimerUpdateEnum update, IResultCallback callback);

    void getAllTimerList(String devId, TimerDeviceTypeEnum type, IThingDataCallback<List<TimerTask>> callback);

    void addTimer(ThingTimerBuilder builder, IResultCallback callback);

    /** Opens, closes or deletes all timers of a device's category. */
    void updateCategoryTimerStatus(String category, String devId, TimerDeviceTypeEnum type, TimerUpdateEnum update, IResultCallback callback);
}
