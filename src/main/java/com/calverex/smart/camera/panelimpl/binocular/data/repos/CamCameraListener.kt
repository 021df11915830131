package com.calverex.smart.camera.panelimpl.binocular.data.repos

/**
 * What a sub-camera's playback model hears from its camera: the phone network came back, the P2P
 * session changed, and the played frames' time and resolution.
 */
interface CamCameraListener {

    fun onPhoneNetworkAvailable() {
    }

    fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
    }

    /** The time of the frame being played, in seconds. */
    fun onVideoFrameTimestampChanged(timestamp: Long) {
    }

    fun onVideoFrameResolutionChanged(newWidth: Int, newHeight: Int) {
    }
}
