// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import android.content.Intent;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;
import java.util.List;

public interface IMultiView extends IBaseView {
    Intent getIntent();
    /** The cameras to show first, with the one to focus. */
    void onDataInit(List<MultiCameraBean> cameraList, MultiCameraBean cameraBean);
    void onDataChanged(List<MultiCameraBean> cameraList);
    public default void screenViewConfigurationChanged(boolean p0) {
    }
}
