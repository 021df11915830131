/*
 * Callback that delivers the list of playback dates to the activity's date-list handler as
 * received, without filtering.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean

internal class InitViewModelLambda2(
    private val activity: BinocularCamPlayBackPanelActivity
) : (List<PlayBackDateBean>) -> Unit {

    override fun invoke(dates: List<PlayBackDateBean>) {
        this.activity.onPlayBackDateList(dates)
    }
}
