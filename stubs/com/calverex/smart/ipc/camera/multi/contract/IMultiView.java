// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import android.content.Intent;

import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;

import java.util.List;

/** The multi-camera page, as its presenter drives it. */
public interface IMultiView extends IBaseView {
    /** The intent the page was opened with (device, home and sub-device ids). */
    Intent getIntent();

    /** The cameras to show first, and the one to focus. */
    void onDataInit(List<MultiCameraBean> cameraList, MultiCameraBean cameraBean);

    /** The cameras to show changed (another room chosen, or the home's devices changed). */
    void onDataChanged(List<MultiCameraBean> cameraList);

    void screenViewConfigurationChanged(boolean isPortrait);
}
