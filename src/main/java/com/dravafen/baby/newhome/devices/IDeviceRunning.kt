/*
 * Contract for a smart device whose connection can be checked, started and dropped, and which is
 * switched on or off through an alert shown from a fragment, reporting success or a nullable
 * failure message.
 */
package com.dravafen.baby.newhome.devices

import androidx.fragment.app.Fragment

/**
 * @Description: 表示设备正在运行中
 */
interface IDeviceRunning {

    /**
     * 判断是否连接智能设备
     */
    fun isConnectedToDevice(): Boolean

    /**
     * 断开设备连接
     */
    fun disconnectDevice()

    /**
     * 打开设备
     */
    fun openDeviceAlert(
        fragment: Fragment,
        onSuccessful: () -> Unit,
        onFailure: (msg: String?) -> Unit
    )

    /**
     * 关闭设备
     */
    fun closeDeviceAlert(
        fragment: Fragment,
        onSuccessful: () -> Unit,
        onFailure: (msg: String?) -> Unit
        )

    /**
     * Being vararg, this may be called with no flag at all.
     */
    fun startConnect(vararg showLoading: Boolean)

}
