/*
 * Runs on a successful ad deletion: logs the response, clears the model's adsHasRequest flag, then
 * notifies the view with null.
 */
package com.dravafen.baby.newhome

import android.util.Log

import com.dravafen.net.BaseResponse

internal class DeleteAdsSubscriber constructor(private val model: NewHomeModel) :
    Function1<BaseResponse, Unit> {

    override fun invoke(response: BaseResponse) {
        Log.i(model.TAG, "删除广告成功：$response")
        model.adsHasRequest = false
        model.iView?.onAdDeleteCallback(null)
    }

}
