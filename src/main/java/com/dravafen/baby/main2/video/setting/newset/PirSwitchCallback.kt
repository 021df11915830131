/*
 * Receives the result of sending the PIR switch command. An error cancels the presenter's timeout
 * and shows a setup-failed message, while success only logs.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class PirSwitchCallback(
    private val presenter: VideoSettingPresenter
) : IResultCallback {

    /**
     * The view is nullable, so with no view attached only the timeout is stopped.
     */
    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        Log.i("VideoSettingPresenter", "onError: 设置pir开关报错 $code $error")
        // 停止超时任务，因为命令发送失败
        presenter.stopTimeoutTask()
        // 显示失败提示
        presenter.iView
            ?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }

    override fun onSuccess() {
        Log.i("VideoSettingPresenter", "onSuccess: 设置pir开关指令发送成功，等待在getDps()监听中回调")
    }
}
