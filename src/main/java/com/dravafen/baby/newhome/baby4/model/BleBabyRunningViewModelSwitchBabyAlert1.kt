/*
 * Observes the server call that turns the baby alert master switch on or off and drives the view
 * model's loading state around it. When the request starts, a switch loading indicator is posted.
 * A successful response hands off to syncBleAlertCommand so the Bluetooth device gets the same
 * setting. A failed response reports the error message, dismisses the loading indicator and
 * disposes the view model's timeout subscription.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

// 设置总开关接口回调
internal class BleBabyRunningViewModelSwitchBabyAlert1(
    lifecycleOwner: LifecycleOwner,
    private val viewModel: BleBabyRunningViewModel,
    private val isOpen: Boolean,
    private val onSuccessful: () -> Unit,
    private val onFailure: (message: String?) -> Unit
) :
    UISafeBaseObserver<BaseResponse?, LifecycleOwner>(lifecycleOwner) {
    override fun onRequestStart() {
        super.onRequestStart()
        viewModel.viewStatusLiveData.postValue(
            DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_SWITCH_LOADING)
        )
    }

    /**
     * The response body is not inspected, and the loading indicator is not dismissed here; any
     * success goes on to the Bluetooth step with the same isOpen flag and callbacks.
     */
    override fun onSuccess(t: BaseResponse?) {
        //同步蓝牙报警命令
        viewModel.syncBleAlertCommand(
            isOpen = isOpen,
            onSuccessful = onSuccessful,
            onFailure = onFailure
        )
    }

    override fun onFail(e: ApiException?) {
        Log.e("BleBabyRunningViewModel", "onFail: 设置总开关接口调用失败", e)
        onFailure(e?.displayMessage)
        viewModel.viewStatusLiveData.postValue(
            DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
        )
        viewModel.setTimeoutDisposable?.dispose()
    }
}
