/*
 * Handles a successful request to turn the sock alarm on; it only writes a log line.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log

/**
 *
 * 请求开启sock报警开关成功的实现类
 */
class OpenAlarmSuccess(private val fragment: SockAtNewHomeFragment) : () -> Unit {

    override fun invoke() {
        Log.i(fragment.TAG, "Sock 开启报警开关成功")
    }
}
