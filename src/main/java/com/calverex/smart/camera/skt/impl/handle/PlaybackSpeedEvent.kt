/*
 * Sets playback speed from the Int param "speed". A missing or non-Int value gets -1310 and no
 * camera call; otherwise setPlayBackSpeed reports through CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class PlaybackSpeedEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if (msg.params["speed"] !is Int) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.setPlayBackSpeed(msg.params["speed"] as Int, CommonOperationCallback(callback))
    }
}
