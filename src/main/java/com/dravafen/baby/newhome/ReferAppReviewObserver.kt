/*
 * Logs a BaseResponse call's outcome under the model's TAG: the response at info level on success,
 * the ApiException at error level on failure.
 */
package com.dravafen.baby.newhome

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

/**
 * The view must be a non-null LifecycleOwner, or the cast throws during construction.
 */
class ReferAppReviewObserver(private val model: NewHomeModel, view: INewHomeView?) :
    UISafeBaseObserver<BaseResponse, LifecycleOwner>(
        view as LifecycleOwner
    ) {
    override fun onSuccess(resp: BaseResponse) {
        Log.i(model.TAG, "索评统计成功：$resp")
    }

    override fun onFail(e: ApiException) {
        Log.e(model.TAG, "索评统计失败", e)
    }

}
