/*
 * Settings hook for choosing the alarm sound by an integer type.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IAudioTypeAPI {
    /**
     * 闹钟铃声
     *
     */
    fun changeAudioType(type: Int)
}
