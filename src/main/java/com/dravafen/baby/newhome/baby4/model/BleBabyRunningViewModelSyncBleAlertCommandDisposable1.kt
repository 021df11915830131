/*
 * Handles the Boolean result of the Bluetooth alert switch command. On success it calls
 * onSuccessful, stores the new alert flag in the cached settings, asks the device for its last
 * data, then starts or stops real-time fetching to match isOpen. Both branches dismiss the switch
 * loading indicator; only the failure branch calls onFailure, with a localized setup-failed
 * message.
 */
package com.dravafen.baby.newhome.baby4.model

import com.dravafen.baby.R
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.utils.AppContext

//蓝牙命令结果回调
internal class BleBabyRunningViewModelSyncBleAlertCommandDisposable1(
    private val onSuccessful: () -> Unit,
    private val babySettingBean: BabyDeviceSettingResponse.DeviceSettingBean?,
    private val isOpen: Boolean,
    private val viewModel: BleBabyRunningViewModel,
    private val onFailure: (message: String?) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isSuccessful: Boolean) {
        if (isSuccessful) {
            // onSuccessful runs before the local state is updated, so the caller is told of
            // success before fetching starts or stops.
            onSuccessful()
            // on_alert becomes 1 when opened and 0 when closed; if babySettingBean is null,
            // nothing is set and updateSetting receives null.
            babySettingBean?.on_alert = if (isOpen) 1 else 0

            viewModel.babySettingViewModel.updateSetting(babySettingBean)

            //如果开启，拉取实时数据启动计时器

            BleModel.getInstance().getLastData()

            if (isOpen) {
                viewModel.fetchRealTimeData()
            } else {
                viewModel.stopFetchData()
            }
            //设置成功 取消显示加载动画
            viewModel.viewStatusLiveData.postValue(
                DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
            )
        } else {
            //设置失败 取消显示加载动画
            viewModel.viewStatusLiveData.postValue(
                DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
            )
            //失败 结束回调
            onFailure(AppContext.appContext.getString(R.string.setup_failed))
        }
    }
}
