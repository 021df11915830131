package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import org.aspectj.lang.JoinPoint

class PirSensitivityCallback(private val presenter:VideoSettingPresenter): IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.e("VideoSettingPresenter","onError: 设置pir报错 $code $error")
        // Success only means the PIR sensitivity dp was sent; the timeout task stays running here,
        // unlike on error.
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }
    override fun onSuccess() { Log.i("VideoSettingPresenter","设置pir灵敏度dp值发送成功") }

    // The two log calls above, as the woven build ran them through its around closures.
    companion object {
        @JvmStatic
        fun e_aroundBody0(callback: PirSensitivityCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.e(tag, msg)
        @JvmStatic
        fun i_aroundBody2(callback: PirSensitivityCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
    }
}
