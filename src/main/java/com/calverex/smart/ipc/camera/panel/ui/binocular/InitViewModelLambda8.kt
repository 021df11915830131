/*
 * Splits a mute state into its success flag and mute flag, and passes both to the activity's mute
 * handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.MuteState

internal class InitViewModelLambda8(
    private val activity: BinocularCamPlayBackPanelActivity
) : (MuteState) -> Unit {

    override fun invoke(state: MuteState) {
        this.activity.onMuteStatus(state.isSuccess, state.isMute)
    }
}
