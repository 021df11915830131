/*
 * Callable on Long that, when run, sets the view model's status to -1 if no device is connected;
 * the tick is ignored.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

/**
 * 计时结束时若仍未连上设备，则将状态置为连接失败
 */
class ConnectTimeoutSubscriber(private val viewModel: BleBabyRunningViewModel) :
    (Long) -> Unit {

    override fun invoke(tick: Long) {
        if (!viewModel.isConnectedToDevice()) {
            Log.i(
                "BleBabyRunningViewModel", "连接中状态持续ns后显示连接失败"
            )
            viewModel.updateStatus(-1)
        }
    }
}
