package com.dravafen.baby.widget

/**
 * @desc: 未指定的设备类型
 */
object UnAssignedDevice: TipBannerType
