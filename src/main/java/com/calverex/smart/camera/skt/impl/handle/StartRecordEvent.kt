/*
 * Starts local MP4 recording on the camera into folderPath, with the outcome reported through a
 * CommonOperationCallback wrapping callback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.utils.AppUtils

internal class StartRecordEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val rotateMode = msg.params["rotateMode"]
        val folderPath = msg.params["folderPath"]

        if (folderPath !is String) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder!!.camera!!
        // rotateMode is optional: a missing or non-Int value falls back to 0, while a non-String
        // folderPath was already rejected with -1310.
        camera.startRecordLocalMp4(
            folderPath,
            AppUtils.getContext(),
            if (rotateMode is Int) rotateMode else 0,
            CommonOperationCallback(callback)
        )
    }
}
