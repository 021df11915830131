package com.calverex.smart.camera.utils.event;

import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

/**
 * Receiver of the camera notifications posted on the SDK event bus (device removed or updated,
 * network and device status, results of camera settings), delivered on the main thread.
 */
public interface CameraNotifyEvent {

    void onEventMainThread(CameraNotifyModel model);
}
