package com.dravafen.baby.newhome.sock.isetapi

/**开关报警接口API ---------------------------------------*/
interface ISwitchAlertApi {

    /**变更报警开关*/
    fun switchAlert(isOpen: Boolean)
}
