// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import java.util.List;

public interface ICameraCloudPlatformView {
    Object notifyPointList(List<CollectionPointBean> p0);
    void showResultToast(Object p0);
    void showResultToast(CameraCloudPlatformError p0);
    void updateCruiseState(String p0);
    void setFailed();
    Object btnClickable(boolean p0);
    void disMissCloudTip();
    void btnPurchaseClickable(boolean p0);
    void updateCloudMotionLayout(int p0);
    void updateMotionRecycleView(String p0, List<TimeRangeBean> p1);
}
