package com.calverex.smart.commonbiz.family.proxy

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/**
 * Answer to the current home's device business properties request: the home SDK keeps the
 * properties itself, so only the outcome is logged.
 */
class RequestPatchInfoCallback : IThingResultCallback<Any?> {

    override fun onSuccess(result: Any?) {
        L.i(TAG, "requestPatchInfo success")
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        L.e(TAG, "requestPatchInfo fail: $errorCode $errorMessage")
    }

    companion object {
        private const val TAG = "RequestPatchInfoCallback"
    }
}
