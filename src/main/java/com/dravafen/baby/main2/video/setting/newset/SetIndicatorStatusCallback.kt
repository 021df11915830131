/*
 * Handles the SDK result for an indicator-status command. Success only logs, because the new state
 * is awaited in the presenter's dps listener. An error cancels the presenter's timeout task and
 * shows the setup-failed text if a view is attached.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class SetIndicatorStatusCallback(private val presenter: VideoSettingPresenter) :
    IResultCallback {
    /**
     * 发送update_dps成功，TUYA会直接回调一次成功
     */
    override fun onSuccess() {
        Log.i("VideoSettingPresenter", "onSuccess: 设置指令发送成功，等待在getDps()监听中回调")
    }


    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }
}
