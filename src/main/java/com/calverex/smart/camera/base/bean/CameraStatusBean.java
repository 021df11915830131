/*
 * Pairs a camera P2P connection with a flag for whether it is currently playing, as a plain
 * mutable holder with getters and setters.
 */
package com.calverex.smart.camera.base.bean;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

public class CameraStatusBean {
    private IThingSmartCameraP2P<Object> cameraP2P;
    private boolean isPlaying;

    /**
     * Leaves isPlaying at its default false, so the camera counts as not playing until the setter
     * or the two-argument constructor sets it.
     */
    public CameraStatusBean(IThingSmartCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    public CameraStatusBean(IThingSmartCameraP2P<Object> cameraP2P, boolean isPlaying) {
        this.cameraP2P = cameraP2P;
        this.isPlaying = isPlaying;
    }

    public IThingSmartCameraP2P<Object> getCameraP2P() {
        return cameraP2P;
    }

    public void setCameraP2P(IThingSmartCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
