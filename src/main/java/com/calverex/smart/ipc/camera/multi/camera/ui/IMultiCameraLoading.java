package com.calverex.smart.ipc.camera.multi.camera.ui;

/**
 * The loading and error overlay of one camera cell of the multi-camera grid.
 */
public interface IMultiCameraLoading {

    /**
     * @param status a CameraStatus status code
     */
    void showStatus(int status);

    void hideLoadingView();

    void setViewSize(int size);
}
