// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.stencil.base.activity.BaseActivity;
import java.util.List;

public class FuncBaseMotionMonitorTimePiece {
    public FuncBaseMotionMonitorTimePiece() {
    }
    public FuncBaseMotionMonitorTimePiece(IThingMqttCameraDeviceManager p0, int p1, int p2) {
    }
    public void setStartTime(String p0) {
    }
    public void setEndTime(String p0) {
    }
    public int executeDps() {
        return 0;
    }
    public void updateTime(String p0, int p1, int p2) {
    }
    public List getDisplayableItemClassType(BaseActivity p0) {
        return null;
    }
    public String getDpsStartTime() {
        return null;
    }
    public String getDpsEndTime() {
        return null;
    }
}
