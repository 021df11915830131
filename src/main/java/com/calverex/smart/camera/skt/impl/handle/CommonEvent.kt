package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * Handles the camera commands that take no parameters. Each event maps to one camera call and
 * reports through a shared CommonOperationCallback.
 */
internal class CommonEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // The camera is fetched before the event is checked, even for events that are then
        // ignored.
        val camera = msg.cameraHolder.getCamera()
        val callback1 = CommonOperationCallback(callback)
        // A null event, or one not listed below, makes no camera call and never answers the
        // callback.
        msg.event?.let {
            when (it) {
                ThingCameraEvent.DISCONNECT -> {
                    camera.disconnect(callback1)
                }
                ThingCameraEvent.STOP_PREVIEW -> {
                    camera.stopPreview(callback1)
                }
                ThingCameraEvent.PAUSE_PLAYBACK -> {
                    camera.pausePlayBack(callback1)
                }
                ThingCameraEvent.RESUME_PLAYBACK -> {
                    camera.resumePlayBack(callback1)
                }
                ThingCameraEvent.STOP_PLAYBACK -> {
                    camera.stopPlayBack(callback1)
                }
                ThingCameraEvent.START_TALK -> {
                    camera.startAudioTalk(callback1)
                }
                ThingCameraEvent.STOP_TALK -> {
                    camera.stopAudioTalk(callback1)
                }
                ThingCameraEvent.PAUSE_DOWNLOAD_PLAYBACK -> {
                    camera.pausePlayBackDownload(callback1)
                }
                ThingCameraEvent.RESUME_DOWNLOAD_PLAYBACK -> {
                    camera.resumePlayBackDownload(callback1)
                }
                ThingCameraEvent.STOP_DOWNLOAD_PLAYBACK -> {
                    camera.stopPlayBackDownload(callback1)
                }
                else -> {
                }
            }
        }
    }
}
