package com.dravafen.baby.widget

/**
 * 蓝牙关闭
 */
object BluetoothOff : TipBannerType
