package com.dravafen.baby.tuya;

import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.newhome.camera.CameraController;
import com.dravafen.baby.newhome.camera.CameraDevListener;

/**
 * Device events that the app raises itself rather than the SDK, handed to the camera's own
 * listener as if the SDK had sent them.
 */
public class DravafenDevListener {
    private static final DravafenDevListener instance = new DravafenDevListener();

    public static DravafenDevListener getInstance() {
        return instance;
    }

    /**
     * The camera (devId is its client id) is dropped with its controller, as on a removal; the next
     * child-list update builds a fresh controller for it.
     */
    public void onRemoved(String devId) {
        CameraController cameraController = CameraModel.INSTANCE.getCamera(devId);
        if (cameraController != null) {
            new CameraDevListener(cameraController).onRemoved(devId);
        }
    }
}
