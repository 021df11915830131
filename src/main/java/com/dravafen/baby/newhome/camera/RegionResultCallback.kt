/*
 * Adapts an SDK result callback to the region-setting callback, passing success, and errors with
 * their code and message, straight through.
 */
package com.dravafen.baby.newhome.camera

import com.dravafen.baby.main2.video.setting.newset.IRegionSetCallback
import com.calverex.smart.sdk.api.IResultCallback

internal class RegionResultCallback(private val callback: IRegionSetCallback) : IResultCallback {
    override fun onError(code: String, error: String) {
        callback.onError(code, error)
    }

    override fun onSuccess() {
        callback.onSuccess()
    }
}
