/*
 * Handles the send result of the motion detection switch command. A failure cancels the
 * presenter's timeout and tells the view the setup failed, while a success only logs.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class MotionDetectionSwitchCallback(
    private val presenter: VideoSettingPresenter
) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        Log.i("VideoSettingPresenter", "onError: 设置移动侦测开关报错 $code $error")
        // 停止超时任务，因为命令发送失败
        presenter.stopTimeoutTask()
        // 显示失败提示
        presenter.iView
            ?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }

    /**
     * The timeout task is not stopped here, so it keeps waiting for the device's reply.
     */
    override fun onSuccess() {
        // 结果由 getDps() 中的监听回调处理
        Log.i("VideoSettingPresenter", "onSuccess: 设置移动侦测开关指令发送成功，等待在getDps()监听中回调")
    }
}
