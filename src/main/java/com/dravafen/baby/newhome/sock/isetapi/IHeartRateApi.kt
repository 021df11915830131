package com.dravafen.baby.newhome.sock.isetapi

/** 心跳设置接口API --------------------------------------*/
interface IHeartRateApi {
    /**设置心跳报警*/
    fun setHeartRateAlert(isOpen: Boolean, low: Int, high: Int)
}
