/*
 * Reports the outcome of sending the motion tracking switch command to the presenter. An error
 * stops the timeout and shows a setup-failed message on the view, if one is attached.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

/**
 * 移动追踪开关回调
 */
class MotionTrackingCallback(
    private val presenter: VideoSettingPresenter
) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        Log.e("VideoSettingPresenter", "onError: 移动追踪设置失败 $code $error")
        // 停止超时计时器
        presenter.stopTimeoutTask()
        // 显示错误提示
        presenter.iView?.onVideoSettingFail(
            AppContext.getAppContext().getString(R.string.setup_failed)
        )
    }

    /**
     * Nothing is stopped here, so the timeout stays armed until the applied value arrives from the
     * getDps() listener.
     */
    override fun onSuccess() {
        Log.i("VideoSettingPresenter", "onSuccess: 设置指令发送成功，等待在getDps()监听中回调")
    }
}
