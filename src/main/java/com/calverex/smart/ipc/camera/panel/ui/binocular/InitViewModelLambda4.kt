/*
 * Splits a snapshot state into its success flag and file path, and passes them to the activity's
 * snapshot handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState

internal class InitViewModelLambda4(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SnapshotState) -> Unit {

    override fun invoke(state: SnapshotState) {
        this.activity.onSnapShootResult(state.isSuccess, state.filepath)
    }
}
