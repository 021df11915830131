// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.resumeactive;

public interface IDeviceActiveStopExt {
    public default void stop(String p0) {
    }
    public default void stop() {
    }
}
