package com.dravafen.baby.main2.video.setting.newset

/**
 * Reports how a region setting request ended.
 */
interface IRegionSetCallback{
    /**
     * 设置成功
     */
    fun onSuccess()

    /**
     * 设置失败
     * @param code   错误码
     * @param error  错误信息
     */
    fun onError(code: String, error: String)
}
