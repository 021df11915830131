// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.listener;

/** An activation listener that also hears when a mesh activation has run through all its devices. */
public interface IThingMeshDeviceActiveListener extends IThingDeviceActiveListener {
    void onFinish();
}
