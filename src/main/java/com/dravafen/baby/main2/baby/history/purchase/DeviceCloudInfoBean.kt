/*
 * Pairs a single CloudInfoBean payload with a numeric code and msg text.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class DeviceCloudInfoBean(
    val code: Int,
    val data: CloudInfoBean,
    val msg: String
)
