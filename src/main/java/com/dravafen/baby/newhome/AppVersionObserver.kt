/*
 * Passes the outcome of an app version request to an OnAppUpdate; when the callback is null, both
 * outcomes are dropped.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.bean.AppVersion
import com.dravafen.baby.call.OnAppUpdate
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

/**
 * 检查应用版本的结果交给 [OnAppUpdate]
 */
internal class AppVersionObserver(private val onAppUpdate: OnAppUpdate?) : BaseObserver<AppVersion>() {
    override fun onSuccess(appVersion: AppVersion) {
        onAppUpdate?.onAppVersionUpdate(appVersion)
    }

    override fun onFail(e: ApiException) {
        // The error itself is not passed on, only the fact of failure.
        onAppUpdate?.onFailed()
    }
}
