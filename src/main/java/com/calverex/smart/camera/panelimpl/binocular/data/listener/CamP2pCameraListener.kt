package com.calverex.smart.camera.panelimpl.binocular.data.listener

import android.os.Handler
import android.os.Looper
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraListener
import com.calverex.smart.camera.utils.L
import java.nio.ByteBuffer

/**
 * Hands the P2P callbacks of one camera to its playback model on the main thread: session changes,
 * the time of each played frame, and a change of the frames' resolution.
 */
class CamP2pCameraListener(
    private val devId: String,
    private val cameraListener: CamCameraListener?
) : AbsP2pCameraListener() {

    companion object {
        private const val TAG = "CamP2pCameraListener"
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var width = -1
    private var height = -1

    override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
        super.onSessionStatusChanged(camera, sessionId, sessionStatus)
        L.i(TAG, "onSessionStatusChanged $devId sessionId $sessionId sessionStatus $sessionStatus")
        mainHandler.post { cameraListener?.onSessionStatusChanged(sessionId, sessionStatus) }
    }

    override fun onReceiveFrameYUVData(
        sessionId: Int,
        y: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videoFrameInfo: ThingVideoFrameInfo?,
        camera: Any?
    ) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera)
        if (videoFrameInfo == null) return
        val timestamp = videoFrameInfo.timeStamp.toLong()
        // The first frame only sets the resolution; a later different one is reported.
        val resolutionChanged = width != -1 && (width != videoFrameInfo.nWidth || height != videoFrameInfo.nHeight)
        width = videoFrameInfo.nWidth
        height = videoFrameInfo.nHeight
        val newWidth = width
        val newHeight = height
        mainHandler.post {
            cameraListener?.onVideoFrameTimestampChanged(timestamp)
            if (resolutionChanged) {
                cameraListener?.onVideoFrameResolutionChanged(newWidth, newHeight)
            }
        }
    }
}
