/*
 * Relays each playback record status, unchanged, to the activity's record-status handler without
 * inspecting it here.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus

internal class InitViewModelLambda7(
    private val activity: BinocularCamPlayBackPanelActivity
) : (PlayBackRecordStatus) -> Unit {

    override fun invoke(recordStatus: PlayBackRecordStatus) {
        this.activity.onRecordStatus(recordStatus)
    }
}
