// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.base.devicecontrol.operate;

public class DPModel {
    public static String INSTANCE = "INSTANCE";
}
