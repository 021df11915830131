/*
 * Receives play-status updates for one monitor and routes them to the activity. The monitor at
 * index 0 also sets the panel's status, a selected monitor updates the selected-monitor controls,
 * and every update reaches the all-monitor controls.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus

internal class InitViewForEachLambda3(
    private val index: Int,
    private val monitor: BinocularCamPlayBackMonitorView,
    private val activity: BinocularCamPlayBackPanelActivity,
    private val onVideoViewClick: (BinocularCamPlayBackMonitorView) -> Unit
) : (VideoPlayStatus) -> Unit {

    override fun invoke(status: VideoPlayStatus) {
        // Only the first monitor drives the panel-wide play status
        if (this.index == 0) {
            this.activity.videoPlayStatus = status
            this.activity.onPlayVideoStatus(status)
        }
        if (this.monitor.isSelected) {
            this.activity.updateControllerStateWithSelectedMonitor(status)
        }
        // Runs for every status, whether or not this monitor is selected or first.
        this.activity.updateControllerStateWithAllMonitor(status)
    }
}
