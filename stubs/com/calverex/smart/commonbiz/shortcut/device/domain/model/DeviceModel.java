// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.shortcut.device.domain.model;

public class DeviceModel {
    public Object getLabel() {
        return null;
    }
}
