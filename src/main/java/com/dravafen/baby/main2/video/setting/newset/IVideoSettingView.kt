/*
 * Result callbacks for a settings change, reporting success or failure.
 */
package com.dravafen.baby.main2.video.setting.newset

interface IVideoSettingView {
    fun onVideoSettingFail(msg: String?)
    fun onVideoSettingSuccess()
}
