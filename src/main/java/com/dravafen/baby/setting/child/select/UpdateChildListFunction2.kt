/*
 * Maps an AllDeviceResponse to DeviceModel.getInstance().unBindDevice without reading the
 * response. The result is still typed as AllDeviceResponse.
 */
package com.dravafen.baby.setting.child.select

import com.dravafen.baby.bean.AllDeviceResponse
import com.dravafen.baby.model.DeviceModel

import io.reactivex.ObservableSource

internal object UpdateChildListFunction2 : Function1<AllDeviceResponse, ObservableSource<out AllDeviceResponse>> {
    override fun invoke(it: AllDeviceResponse): ObservableSource<out AllDeviceResponse> {
        return DeviceModel.getInstance().unBindDevice
    }
}
