/*
 * Callback contract that reports whether a baby setting change succeeded or failed.
 */
package com.dravafen.baby.setting.monitor

interface BabySettingModel {
    /**
     * 设置宝宝信息成功
     */
    fun onSettingSuccess()

    fun onSettingFail()

}
