// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import java.util.List;

public interface IThingIPCDoorBellManager {
    public default void generateCallModel(String p0, String p1, String p2, long p3, String p4) {
    }
    public default void refuseDoorBellCall(String p0) {
    }
    public default void addObserver(ThingSmartDoorBellObserver p0) {
    }
    /** Where the doorbell manager asks how many seconds a call rings before it counts as missed. */
    interface ConfigDataSource {
        int getRingOutTime(String devId, int defaultSeconds);
    }
    /** The stand-in has no doorbell calls to time, so the source is not asked. */
    public default void setConfigDataSource(ConfigDataSource source) {
    }
    public default void removeAllObservers() {
    }
    public default ThingDoorBellCallModel getCallModelByMessageId(String p0) {
        return null;
    }
    public default void answerDoorBellCall(String p0) {
    }
    public default void hangupDoorBellCall(String p0) {
    }
    /** The observers added; the stand-in keeps none, so there are none to list. */
    public default List<ThingSmartDoorBellObserver> getAllObservers() {
        return null;
    }
}
