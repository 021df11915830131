// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.TimerTask;

public interface ITimerManager {
    void getTimerList(String p0, String p1, TimerDeviceTypeEnum p2, IThingDataCallback<TimerTask> p3);
}
