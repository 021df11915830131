// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.resumeactive;

/** An activation that can stop one device (by uuid) as well as all of it. */
public interface IDeviceActiveStopExt {
    void stop(String uuid);

    void stop();
}
