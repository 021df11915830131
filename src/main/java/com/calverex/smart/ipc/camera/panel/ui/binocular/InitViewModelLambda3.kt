/*
 * Relays each camera online-status update to the activity's device-state handler, passing the
 * status object on untouched.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus

internal class InitViewModelLambda3(
    private val activity: BinocularCamPlayBackPanelActivity
) : (CameraDevOnlineStatus) -> Unit {

    override fun invoke(status: CameraDevOnlineStatus) {
        this.activity.onDeviceStateChanged(status)
    }
}
