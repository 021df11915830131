/*
 * Relays each playback download status object, unchanged, to the activity's download-result
 * handler as its single argument.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus

internal class InitViewModelLambda6(
    private val activity: BinocularCamPlayBackPanelActivity
) : (PlayBackDownLoadStatus) -> Unit {

    override fun invoke(downLoadStatus: PlayBackDownLoadStatus) {
        this.activity.onDownLoadResult(downLoadStatus)
    }
}
