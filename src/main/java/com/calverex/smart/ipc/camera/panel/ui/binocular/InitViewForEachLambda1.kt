/*
 * A no-argument callback bound to one monitor view: each time it is invoked, it passes that stored
 * monitor to the click handler it was built with.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView

internal class InitViewForEachLambda1(
    private val monitor: BinocularCamPlayBackMonitorView,
    private val activity: BinocularCamPlayBackPanelActivity,
    private val onVideoViewClick: (BinocularCamPlayBackMonitorView) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.onVideoViewClick.invoke(this.monitor)
    }
}
