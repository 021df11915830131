// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.base.devicecontrol.operate;

public enum DPModel {
    INSTANCE;
}
