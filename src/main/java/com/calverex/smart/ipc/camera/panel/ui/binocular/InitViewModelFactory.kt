/*
 * Builds a BinocularCameraViewModel from the playback activity's device id, start playtime and
 * lifecycle, returning it for any requested model class. Before returning, it connects each of the
 * model's state streams to the activity, routing updates to the matching activity callback, then
 * starts loading, so every connection exists first.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.camera.panelimpl.binocular.presentation.BinocularCameraViewModel

class InitViewModelFactory(private val activity: BinocularCamPlayBackPanelActivity) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BinocularCameraViewModel(activity.mDevId, activity.startPlaytime, activity.lifecycle).apply {
            // Month info is reduced to its years before the battery lock play-state check.
            activity.observe(monthInfo) { data ->
                activity.checkBatteryLockPlayState(data.map { it.getYear() })
            }
            activity.observe(monthPlayBackData) { }
            activity.observe(cameraDevOnlineStatus) { activity.switchDevState(it) }
            activity.observe(snapshotState) { activity.onSnapShootResult(it.isSuccess, it.filepath) }
            activity.observe(osdInfo) { }
            activity.observe(playBackDownLoadStatus) { activity.onDownLoadResult(it) }
            activity.observe(playBackRecordStatus) { activity.onRecordStatus(it) }
            activity.observe(muteState) { activity.onMuteStatus(it.isSuccess, it.isMute) }
            activity.observe(isWakingUp) { activity.onWakeUpDev(it) }
            activity.observe(isSleepOpen) { activity.refreshHomeSleep() }
            activity.observe(deleteDataResult){}
            activity.observe(sdcardFormatResult) { activity.dismissLoadingDialog(it) }
            activity.observe(sdcardFormatPercentResult) { }

            // Called only after every observer above has been registered.
            loadData()
        } as T
    }
}
