// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.func;

import android.os.Handler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.stencil.base.activity.BaseActivity;
import java.util.List;

public class FuncBaseMotionMonitorTimePiece {
    /** Ids of the start-time and end-time rows. */
    public static final String ID_START_TIME = "start_time";
    public static final String ID_END_TIME = "end_time";

    private int startTimeClickMsg;
    private int endTimeClickMsg;

    public FuncBaseMotionMonitorTimePiece() {
    }
    public FuncBaseMotionMonitorTimePiece(IThingMqttCameraDeviceManager p0, int startTimeClickMsg, int endTimeClickMsg) {
        this.startTimeClickMsg = startTimeClickMsg;
        this.endTimeClickMsg = endTimeClickMsg;
    }
    /** A tap on the start or end row asks the screen, through the handler, to pick that time; obj is the row id. */
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isSelected, Handler handler) {
        if (handler == null || type != ICameraFunc.OPERATE_TYPE.CLICK) {
            return;
        }
        if (ID_START_TIME.equals(id)) {
            handler.sendMessage(handler.obtainMessage(startTimeClickMsg, id));
        } else if (ID_END_TIME.equals(id)) {
            handler.sendMessage(handler.obtainMessage(endTimeClickMsg, id));
        }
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
