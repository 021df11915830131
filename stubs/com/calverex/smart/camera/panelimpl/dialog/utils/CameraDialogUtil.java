// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.dialog.utils;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public class CameraDialogUtil {
    public static CameraDialogUtil getInstance() {
        return null;
    }
    public void showLoadingDialog(Object p0, String p1, boolean p2) {
    }
    public void hideLoadingDialog() {
    }
    public void showLoadingDialog(BaseCameraActivity p0, String p1, boolean p2) {
    }
}
