/*
 * Forwards a month's playback calendar map, from string keys to string lists, unchanged to the
 * activity's handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

internal class InitViewModelCallbacks(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Map<String, List<String>>) -> Unit {

    override fun invoke(dateMap: Map<String, List<String>>) {
        this.activity.onPlayBackCalendarDataFromMonth(dateMap)
    }
}
