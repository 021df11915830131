/*
 * Takes a snapshot on the message's camera: a non-IPCSnapshotConfig "config" param gets -1310,
 * otherwise the config and app context go to snapshotWithConfig, with a CommonOperationCallback
 * wrapping callback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.utils.AppUtils

internal class SnapshotEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {

        val config = msg.params["config"]

        if (config !is IPCSnapshotConfig) {
            // illegal argument
            callback.onNext(-1310, null)
            return
        }

        // Both !! throw NullPointerException if the holder or its camera is null, since nothing
        // checks them first.
        val camera = msg.cameraHolder!!.camera!!
        camera.snapshotWithConfig(AppUtils.getContext(), config, CommonOperationCallback(callback))
    }
}
