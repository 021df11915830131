/*
 * Wraps a status code, a message and the list of trusted devices.
 */
package com.dravafen.baby.setting.share.device

data class TrustDeviceBean(
    val code: Int,
    val data: List<TrustDeviceBeanData>,
    val msg: String
)
