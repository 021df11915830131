/*
 * Maps any Boolean, true or false, to the ObservableSource from
 * DeviceModel.getInstance().allDevice. The input value is never read.
 */
package com.dravafen.baby.setting.child.select

import com.dravafen.baby.bean.AllDeviceResponse
import com.dravafen.baby.model.DeviceModel

import io.reactivex.ObservableSource

internal object UpdateChildListFunction1 : Function1<Boolean, ObservableSource<out AllDeviceResponse>> {
    override fun invoke(it: Boolean): ObservableSource<out AllDeviceResponse> {
        return DeviceModel.getInstance().allDevice
    }
}
