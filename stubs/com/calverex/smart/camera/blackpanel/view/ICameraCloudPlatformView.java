// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.content.Intent;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import java.util.List;

public interface ICameraCloudPlatformView {
    public default void notifyPointList(List<CollectionPointBean> p0) {
    }
    public default void showResultToast(Object p0) {
    }
    public default void showResultToast(CameraCloudPlatformError p0) {
    }
    public default void updateCruiseState(String p0) {
    }
    public default void setFailed() {
    }
    public default void btnClickable(boolean p0) {
    }
    public default void disMissCloudTip() {
    }
    public default void btnPurchaseClickable(boolean p0) {
    }
    public default void updateCloudMotionLayout(int p0) {
    }
    public default void updateMotionRecycleView(String p0, List<TimeRangeBean> p1) {
    }
    public default void setCruiseMode(MemoryCruiseMode p0) {
    }
    public default void setCruiseCustomTime(MemoryTimeCruiseMode p0, String p1) {
    }
    public default void gotoActivity(Intent p0) {
    }
    public default void setMovingTrack(boolean p0) {
    }
    public default void setCameraCruise(boolean p0) {
    }
}
