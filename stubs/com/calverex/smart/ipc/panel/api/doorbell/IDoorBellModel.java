// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

public interface IDoorBellModel {
    public default void initDeviceBean(Object p0) {
    }
    public default void answer(Object p0) {
    }
    public default void refuse(Object p0) {
    }
    public default void answer() {
    }
    public default void refuse() {
    }
}
