package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.msg.EventMsg

/**
 * Queue for one device's EventMsg; CameraInfo holds a SyncOffice and an AsyncOffice
 * implementation.
 */
internal interface IPostOffice {
    fun deliver(msg: EventMsg)
    fun consumer()
}
