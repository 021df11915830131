/*
 * Handles a failed request to turn the sock alarm off: refreshes the fragment's UI, then shows the
 * message only if one came back.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log

/**
 *
 * 请求关闭sock报警开关失败的实现类
 */
class CloseAlarmFailure(private val fragment: SockAtNewHomeFragment) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        Log.i(fragment.TAG, "Sock 关闭报警开关失败")
        // 更新开关状态
        fragment.updateUI()
        msg?.let {
            fragment.showErrorMsg(it)
        }
    }
}
