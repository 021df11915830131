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
    public void getConfirmDialog(Object p0, String p1, Object p2, Object p3, boolean p4, boolean p5, Object p6) {
    }
    public Object getConfirmAndCancelDialog(Object p0, Object p1, Object p2, Object p3, Object p4, boolean p5, boolean p6, Object p7) {
        return null;
    }
    public Object getConfirmDialog(Object p0, Object p1, Object p2, Object p3, boolean p4, boolean p5, Object p6, Object p7) {
        return null;
    }
    public void getConfirmAndCancelDialog(Object p0, Object p1, String p2, Object p3, Object p4, Object p5, Object p6, boolean p7, boolean p8, Object p9) {
    }
    public void getLoadingDialog(Object p0, String p1, String p2, boolean p3, boolean p4) {
    }
    public Object getProgressDialog(Object p0, Object p1, boolean p2, boolean p3, boolean p4, Object p5) {
        return null;
    }
    public void getSingleChooseDialog(Object p0, String p1, String p2, Object p3, boolean p4, boolean p5, Object p6) {
    }
    public void getConfirmAndCancelDialog(Object p0, Object p1, Object p2, Object p3, Object p4, boolean p5, boolean p6, Object p7, Object p8) {
    }
    public Object getInputDialog(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, boolean p6, boolean p7, Object p8) {
        return null;
    }
}
