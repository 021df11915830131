/*
 * Handles a failed request to turn the sock alarm on: refreshes the fragment's UI, then shows an
 * error only when the message is non-null.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log

/**
 *
 * 请求开启sock报警开关失败的实现类
 */
class OpenAlarmFailure(private val fragment: SockAtNewHomeFragment) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        Log.i(fragment.TAG, "Sock 开启报警开关失败")
        // 更新下开关的ui状态
        fragment.updateUI()
        msg?.let {
            fragment.showErrorMsg(it)
        }
    }
}
