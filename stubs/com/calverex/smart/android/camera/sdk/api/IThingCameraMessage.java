// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import java.util.List;

public interface IThingCameraMessage {
    public default void getAlarmDetectionMessageList(String p0, int p1, int p2, Object p3, int p4, int p5, IThingResultCallback p6) {
    }
    public default void destroy() {
    }
    public default void getAlarmDetectionMessageList(String p0, int p1, int p2, String[] p3, String[] p4, int p5, int p6, IThingResultCallback<List<CameraMessageBean>> p7) {
    }
    public default void deleteMotionMessageList(List<String> p0, IThingResultCallback<Boolean> p1) {
    }
    public default void queryMotionDaysByMonth(String p0, int p1, int p2, String p3, IThingResultCallback<List<String>> p4) {
    }
    public default void queryAlarmDetectionClassify(String p0, IThingResultCallback<List<CameraMessageClassifyBean>> p1) {
    }
    public default void getMessageAITags(String p0, IThingResultCallback<List<AITagBean>> p1) {
    }
}
