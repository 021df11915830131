/*
 * Dispatches camera events that take no parameters from an EventMsg to the matching camera method,
 * with one camera call per event type. Every handled branch shares one CommonOperationCallback.
 * Each camera result therefore reaches the caller's HandleEventResultCallback as code 0 with data
 * on success, or as the SDK error code on failure.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class CommonEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val camera = msg.cameraHolder.getCamera()
        // Built once before the dispatch because every handled event reports through the same
        // success and failure mapping.
        val operationCallback = CommonOperationCallback(callback)
        // The when runs only for a non-null event, and each branch maps one ThingCameraEvent to
        // one camera call; for example, STOP_PREVIEW calls stopPreview.
        msg.event?.let {
            when (it) {
                ThingCameraEvent.DISCONNECT -> {
                    camera.disconnect(operationCallback)
                }
                ThingCameraEvent.STOP_PREVIEW -> {
                    camera.stopPreview(operationCallback)
                }
                ThingCameraEvent.PAUSE_PLAYBACK -> {
                    camera.pausePlayBack(operationCallback)
                }
                ThingCameraEvent.RESUME_PLAYBACK -> {
                    camera.resumePlayBack(operationCallback)
                }
                ThingCameraEvent.STOP_PLAYBACK -> {
                    camera.stopPlayBack(operationCallback)
                }
                ThingCameraEvent.START_TALK -> {
                    camera.startAudioTalk(operationCallback)
                }
                ThingCameraEvent.STOP_TALK -> {
                    camera.stopAudioTalk(operationCallback)
                }
                ThingCameraEvent.PAUSE_DOWNLOAD_PLAYBACK -> {
                    camera.pausePlayBackDownload(operationCallback)
                }
                ThingCameraEvent.RESUME_DOWNLOAD_PLAYBACK -> {
                    camera.resumePlayBackDownload(operationCallback)
                }
                ThingCameraEvent.STOP_DOWNLOAD_PLAYBACK -> {
                    camera.stopPlayBackDownload(operationCallback)
                }
                else -> {
                }
            }
        }
    }
}
