// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import java.util.List;

public interface ICameraCloudPlatformCollectionEditView {
    public default void notifyModify() {
    }
    public default void notifyPointList(List<CollectionPointBean> p0) {
    }
    public default void showResultToast(Object p0) {
    }
    public default void showResultToast(CameraCloudPlatformError p0) {
    }
}
