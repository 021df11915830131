/*
 * Handles the SDK's answer to setting sound-detection sensitivity: an error is logged, stops the
 * presenter's timeout task and shows a setup-failed message; success is only logged.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class SoundSensitivityCallback(private val presenter:VideoSettingPresenter): IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.e("VideoSettingPresenter","onError: 设置声音侦测灵敏度报错 $code $error")
        presenter.stopTimeoutTask()
        // With a null iView the message is skipped, though the timeout was already stopped.
        presenter.iView?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }

    override fun onSuccess() {
        Log.i("VideoSettingPresenter","设置声音侦测灵敏度dp值发送成功")

    }
}
