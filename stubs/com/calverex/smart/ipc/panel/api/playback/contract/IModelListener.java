// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.contract;

public interface IModelListener {
    public default boolean interceptReConnect() {
        return false;
    }
    public default void onDevSleep(boolean p0, String p1, String p2) {
    }
    public default void onSdcardFormat(boolean p0, String p1) {
    }
    public default void onSdcardFormatPercent(boolean p0, Object p1) {
    }
    public default void onSdcardFormatPercent(boolean p0, String p1) {
    }
}
