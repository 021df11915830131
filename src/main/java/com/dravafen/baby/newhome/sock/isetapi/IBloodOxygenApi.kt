package com.dravafen.baby.newhome.sock.isetapi

/**血氧设置-------------------------------------------------*/
interface IBloodOxygenApi {
    /**设置血氧报警*/
    fun switchBloodOxygenAlert(isOpen: Boolean, low: Int)
}
