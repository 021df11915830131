/*
 * Handles a successful request to turn the sock alarm off by logging it and showing the fragment's
 * device-turned-off message.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import com.dravafen.baby.R

/**
 *
 * 请求关闭sock报警开关成功的实现类
 */
class CloseAlarmSuccess(private val fragment: SockAtNewHomeFragment) : () -> Unit {

    override fun invoke() {
        Log.i(fragment.TAG, "Sock 关闭报警开关成功")
        // 提示设备已关闭
        fragment.showSuccessMsg(fragment.getString(R.string.device_is_turned_off))
    }
}
