/*
 * Handles the SDK's answer to setting the SD-card recording mode: an error is logged, stops the
 * presenter's timeout task and shows the view a setup-failed message; success is only logged.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class RecordModeCallback(private val presenter:VideoSettingPresenter): IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.e("VideoSettingPresenter","onError: 设置本地录制模式报错 $code $error")
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))

    }

    /**
     * Success leaves the timeout task running, unlike onError.
     */
    override fun onSuccess() {
        Log.i("VideoSettingPresenter","设置SD卡录制方式dp值发送成功")

    }
}
