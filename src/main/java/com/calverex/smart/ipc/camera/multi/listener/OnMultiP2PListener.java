package com.calverex.smart.ipc.camera.multi.listener;

import com.calverex.smart.ipc.camera.multi.camera.CounterP2p;

/**
 * What the multi-camera helper reports of one camera's P2P session. Called on the SDK's callback
 * threads.
 */
public interface OnMultiP2PListener {

    void onConnect(CounterP2p counter, boolean isSuccess);

    void onPreview(boolean isSuccess);

    /**
     * The video frame's size or layout changed.
     */
    void onFrameChanged();

    void onSessionStatusChanged();
}
