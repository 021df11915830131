/*
 * Splits OSD info into its support flag and timestamp, and hands both to the activity's frame-info
 * handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo

internal class InitViewModelLambda5(
    private val activity: BinocularCamPlayBackPanelActivity
) : (OsdInfo) -> Unit {

    override fun invoke(osdInfo: OsdInfo) {
        this.activity.onRecVideoFrameInfo(osdInfo.isSupport, osdInfo.timestamp)
    }
}
