package com.calverex.smart.ipc.camera.multi.listener;

import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;

/**
 * Gestures on one camera cell of the multi-camera grid.
 */
public interface OnCameraItemListener {

    /**
     * Whether the cells take clicks at the moment; the adapters ask before reporting any gesture.
     */
    boolean isLayoutClickable();

    void onItemClick(MultiCameraView cameraView);

    /**
     * @param channel the cell's index over all pages
     */
    void onDoubleClick(MultiCameraView cameraView, int channel);

    void onLongItemClick(MultiCameraBean cameraBean);
}
