/*
 * Stops local MP4 recording with an IPCRecordConfig from the "config" param; any other value gets
 * -1310, and the outcome goes through a CommonOperationCallback wrapping callback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class StopRecordEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val config = msg.params["config"]

        if (config !is IPCRecordConfig) {
            // illegal argument
            callback.onNext(-1310, null)
            return
        }


        // Throws NullPointerException if the holder or its camera is null.
        val camera = msg.cameraHolder!!.camera!!
        camera.stopRecordLocalMp4(
            config,
            CommonOperationCallback(callback)
        )
    }
}
