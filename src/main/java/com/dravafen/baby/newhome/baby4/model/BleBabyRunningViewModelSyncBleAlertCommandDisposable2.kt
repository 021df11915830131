/*
 * Handles an error thrown by the Bluetooth alert command: it dismisses the switch loading
 * indicator, passes the throwable's message to onFailure, then logs it.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus

//蓝牙命令出错回调
internal class BleBabyRunningViewModelSyncBleAlertCommandDisposable2(
    private val viewModel: BleBabyRunningViewModel,
    private val onFailure: (message: String?) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        //设置失败 取消显示加载动画
        viewModel.viewStatusLiveData.postValue(
            DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
        )
        // Unlike the Boolean failure path, the raw exception message is reported, and it may be
        // null, rather than a localized string.
        onFailure(throwable.message)
        Log.i("BleBabyRunningViewModel", "蓝牙Baby开关报警失败:${throwable.message}")

    }
}
