/*
 * Click handler that maps a list position to a DeviceBean and opens that device's history. Baby,
 * sock and fever devices open a history page keyed by child_id, and sock devices get their own
 * board. Every other type opens camera playback by client_id. Both branches can hide the history
 * remind dot and save the clicked flag under the same SPUtils key.
 */
package com.dravafen.baby.newhome.devices

import android.view.View
import com.dravafen.baby.activity.HistoryDiagramActivity
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.manager.TuyaAccountManager
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.sock.ui.SockHistoryBoardActivity
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel

internal class HistoryDeviceClickAction(
    private val historyDeviceList: List<DeviceBean>,
    private val fragment: DeviceFragment
): (Int) -> Unit {

    override fun invoke(position: Int) {

        // position must be a valid index into historyDeviceList, otherwise this throws
        // IndexOutOfBoundsException.
        val deviceBean = historyDeviceList[position]
        // For these three types the remind dot is always cleared before navigating.
        if (deviceBean.type == DeviceType.DEVICE_BABY || deviceBean.type == DeviceType.DEVICE_SOCK || deviceBean.type == DeviceType.DEVICE_FEVER) {
            SPUtils.putBoolean("KEY_DEVICE_HISTORY_DATA_REMIND_HAS_CLICK", true)
            fragment.binding.viewHistoryDataRemindDot.visibility = View.GONE
            NewHomeActivity.isToOtherActivity = true
            if (deviceBean.type == DeviceType.DEVICE_SOCK) {
                SockHistoryBoardActivity.start(fragment.requireActivity(), deviceBean.child_id)
            } else {
                HistoryDiagramActivity.start(fragment.requireActivity(), deviceBean.child_id)
            }
        } else {

            // Cameras clear the remind dot only when the account area has cloud service and this
            // client_id supports cloud storage. Playback opens either way.
            if (TuyaAccountManager.isCloudServerEnableArea() &&
                TuyaAccountManager.isSupportCloudStorage(deviceBean.client_id)) {
                SPUtils.putBoolean("KEY_DEVICE_HISTORY_DATA_REMIND_HAS_CLICK", true)
                fragment.binding.viewHistoryDataRemindDot.visibility = View.GONE
            }
            CameraPlaybackBaseModel.toPlaybackPage(fragment.requireActivity(), deviceBean.client_id, "", true)
        }
    }
}
