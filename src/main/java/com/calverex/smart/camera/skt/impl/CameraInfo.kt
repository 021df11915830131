/*
 * Holds one device's pair of post offices, one sync and one async, each created lazily on first
 * access.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.impl.office.AsyncOffice
import com.calverex.smart.camera.skt.impl.office.SyncOffice

internal class CameraInfo(devId: String) {
    val syncOffice:IPostOffice by lazy {
        SyncOffice(devId)
    }

    val asyncOffice:IPostOffice by lazy {
        AsyncOffice(devId)
    }
}
