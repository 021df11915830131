// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import java.util.List;
import java.util.Map;

public interface ICameraMessageCenterView {
    public default void updateCalendarData(Map<String,List<String>> p0) {
    }
    public default void showLoading() {
    }
    public default void deleteCallback(boolean p0) {
    }
    public default void updateAITags(List<AITagBean> p0, boolean p1) {
    }
    public default void updateClassifyData(List<CameraMessageClassifyBean> p0) {
    }
    public default void hideLoading() {
    }
    public default void updateMessageList(List<CameraMessageBean> p0) {
    }
}
