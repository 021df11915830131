/*
 * Receives pairing results and drives the view model. On success it sets status 1, cancels the
 * pending connect-issue disposable, posts a success message, then fetches real-time data, syncs
 * the schedule and runs the guide and firmware checks. On failure it starts connecting again with
 * false.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.ble.model.DravafenPeripheral
import com.dravafen.baby.ble.protocol.IBLEPairCallback
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.utils.AppContext

/**
 * 蓝牙配对结果回调：成功后同步数据，失败后重新连接
 */
class PairCallback(private val viewModel: BleBabyRunningViewModel) : IBLEPairCallback {
    override fun onPairSuccess(dravafenPeripheral: DravafenPeripheral, data: ByteArray) {
        Log.i(
            "BleBabyRunningViewModel",
            "onPairSuccess: 配对成功"
        )
        viewModel.updateStatus(1)
        // When no connect-issue disposable is set, ?. skips the cancel.
        viewModel.connectIssueDisposable?.dispose()
        val bean = DeviceViewStatusLiveDataBean(
            SenseDeviceViewStatus.SHOW_MSG_SUCCESS
        )
        bean.msg = AppContext.getAppContext().getString(R.string.baby_device_connected)
        // postValue delivers the LiveData update on the main thread, whichever thread this
        // callback runs on.
        viewModel.viewStatusLiveData.postValue(bean)
        viewModel.fetchRealTimeData()
        viewModel.syncBabySchedule()
        viewModel.showGuideAndCheckFirmUpgrade()
    }

    override fun onPairFail(errorCode: Int) {
        Log.i(
            "BleBabyRunningViewModel",
            "onPairFail: 配对失败"
        )
        viewModel.startConnect(false)
    }

}
