/*
 * Picks which activity class opens for a doorbell message, based only on its message type.
 */
package com.calverex.smart.ipc.camera.panel.ui.service

import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity
import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService

class CameraPanelUiService : AbsCameraPanelUiService() {
    override fun getDoorbellActivityClass(msgType: String?): Class<*> {
        // Only the exact string "doorbell" picks the calling screen; null or any other value falls
        // back to the direct camera activity.
        return when (msgType) {
            "doorbell" -> DoorBellCallingActivity::class.java
            else -> DoorBellDirectCameraActivity::class.java
        }
    }
}
