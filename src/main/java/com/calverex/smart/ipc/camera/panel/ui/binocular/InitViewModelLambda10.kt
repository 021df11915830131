/*
 * Callback that passes the device sleep flag straight to the activity's sleep-status handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

internal class InitViewModelLambda10(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Boolean) -> Unit {

    override fun invoke(isSleepOpen: Boolean) {
        this.activity.onDevSleepStatus(isSleepOpen)
    }
}
