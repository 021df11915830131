/*
 * Callback that hands the delete outcome flag directly to the activity's delete-result handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

internal class InitViewModelLambda11(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        this.activity.onDeleteDataResult(isSuccess)
    }
}
