package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback

class PirSensitivityCallback(private val presenter:VideoSettingPresenter): IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.e("VideoSettingPresenter","onError: 设置pir报错 $code $error")
        // Success only means the PIR sensitivity dp was sent; the timeout task stays running here,
        // unlike on error.
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }
    override fun onSuccess() { Log.i("VideoSettingPresenter","设置pir灵敏度dp值发送成功") }
}
