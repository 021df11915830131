// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.ResumeActivatorBean;

/** Activates a device that joins over Bluetooth and Wi-Fi. No device answers this stand-in. */
public interface IThingMultiModeActivator {
    default void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
    }
    default void startBleActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
    }
    default void stopActivator(String uuid) {
    }
    default boolean resumeActivator(ResumeActivatorBean bean) {
        return false;
    }
}
